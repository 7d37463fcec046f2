/*
 * Stand-in for Umeng analytics MobclickAgent (not served by any registry): an analytics
 * service, so every call records nothing and changes nothing.
 */
package com.umeng.a;

import android.content.Context;

public class g {

	/** onPageStart. */
	public static void a(String page) {
	}

	/** onPageEnd. */
	public static void b(String page) {
	}

	/** onPause. */
	public static void a(Context context) {
	}

	/** onResume. */
	public static void b(Context context) {
	}

	/** A configuration flag. */
	public static void d(boolean enabled) {
	}
}
