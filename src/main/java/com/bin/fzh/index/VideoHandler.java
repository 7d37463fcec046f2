/*
 * Updates VidoActivity's views from messages sent by the progress loop and by PlayerThread. It
 * also ends the loop once the player has been released.
 */
package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bin.fzh.utils.LogUtils;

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
		// What 2 comes from a PlayerThread that could not open the video. After onDestroy nulls
		// the player, this stops the progress loop.
		if (msg.what == 2) {
			activity.progressView.setVisibility(View.GONE);
			LogUtils.showToast(activity, "加载出错");
		} else if (activity.mediaPlayer == null) {
			// Clearing the flag lets PlayClickListener start a new loop the next time playback
			// resumes.
			activity.isProgressUpdating = false;
		} else if (activity.mediaPlayer.isPlaying()) {
			int position = activity.mediaPlayer.getCurrentPosition();
			int duration = activity.mediaPlayer.getDuration();
			// Scales milliseconds to bar units. For example, 30000 of 120000 ms on max 100 gives
			// 25.
			activity.seekBar.setProgress(position * activity.seekBar.getMax() / duration);
		}
	}
}
