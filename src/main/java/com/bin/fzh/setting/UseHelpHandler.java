/*
 * Receives messages posted for UseHelpFragment and passes play requests to the fragment's
 * audioPlayer on the handler's thread.
 */
package com.bin.fzh.setting;

import android.os.Handler;
import android.os.Message;

/**
 * Plays the help audio: code 1 is MSG_PLAY_AUDIO, and obj is the full URL. Other codes are ignored.
 */
class UseHelpHandler extends Handler {
	final UseHelpFragment fragment;

	UseHelpHandler(UseHelpFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case UseHelpFragment.MSG_PLAY_AUDIO:
			// obj must be a String; any other type fails the cast.
			fragment.audioPlayer.play((String) msg.obj, false);
			break;
		default:
			break;
		}
	}
}
