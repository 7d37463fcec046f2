/*
 * Seeks VideoPlayFragment's player once, when a drag ends. Progress changes and touch starts are
 * ignored, so the video does not jump while the bar is being dragged.
 */
package com.bin.fzh.index;

import android.widget.SeekBar;

class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
	final VideoPlayFragment fragment;

	PlayerSeekListener(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Maps bar progress to milliseconds, e.g. 25 of max 100 on 120000 ms gives 30000.
		// Multiplying before dividing keeps integer division from truncating to 0.
		int position = fragment.seekBar.getProgress() * fragment.mediaPlayer.getDuration()
				/ fragment.seekBar.getMax();
		// seekTo takes milliseconds, the same unit that getDuration returns.
		fragment.mediaPlayer.seekTo(position);
	}
}
