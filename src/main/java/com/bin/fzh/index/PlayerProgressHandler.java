package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

class PlayerProgressHandler extends Handler {

	final VideoPlayFragment fragment;

	PlayerProgressHandler(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// After onDestroyView nulls the player, this stops the progress loop.
		if (fragment.mediaPlayer == null) {
			fragment.playing = false;
		} else if (fragment.mediaPlayer.isPlaying()) {
			fragment.playing = true;
			int i = fragment.mediaPlayer.getCurrentPosition();
			int j = fragment.mediaPlayer.getDuration();
			int k = fragment.seekBar.getMax();
			// Scales the position to the bar range, e.g. 60000 of 120000 ms with max 100 gives 50.
			// Multiplying first keeps precision.
			fragment.seekBar.setProgress(i * k / j);
		}
	}
}
