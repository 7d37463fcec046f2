/*
 * Confirm button of the version dialog: it starts downloading the APK from the activity's download
 * URL, then closes the dialog.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

class VersionConfirmListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	VersionConfirmListener(VersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.downloadApk(this.activity.downloadUrl);
		dialog.dismiss();
	}
}
