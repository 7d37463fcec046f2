/*
 * Scroller adapter for the plain Scroller, which has no overscroll. The other calls forward
 * unchanged.
 */
package com.bin.fzh.scroller;

import android.content.Context;
import android.widget.Scroller;

public class LegacyScroller extends ScrollerBase {

	private Scroller scroller;

	public LegacyScroller(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// overX and overY are dropped here. For example, a fling asked to overscroll by 20 px
		// stops exactly at its min and max bounds.
		scroller.fling(startX, startY, velocityX, velocityY,
		               minX, maxX, minY, maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
