/*
 * Runs when the video's MediaPlayer reaches the end. It only writes two fields of the owning
 * VidoActivity, so playButton must be set before playback can complete.
 */
package com.bin.fzh.index;

import android.media.MediaPlayer;

import com.bin.fzh.R;

/**
 * Ends the progress loop when the video ends and shows the play icon, so a click plays it again.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
	final VidoActivity activity;

	CompletionListener(VidoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.isProgressUpdating = false;
		activity.playButton.setBackgroundResource(R.drawable.movie_play_bt);
	}
}
