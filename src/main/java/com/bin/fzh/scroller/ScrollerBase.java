/*
 * Abstract fling scroller whose methods follow OverScroller's fling, offset and position calls.
 * Callers get an instance only through create.
 */
package com.bin.fzh.scroller;

import android.content.Context;
import android.os.Build;

/**
 * Fling scroller contract; create picks the implementation for the running API level.
 */
public abstract class ScrollerBase {

	public static ScrollerBase create(Context context) {
		// For example, API 8 gets LegacyScroller, API 10 or 13 gets GingerbreadScroller, and API
		// 14 or later gets IceCreamSandwichScroller.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			return new LegacyScroller(context);
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			return new GingerbreadScroller(context);
		} else {
			return new IceCreamSandwichScroller(context);
		}
	}

	public abstract boolean computeScrollOffset();

	public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
			int minY, int maxY, int overX, int overY);

	public abstract void forceFinished(boolean finished);

	public abstract boolean isFinished();

	public abstract int getCurrX();

	public abstract int getCurrY();
}
