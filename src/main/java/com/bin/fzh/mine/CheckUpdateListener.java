package com.bin.fzh.mine;

import android.content.DialogInterface;

class CheckUpdateListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	CheckUpdateListener(VersionInfoActivity paramVersionInfoActivity) {

		this.activity = paramVersionInfoActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
		// The dialog is dismissed either way. The task's k() runs only when l() returns false.
		if (!this.activity.downloadTask.l()) {
			this.activity.downloadTask.k();
		}
	}
}
