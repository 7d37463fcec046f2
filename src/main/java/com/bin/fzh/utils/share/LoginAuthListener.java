/*
 * Handles the result of the Umeng OAuth step of a ShareHelper login, working directly on the
 * helper's package-private fields. Error, cancel and an empty uid each close the shared dialog and
 * show a toast. A non-empty uid is stored as account, and the flow re-enters authorizeAndFetch.
 * Since account is now set, that call fetches the user info instead of authorizing again.
 */
package com.bin.fzh.utils.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.controller.listener.SocializeListeners;

// 授权监听器
 class LoginAuthListener implements SocializeListeners.UMAuthListener {
	 final ShareHelper owner;
	LoginAuthListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		// One dialog at a time. Every closing path sets the field back to null so the next attempt
		// can show a new one.
		if (owner.progressDialog == null) {
			owner.progressDialog = ProgressDialog.show(owner.context, owner.context
					.getString(R.string.text_login_loginnew), owner.context
					.getString(R.string.text_login_wait), false, true);
		}
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		LogUtils.showToast(owner.context, owner.context
				.getString(R.string.text_onError));
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {
		// getString returns null for a missing key, and TextUtils.isEmpty treats that the same as
		// an empty uid.
		String uid = value.getString("uid");
		// A null or empty uid counts as failure and closes the dialog.
		if (!TextUtils.isEmpty(uid)) {
			owner.account = uid;
			owner.loginService
					.getConfig();
			// Set before authorizeAndFetch, because UserInfoListener compares platform with "qq"
			// and "weixin". On this path the dialog stays open for the later steps.
			owner.platform = SocializeConfig.getSelectedPlatform().toString();
			// Passes this callback's platform argument to the next step, while the stored platform
			// string comes from the selected platform.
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
	public void onCancel(SHARE_MEDIA platform) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		LogUtils
				.showToast(owner.context, owner.context.getString(R.string.text_cancel));
	}
}
