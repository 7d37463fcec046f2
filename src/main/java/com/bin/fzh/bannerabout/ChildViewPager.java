/*
 * Pager that keeps every touch for itself: it intercepts all events from its children, asks its
 * parents not to intercept during a gesture, and reports a tap with the current page index to an
 * optional listener while still paging normally.
 */
package com.bin.fzh.bannerabout;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChildViewPager extends ViewPager {

    /**
     * Position of the last ACTION_DOWN, compared with currentPoint on ACTION_UP.
     */
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true sends every event to onTouchEvent below, so child views inside the pages
     * never receive touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = event.getX();
            downPoint.y = event.getY();

            // Disallow a container view to intercept motion events.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Disallow a container view to intercept motion events.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if(event.getAction() == MotionEvent.ACTION_UP){
            // A tap counts only when the up position equals the down position exactly; a move of
            // even a fraction of a pixel is treated as a drag.
            if (downPoint.x == currentPoint.x && downPoint.y == currentPoint.y) {
                notifySingleTouch(getCurrentItem());
            }
        }
        // The pager still processes every event, taps included.
        return super.onTouchEvent(event);
    }



    // 单击
    private void notifySingleTouch(int index){
        if(touchListener != null){
            touchListener.onSingleTouch(index);
        }
    }

    public void setOnSingleTouchListener(ChildViewPager.OnSingleTouchListener listener) {
        this.touchListener = listener;
    }

    private ChildViewPager.OnSingleTouchListener touchListener;

    public interface OnSingleTouchListener{
        void onSingleTouch(int index);
    }

}
