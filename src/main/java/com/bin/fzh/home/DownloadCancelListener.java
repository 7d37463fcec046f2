package com.bin.fzh.home;

import android.content.DialogInterface;

import com.bin.fzh.utils.LogUtils;

class DownloadCancelListener implements DialogInterface.OnCancelListener {

	final HomeFragment home;

	DownloadCancelListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Back or outside-touch cancellation calls cancel() on the handle unless isCancelled() reports true.
		dialog.dismiss();
		LogUtils.e("setOnCancelListener()", home.downloadHandle.isCancelled() + "");
		if (!home.downloadHandle.isCancelled()) {
			home.downloadHandle.cancel();
		}
	}

}
