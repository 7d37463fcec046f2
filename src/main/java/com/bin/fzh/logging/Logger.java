/*
 * Level-based logging contract that mirrors android.util.Log: five levels, each with and without a
 * Throwable, each returning an int.
 */
package com.bin.fzh.logging;

public interface Logger {
	int verbose(String tag, String msg);

	int verbose(String tag, String msg, Throwable tr);

	int debug(String tag, String msg);

	int debug(String tag, String msg, Throwable tr);

	int info(String tag, String msg);

	int info(String tag, String msg, Throwable tr);

	int warn(String tag, String msg);

	int warn(String tag, String msg, Throwable tr);

	int error(String tag, String msg);

	int error(String tag, String msg, Throwable tr);
}
