package com.bin.fzh.index;

import android.media.MediaPlayer;

/**
 * Registered at bind time but replaced before each prepare, so it does nothing.
 */
class PlayerPreparedListener implements android.media.MediaPlayer.OnPreparedListener {

	final VideoPlayFragment fragment;

	PlayerPreparedListener(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	/** For VidoActivity, whose PlayerThread replaces it the same way. */
	PlayerPreparedListener(VidoActivity activity) {
		this.fragment = null;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {

	}
}
