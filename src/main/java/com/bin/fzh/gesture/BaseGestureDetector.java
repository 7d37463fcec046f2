/*
 * Turns a single-pointer MotionEvent stream into drag and fling callbacks on an OnGestureListener.
 * ACTION_DOWN records the start point and opens a VelocityTracker. ACTION_MOVE reports drags only
 * once the finger has moved at least the system touch slop. ACTION_UP turns the tracked speed into
 * a fling if it reaches the minimum fling velocity, and both UP and CANCEL recycle the tracker.
 * Subclasses change which pointer is read by overriding getActiveX and getActiveY.
 */
package com.bin.fzh.gesture;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {
	private static final String TAG = "CupcakeGestureDetector";

	/**
	 * Last reported position, package-visible so the multi-pointer subclass can reset it when the
	 * followed finger changes.
	 */
	float lastX;
	float lastY;
	final float minimumFlingVelocity;
	final float touchSlop;
	private VelocityTracker velocityTracker;
	private boolean isDragging;

	protected OnGestureListener listener;

	@Override
	public void setListener(OnGestureListener listener) {
		this.listener=listener;
	}

	/**
	 * ViewConfiguration scales both the slop and the minimum fling speed for screen density, so
	 * both are in pixels and compare directly with event coordinates.
	 */
	public BaseGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration
		.get(context);
		minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	float getActiveX(MotionEvent ev) {
		return ev.getX();
	}

	float getActiveY(MotionEvent ev) {
		return ev.getY();
	}

	@Override
	public boolean isInProgress() {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			velocityTracker = VelocityTracker.obtain();
			if (velocityTracker != null) {
				velocityTracker.addMovement(ev);
			} else {
				Log.i(TAG, "Velocity tracker is null");
			}

			lastX = getActiveX(ev);
			lastY = getActiveY(ev);
			isDragging = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			final float x = getActiveX(ev);
			final float y = getActiveY(ev);
			// Until dragging starts, lastX and lastY stay at the down point, so the slop test
			// below measures total travel. After that they follow each reported drag, so dx and dy
			// are per-step deltas.
			final float dx = x - lastX, dy = y - lastY;


			// Example: with a slop of 8 px, a move of dx 6 and dy 6 gives about 8.49, which is at
			// least 8, so dragging starts on this event.
			if (!isDragging) {
				// Use Pythagoras to see if drag length is larger than
				// touch slop
				isDragging = (float) Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (isDragging) {
				listener.onDrag(dx, dy);
				lastX = x;
				lastY = y;
				
				// Velocity tracker
				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}

		case MotionEvent.ACTION_CANCEL: {
			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			// A tap that never passed the slop produces no fling, but the tracker is still
			// recycled below.
			if (isDragging) {
				if (velocityTracker != null) {
					lastX = getActiveX(ev);
					lastY = getActiveY(ev);

					// Compute velocity in pixels per second
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

					// If the velocity is at least minVelocity, perform a fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minimumFlingVelocity) {
						// The start point is where the finger lifted, and the velocities are
						// negated. A finger moving right at 2000 px/s arrives here as -2000.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		}
		
		// Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
		return true;
	}

}
