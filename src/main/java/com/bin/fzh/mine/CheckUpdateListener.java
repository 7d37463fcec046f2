package com.bin.fzh.mine;

import android.content.DialogInterface;

class CheckUpdateListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	CheckUpdateListener(VersionInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog is dismissed either way. The task's cancel() runs only when isCancelled() returns false.
		if (!this.activity.downloadTask.isCancelled()) {
			this.activity.downloadTask.cancel();
		}
	}
}
