/*
 * Small file-system helpers that never throw: a failure shows up only as a null or false return
 * value, or is ignored.
 */
package com.bin.fzh.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the audio cache.
 */
public class FileUtils {

	/** Opens a file, or returns null when it cannot be opened. */
	public static InputStream b(String path) {
		try {
			return new FileInputStream(path);
		} catch (IOException e) {
			return null;
		}
	}

	/** Creates the directory and its parents; true if it exists afterwards. */
	public static boolean c(String dir) {
		File file = new File(dir);
		// mkdirs returns false when the directory already exists, so isDirectory turns that case
		// into true as well.
		return file.mkdirs() || file.isDirectory();
	}

	/** Deletes the files in the directory. */
	public static void d(String dir) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}

}
