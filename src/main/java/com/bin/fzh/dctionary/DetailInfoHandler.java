/*
 * Plays audio for DetailInfoFragment. On MSG_PLAY_URL it passes the String in msg.obj, with false,
 * to the fragment's mp3Player. Other codes are ignored.
 */
package com.bin.fzh.dctionary;

import android.os.Handler;
import android.os.Message;

class DetailInfoHandler extends Handler {
	final DetailInfoFragment fragment;

	DetailInfoHandler(DetailInfoFragment fraArg) {
		fragment = fraArg;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case DetailInfoFragment.MSG_PLAY_URL:
			String url = (String) msg.obj;
			fragment.mp3Player.play(url, false);
			System.out.println("----url-------->" + url);
			break;
		default:
			break;
		}

	}
}
