/*
 * Handler that plays audio URLs posted by SceneDialogFragment.onclickPlayAudioApacheMusic through
 * the fragment's mp3Player. Message codes other than MSG_PLAY_AUDIO fall to the default branch and
 * are ignored.
 */
package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

class SceneHandler extends Handler {

	final SceneDialogFragment sceneDialogFragment;

	SceneHandler(
			SceneDialogFragment sceneDialogFragment) {
		this.sceneDialogFragment=sceneDialogFragment;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		switch (msg.what) {
		// msg.obj must be a String URL, or the cast throws.
		case SceneDialogFragment.MSG_PLAY_AUDIO: // 播放音频
			String url = (String) msg.obj;
			sceneDialogFragment.mp3Player.play(url, false);
			System.out.println("----url-------->"+url);
			break;
		default:
			break;
		}
	}
}
