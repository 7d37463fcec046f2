package com.bin.fzh.widget;

import android.view.MotionEvent;

/**
 * Touch-event helpers shared by the gesture detectors.
 */
public class Compat {

	/**
	 * The index of the pointer that an ACTION_POINTER_DOWN or ACTION_POINTER_UP action refers to.
	 */
	public static int getPointerIndex(int action) {
		return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	}
}
