/*
 * Launches activities from any Context, copying map entries into the intent as extras. It also
 * checks that some activity can receive an intent before it is fired.
 */
package com.bin.fzh.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Starts an activity, optionally with the entries of a map as extras (String values as String,
 * others as Serializable), and checks whether an intent can be handled.
 */
public class IntentUtils {

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(context, cls, null);
	}

	public static void startActivity(Context context, Class<?> cls, Map<String, ?> extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			for (Map.Entry<String, ?> entry : extras.entrySet()) {
				// Every value that is not a String is cast to Serializable, so such values must
				// implement it or a ClassCastException is thrown.
				if (entry.getValue() instanceof String) {
					intent.putExtra(entry.getKey(), (String) entry.getValue());
				} else {
					intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
				}
			}
		}
		// A non-Activity context, such as an application or service, has no task to join, so
		// Android requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Whether some installed activity can handle the intent. */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

}
