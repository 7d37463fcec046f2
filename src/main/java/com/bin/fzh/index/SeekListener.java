/*
 * Reads the bar itself, not the callback arguments, so the seek uses the progress the bar holds at
 * release.
 */
package com.bin.fzh.index;

import android.widget.SeekBar;

/**
 * Seeks VidoActivity's video to where the bar was let go, like PlayerSeekListener does for
 * VideoPlayFragment.
 */
class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final VidoActivity activity;

	SeekListener(VidoActivity activity) {
		this.activity = activity;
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
		// Same mapping as PlayerSeekListener: progress times duration over max. For example, 50 of
		// max 100 on a 60000 ms video seeks to 30000.
		int position = activity.seekBar.getProgress() * activity.mediaPlayer.getDuration()
				/ activity.seekBar.getMax();
		activity.mediaPlayer.seekTo(position);
	}
}
