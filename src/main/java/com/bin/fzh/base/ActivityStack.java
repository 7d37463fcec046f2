/*
 * Process-wide singleton that keeps started activities in a static stack, newest last;
 * BaseActivity pushes in onCreate and pops in onDestroy. The first push creates the stack, and the
 * other methods rely on it existing.
 */
package com.bin.fzh.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;
	private static Stack<Activity> activities;

	private ActivityStack() {

	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void popActivity(Activity activity) {
		System.out.println("popActivity");
		if (activity != null) {
			activity.finish();
			activities.remove(activity);
		}
	}

	public Activity currentActivity() {
		Activity activity = null;
		if (!activities.empty()) {
			activity = activities.lastElement();
		}
		return activity;
	}

	public void pushActivity(Activity activity) {
		System.out.println("pushActivity");
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	@SuppressWarnings("rawtypes")
	public void popAllActivitiesExcept(Class excepts) {

		// Finishes and removes the top activity until the top is of class excepts or the stack is
		// empty; for example, [Main, A, B] with Main leaves [Main]. Entries below the first match
		// stay.
		while (true) {
			Activity activity = currentActivity();
			/**关闭非指定的activity**/
			if (activity == null || activity.getClass().equals(excepts)) {
				break;
			}
			popActivity(activity);
		}
	}
}
