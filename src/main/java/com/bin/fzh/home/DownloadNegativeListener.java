package com.bin.fzh.home;

import android.content.DialogInterface;

class DownloadNegativeListener implements DialogInterface.OnClickListener {

	final HomeFragment home;

	DownloadNegativeListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog, then calls k() on the download handle unless l() reports true.
		dialog.dismiss();
		if (!home.downloadHandle.l()) {
			home.downloadHandle.k();
		}
	}

}
