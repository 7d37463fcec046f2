package com.bin.fzh.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Checks whether some installed activity can handle an intent.
 */
public class IntentUtils2 {

	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}

}
