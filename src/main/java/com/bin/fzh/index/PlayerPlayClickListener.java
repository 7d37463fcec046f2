/*
 * Toggles VideoPlayFragment's playback on each click. Its playing flag is shared with
 * PlayerCompletionListener, which clears it when a video ends, and with the progress updater
 * thread.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.R;

class PlayerPlayClickListener implements View.OnClickListener {
	final VideoPlayFragment fragment;

	PlayerPlayClickListener(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.mediaPlayer.isPlaying()) {
			// The play icon is shown while paused, so the next click takes the else branch.
			fragment.playButton.setBackgroundResource(R.drawable.movie_play_bt);
			fragment.mediaPlayer.pause();
			// The paused position is kept in the fragment's resumePosition field.
			fragment.resumePosition = fragment.mediaPlayer.getCurrentPosition();
		} else {
			// After completion the progress loop has ended, so it is restarted before playback
			// resumes.
			if (!fragment.playing) {
				// Set before the thread starts, so a second click finds it true and does not start
				// another loop.
				fragment.playing = true;
				new Thread(fragment.progressUpdater).start();
			}
			fragment.mediaPlayer.start();
			fragment.playButton.setBackgroundResource(R.drawable.movie_stop_bt);
		}
	}
}
