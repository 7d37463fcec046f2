/*
 * Click handler on VidoActivity's video surface.
 */
package com.bin.fzh.index;

import android.view.View;

/**
 * Tapping the video shows or hides the play button and the control bar together.
 */
class SurfaceClickListener implements View.OnClickListener {
	final VidoActivity activity;

	SurfaceClickListener(VidoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both views follow controlLayout's state, so they stay in step: a visible control bar
		// hides both, a hidden one shows both.
		int visibility = activity.controlLayout.getVisibility() == View.VISIBLE ? View.GONE
				: View.VISIBLE;
		activity.controlLayout.setVisibility(visibility);
		activity.playButton.setVisibility(visibility);
	}
}
