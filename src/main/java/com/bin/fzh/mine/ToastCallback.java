package com.bin.fzh.mine;

import android.app.Activity;
import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.http.ToastErrorCallback;

class ToastCallback extends ToastErrorCallback {

	final UserInfoActivity activity;

	ToastCallback(UserInfoActivity paramUserInfoActivity,
			Activity paramActivity) {
		super(paramActivity);
		this.activity = paramUserInfoActivity;
	}

	@Override
	public void onError(String paramString) {
		// This is the same dismiss-and-clear as UpdateHeadCallback, so the shared dialog field is
		// null after either callback.
		if (this.activity.progressDialog2 != null) {
			this.activity.progressDialog2.dismiss();
			this.activity.progressDialog2 = null;
		}
		// A duration of 0 is Toast.LENGTH_SHORT.
		Toast.makeText(Assistant.getContext(),
				paramString, 0).show();
	}
}
