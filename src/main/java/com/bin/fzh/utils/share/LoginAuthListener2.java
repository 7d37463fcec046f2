package com.bin.fzh.utils.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.ax;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

// 授权监听器
 class LoginAuthListener2 implements SocializeListeners.UMAuthListener {
	 final ShareHelper owner;
	LoginAuthListener2(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void a(p platform) {
		// One dialog at a time. Every closing path sets the field back to null so the next attempt
		// can show a new one.
		if (owner.progressDialog == null) {
			owner.progressDialog = ProgressDialog.show(owner.context, owner.context
					.getString(R.string.text_login_loginnew), owner.context
					.getString(R.string.text_login_wait), false, true);
		}
	}

	@Override
	public void a(a_2 e, p platform) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		LogUtils.showToast(owner.context, owner.context
				.getString(R.string.text_onError));
	}

	@Override
	public void a(Bundle value, p platform) {
		String uid = value.getString("uid");
		// A null or empty uid counts as failure and closes the dialog.
		if (!TextUtils.isEmpty(uid)) {
			owner.account = uid;
			owner.uMessageSyncHelper
					.c();
			// Set before authorizeAndFetch, because UserInfoListener2 compares platform with "qq"
			// and "weixin". On this path the dialog stays open for the later steps.
			owner.platform = ax.o().toString();
			owner.authorizeAndFetch(platform);
		} else {
			if (owner.progressDialog != null) {
				owner.progressDialog.dismiss();
				owner.progressDialog = null;
			}
			LogUtils.showToast(owner.context, owner.context
					.getString(R.string.text_failure));
		}
	}

	@Override
	public void b(p platform) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		LogUtils
				.showToast(owner.context, owner.context.getString(R.string.text_cancel));
	}
}
