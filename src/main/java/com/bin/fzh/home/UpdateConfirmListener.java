/*
 * Positive button of the update prompt: downloads from SystemConst.MP3_URL joined with the
 * reported path, then closes the prompt.
 */
package com.bin.fzh.home;

import android.content.DialogInterface;

import com.bin.fzh.data.SystemConst;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final HomeFragment home;

	UpdateConfirmListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		home.downloadApk(SystemConst.MP3_URL+home.downloadUrl);
		dialog.dismiss();
	}

}
