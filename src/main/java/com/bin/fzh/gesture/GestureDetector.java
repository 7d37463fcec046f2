/*
 * The contract every detector meets: a listener to notify, a query for whether a gesture is in
 * progress, and the entry point for touch events.
 */
package com.bin.fzh.gesture;

import android.view.MotionEvent;

public interface GestureDetector {
	void setListener(OnGestureListener listener);
	boolean isInProgress();
	boolean onTouchEvent(MotionEvent ev);
}
