/*
 * Adds pinch-scale detection on top of multi-pointer drag and fling handling. Each touch event
 * goes to a platform ScaleGestureDetector first and then to the inherited logic, and isInProgress
 * reports whether a scale is under way.
 */
package com.bin.fzh.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class FroyoGestureDetector extends MultiPointerGestureDetector {

	protected final ScaleGestureDetector scaleDetector;
	
	
	public FroyoGestureDetector(Context context) {
		super(context);
		
		ScaleGestureDetector.OnScaleGestureListener mScaleListener 
			= new ScaleListener(this);

		scaleDetector = new ScaleGestureDetector(context, mScaleListener);
	}
	
	
	@Override
	public boolean isInProgress() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		
		return super.onTouchEvent(event);
	}

}
