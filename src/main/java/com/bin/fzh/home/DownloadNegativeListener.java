package com.bin.fzh.home;

import android.content.DialogInterface;

class DownloadNegativeListener implements DialogInterface.OnClickListener {

	final HomeFragment home;

	DownloadNegativeListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog, then calls cancel() on the download handle unless isCancelled() reports true.
		dialog.dismiss();
		if (!home.downloadHandle.isCancelled()) {
			home.downloadHandle.cancel();
		}
	}

}
