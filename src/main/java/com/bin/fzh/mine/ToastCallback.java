/*
 * Error callback for a user-info request: on failure it closes the activity's progress dialog and
 * shows the error message as a short toast.
 */
package com.bin.fzh.mine;

import android.app.Activity;
import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.http.ToastErrorCallback;

class ToastCallback extends ToastErrorCallback {

	final UserInfoActivity activity;

	ToastCallback(UserInfoActivity activity,
			Activity act) {
		super(act);
		this.activity = activity;
	}

	@Override
	public void onError(String errorMsg) {
		// The dialog is cleared to null after dismissing, so a later callback that checks for null
		// will not dismiss it again.
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			this.activity.progressDialog = null;
		}
		Toast.makeText(Assistant.getContext(),
				errorMsg, Toast.LENGTH_SHORT).show();
	}
}
