package com.bin.fzh.mine;

import android.content.DialogInterface;

class VersionConfirmListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	VersionConfirmListener(VersionInfoActivity paramVersionInfoActivity) {
		this.activity = paramVersionInfoActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// The download gets the activity's downloadUrl as it is at click time. The dialog closes
		// afterwards.
		this.activity.downloadApk(this.activity.downloadUrl);
		paramDialogInterface.dismiss();
	}
}
