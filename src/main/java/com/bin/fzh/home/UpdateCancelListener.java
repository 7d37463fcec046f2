/*
 * Negative button of the update prompt: closes the dialog without downloading or changing any
 * fragment state.
 */
package com.bin.fzh.home;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final HomeFragment home;

	UpdateCancelListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
