/*
 * getCacheSize adds up file lengths recursively across several directories and formats the total
 * with one decimal. deleteCache empties one directory recursively. Both pass their paths through
 * resolve first, so each treats relative and absolute paths the same way.
 */
package com.bin.fzh.utils;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the cache directories. Relative paths are taken under external storage, as
 * the image loader takes SystemConst.IMAGE_CACHE.
 */
public class CacheUtils {

	/** Total size of the directories, e.g. "0.0Byte", "12.3KB", "4.5MB". */
	public static String getCacheSize(File... dirs) {
		long size = 0;
		for (File dir : dirs) {
			// A missing directory adds 0, because it is not a file and listFiles returns null for
			// it.
			size += sizeOf(resolve(dir));
		}
		// The first range that holds the total picks the unit. For example, 1536 bytes is below
		// 1024*1024, so it prints "1.5KB".
		if (size < 1024) {
			return String.format(Locale.US, "%.1fByte", (double) size);
		}
		if (size < 1024 * 1024) {
			return String.format(Locale.US, "%.1fKB", size / 1024.0);
		}
		// 1024*1024*1024 still fits in an int, so this limit does not overflow.
		if (size < 1024 * 1024 * 1024) {
			return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
		}
		return String.format(Locale.US, "%.1fGB", size / (1024.0 * 1024 * 1024));
	}

	/** Deletes everything inside the directory, keeping the directory itself. */
	public static void deleteCache(String path) {
		File[] files = resolve(new File(path)).listFiles();
		// listFiles is null when the directory is missing or cannot be listed, and then nothing is
		// deleted.
		if (files != null) {
			for (File file : files) {
				delete(file);
			}
		}
	}

	private static File resolve(File file) {
		return file.isAbsolute() ? file : new File(Environment.getExternalStorageDirectory(), file.getPath());
	}

	private static long sizeOf(File file) {
		// A plain file gives its length; a directory gives the sum over its children.
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				size += sizeOf(child);
			}
		}
		return size;
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		// Children are removed first, since a directory must be empty before it can be deleted;
		// the results of delete are ignored.
		file.delete();
	}

}
