/*
 * Picks the detector class that matches the running platform level and attaches the listener
 * before returning it.
 */
package com.bin.fzh.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static GestureDetector create(Context context, OnGestureListener listener) {
		int sdk = Build.VERSION.SDK_INT;
		GestureDetector detector;
		// Below API 5 the detector handles single-pointer drags only. Below API 8 it adds pointer
		// tracking without scale. From API 8 on, scale detection is added too.
		if (sdk < Build.VERSION_CODES.ECLAIR) {
			detector = new BaseGestureDetector(context);
		} else if (sdk < Build.VERSION_CODES.FROYO) {
			detector = new MultiPointerGestureDetector(context);
		} else {
			detector = new FroyoGestureDetector(context);
		}
		// The listener is set here because the detectors call onDrag and onFling on it with no
		// null check.
		detector.setListener(listener);
		return detector;
	}

}
