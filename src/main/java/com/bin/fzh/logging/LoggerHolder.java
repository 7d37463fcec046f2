/*
 * Process-wide access point for one Logger, which is AndroidLogger by default and can be replaced
 * through setLogger.
 */
package com.bin.fzh.logging;

public final class LoggerHolder {

	private static Logger logger = new AndroidLogger();

	public static void setLogger(Logger logger) {
		LoggerHolder.logger = logger;
	}

	public static Logger getLogger() {
		return logger;
	}

}
