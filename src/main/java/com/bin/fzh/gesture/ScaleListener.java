/*
 * Bridges the platform ScaleGestureDetector to FroyoGestureDetector's own listener, passing on
 * each step's scale factor and focus point.
 */
package com.bin.fzh.gesture;

import android.view.ScaleGestureDetector;

/**
 * Passes each pinch step of FroyoGestureDetector's ScaleGestureDetector to the gesture listener.
 */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

	final FroyoGestureDetector owner;

	ScaleListener(FroyoGestureDetector owner) {
		this.owner = owner;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning true marks each step as handled, so the next factor is relative to this one:
		// steps of 1.1 and then 1.2 make 1.32 in all.
		owner.listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}
}
