/*
 * Callbacks a detector sends out: drag deltas, a scale factor with its focus point, and a fling's
 * start point with its velocity.
 */
package com.bin.fzh.gesture;

public interface OnGestureListener {

	public void onDrag(float dx, float dy);

	public void onScale(float scaleFactor, float focusX, float focusY);

	public void onFling(float startX, float startY, float velocityX,
			float velocityY);

}
