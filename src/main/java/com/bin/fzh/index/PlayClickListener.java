/*
 * Click handler for VidoActivity's play button. It shares the player, the button, seekPosition and
 * the isProgressUpdating flag with VideoHandler, which clears the flag when the player is gone.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.R;

/**
 * Pauses or resumes VidoActivity's video, like PlayerPlayClickListener does for VideoPlayFragment.
 */
class PlayClickListener implements View.OnClickListener {
	final VidoActivity activity;

	PlayClickListener(VidoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.mediaPlayer.isPlaying()) {
			// The play icon means the next click takes the resume branch.
			activity.playButton.setBackgroundResource(R.drawable.movie_play_bt);
			activity.mediaPlayer.pause();
			activity.seekPosition = activity.mediaPlayer.getCurrentPosition();
		} else {
			// After completion the progress loop has ended, so it is restarted before playback
			// resumes.
			if (!activity.isProgressUpdating) {
				// The flag is set before the thread starts, so a quick second click finds it true
				// and does not start a second loop.
				activity.isProgressUpdating = true;
				new Thread(activity.progressUpdater).start();
			}
			activity.mediaPlayer.start();
			// The stop icon means the next click pauses.
			activity.playButton.setBackgroundResource(R.drawable.movie_stop_bt);
		}
	}
}
