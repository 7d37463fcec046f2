/*
 * Dialog button handler that only dismisses the dialog it is attached to; the stored activity is
 * never read.
 */
package com.bin.fzh.mine;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final VersionInfoActivity activity;

	DismissListener(VersionInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
