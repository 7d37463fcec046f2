/*
 * Stand-in for Umeng analytics MobclickAgent, as called by its real name (not served by any
 * registry): records nothing and changes nothing.
 */
package com.umeng.analytics;

public class MobclickAgent {

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}
}
