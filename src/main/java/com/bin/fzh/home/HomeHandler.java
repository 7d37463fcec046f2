/*
 * Runs the delayed version check: code 2, sent by initData, calls checkVersion with the stored
 * version name, and any other code is ignored.
 */
package com.bin.fzh.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {

	final HomeFragment home;

	HomeHandler(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			home.checkVersion(home.cacheDir);
			break;
		default:
			break;
		}
	}

}
