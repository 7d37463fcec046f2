/*
 * Error callback for the login request: it closes and clears the ShareHelper progress dialog, then
 * shows a network error toast followed by the error text.
 */
package com.bin.fzh.utils.share;

import android.app.Activity;
import android.content.Context;

import com.bin.fzh.R;
import com.bin.http.ToastErrorCallback;
import com.bin.fzh.utils.LogUtils;

/**
 * 登录异常
 */
class LoginFailureCallback extends ToastErrorCallback {
	final ShareHelper owner;
	final Context context;

	LoginFailureCallback(ShareHelper mapper, Activity c, Context context) {
		super(c);
		owner = mapper;
		this.context = context;
	}

	@Override
	public void onError(String err) {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			// Nulling the field makes later checks on the owner treat the dialog as gone.
			owner.progressDialog = null;
		}
		LogUtils.showToast(
				context,
				context.getString(R.string.text_net_err));
		LogUtils.showToast(context, err);
	}
}
