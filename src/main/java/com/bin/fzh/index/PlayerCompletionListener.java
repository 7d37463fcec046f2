/*
 * Completion handler for VideoPlayFragment's player. It clears the playing flag, which
 * PlayerPlayClickListener checks to decide whether to start a new progress thread when playback
 * resumes.
 */
package com.bin.fzh.index;

import android.media.MediaPlayer;

import com.bin.fzh.R;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoPlayFragment fragment;

	PlayerCompletionListener(VideoPlayFragment videoPlayFragment) {
		this.fragment = videoPlayFragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Clearing playing ends the progress loop. The play icon tells the user a click restarts
		// playback.
		fragment.playing = false;
		fragment.playButton.setBackgroundResource(R.drawable.movie_play_bt);
	}
}
