/*
 * Scroller adapter backed by OverScroller. OverScroller supports overscroll distances, so all ten
 * fling arguments pass through. Every call forwards directly except computeScrollOffset, which can
 * first run one extra step when needsPrime is set.
 */
package com.bin.fzh.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends ScrollerBase {

	protected OverScroller scroller;
	/**
	 * When true, the next computeScrollOffset takes one discarded step before the real one.
	 */
	private boolean needsPrime = false;

	public GingerbreadScroller(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		if (needsPrime) {
			// The result of this extra advance is ignored. The flag is cleared so the extra step
			// happens only once.
			scroller.computeScrollOffset();
			needsPrime = false;
		}
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY,
		               minX, maxX, minY, maxY,
		               overX, overY);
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
