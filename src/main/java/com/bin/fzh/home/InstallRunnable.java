/*
 * Closes the download dialog, then starts the signature-checked APK install.
 */
package com.bin.fzh.home;

class InstallRunnable implements Runnable {

	final HomeFragment home;

	InstallRunnable(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.downloadDialog.cancel();
		home.installApk();
	}

}
