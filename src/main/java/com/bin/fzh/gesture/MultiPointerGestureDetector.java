/*
 * Extends the single-pointer detector to follow one finger by pointer id, so drags continue
 * smoothly when other fingers touch or lift. Each event first updates the active id and then
 * resolves it to an index for this event. Only then does the inherited drag and fling logic run,
 * and it reads coordinates through the overridden getters.
 */
package com.bin.fzh.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

import com.bin.fzh.widget.Compat;

@TargetApi(5)
public class MultiPointerGestureDetector extends BaseGestureDetector {

	/**
	 * Pointer id of the finger being followed, or INVALID_POINTER_ID between gestures.
	 */
	private int activePointerId = -1;

	private static final int INVALID_POINTER_ID = -1;

	private int activePointerIndex = 0;

	public MultiPointerGestureDetector(Context context) {
		super(context);
	}

	@Override
	float getActiveX(MotionEvent ev) {
		// If the index is -1 or out of range, the indexed read throws and the first pointer's
		// coordinates are used instead.
		try {
			return ev.getX(activePointerIndex);
		} catch (Exception e) {
			return ev.getX();
		}
	}

	@Override
	float getActiveY(MotionEvent ev) {
		try {
			return ev.getY(activePointerIndex);
		} catch (Exception e) {
			return ev.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = Compat.getPointerIndex(ev.getAction());
			final int pointerId = ev.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// When the followed finger lifts, the other finger takes over. Example: if index 0
				// lifts, index 1 becomes active, and lastX and lastY jump to it so the next delta
				// does not leap.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = ev.getPointerId(newPointerIndex);
				lastX = ev.getX(newPointerIndex);
				lastY = ev.getY(newPointerIndex);
			}
			break;
		}

		// Indices can change between events while ids stay fixed, so the index is looked up again
		// on every event. With no active id, pointer id 0 is looked up instead.
		activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);

		return super.onTouchEvent(ev);
	}
}
