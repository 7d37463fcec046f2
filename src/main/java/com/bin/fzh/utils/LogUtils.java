/*
 * Routes error and debug messages to the Logger that LoggerHolder returns, fetched anew on every
 * call, and shows short toasts. d always uses the fixed tag; e takes the caller's tag.
 */
package com.bin.fzh.utils;

import android.content.Context;
import android.widget.Toast;

import com.bin.fzh.logging.LoggerHolder;

/**
 * Log and toast helpers. Logs go through the Logger held by LoggerHolder.
 */
public class LogUtils {

	private static final String TAG = "fzh";

	public static void e(String tag, String msg) {
		LoggerHolder.getLogger().error(tag, msg);
	}

	public static void d(String msg) {
		LoggerHolder.getLogger().debug(TAG, msg);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

}
