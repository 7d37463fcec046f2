package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bin.fzh.utils.LogUtils;

class PlayerProgressHandler extends Handler {

	final VideoPlayFragment fragment;

	PlayerProgressHandler(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// What 2 comes from a PlayerThread that could not open the video. After onDestroyView
		// nulls the player, this stops the progress loop.
		if (msg.what == 2) {
			fragment.loadingView.setVisibility(View.GONE);
			LogUtils.showToast(fragment.getActivity(), "加载出错");
		} else if (fragment.mediaPlayer == null) {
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
