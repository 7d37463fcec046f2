package com.bin.fzh.view.wheel;

/**
 * Told when the user starts dragging the wheel and when it has settled on an item.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
