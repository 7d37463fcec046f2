/*
 * Stand-in for Umeng analytics MobclickAgent (not served by any registry): an analytics
 * service, so every call records nothing and changes nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	/**
	 * In the Umeng SDK, onResume and onPause open and close a usage session; here they start
	 * nothing.
	 */
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}
}
