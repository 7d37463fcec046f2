package com.bin.fzh.view.wheel;

/**
 * Told each time the wheel's current item changes, while dragging or when set from code.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue);
}
