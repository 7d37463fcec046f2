package com.bin.fzh.home;

import android.content.DialogInterface;

import com.bin.fzh.utils.LogUtils;

class DownloadDismissListener implements DialogInterface.OnDismissListener {

	final HomeFragment home;

	DownloadDismissListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Every dismissal, including the one after a successful download, calls cancel() unless isCancelled()
		// reports true.
		dialog.dismiss();
		LogUtils.e("setOnDismissListener()", home.downloadHandle.isCancelled() + "");
		if (!home.downloadHandle.isCancelled()) {
			home.downloadHandle.cancel();
		}
	}

}
