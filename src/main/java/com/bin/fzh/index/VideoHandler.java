package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

/**
 * Each tick of VidoActivity's progress loop moves the seek bar to the playing position.
 */
class VideoHandler extends Handler {

	final VidoActivity activity;

	VideoHandler(VidoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// After onDestroy nulls the player, this stops the progress loop.
		if (activity.mediaPlayer == null) {
			activity.isProgressUpdating = false;
		} else if (activity.mediaPlayer.isPlaying()) {
			int position = activity.mediaPlayer.getCurrentPosition();
			int duration = activity.mediaPlayer.getDuration();
			activity.seekBar.setProgress(position * activity.seekBar.getMax() / duration);
		}
	}
}
