package com.bin.fzh.mine;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog and leaves the activity untouched.
 */
class DismissListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	DismissListener(VersionInfoActivity paramVersionInfoActivity) {

		this.activity = paramVersionInfoActivity;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
