/*
 * Finishes the owning VidoActivity whenever the view this listener is set on is clicked.
 */
package com.bin.fzh.index;

import android.view.View;

/**
 * The back icon closes the video screen.
 */
class BackClickListener implements View.OnClickListener {
	final VidoActivity activity;

	BackClickListener(VidoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
