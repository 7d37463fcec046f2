/*
 * Base for file caches that map a URL to a file in one directory: subclasses give the directory
 * and the file name. The constructor passes the directory to FileUtils.c and logs its result, and
 * fileFor wraps the built name in a File without checking that it exists.
 */
package com.bin.fzh.utils.mp3utils;

import android.util.Log;

import com.bin.fzh.utils.FileUtils;

import java.io.File;

/**
 * 音频目录缓存辅助类
 */
public abstract class CacheDirHelper {

	private String directory;

	public CacheDirHelper() {
		// getDirectory is abstract and runs inside this constructor, so a subclass must not rely
		// on its own fields there, because they are not yet set.
		directory = getDirectory();
		Log.e("", "FileHelper.createDirectory:" + directory + ", ret = " + FileUtils.c(directory));
	}

	public File fileFor(String url) {
		File file = new File(buildFileName(url));
		return file;
	}

	public void ensureDirectory() {
		FileUtils.d(directory);
	}

	/**
	 * 获取目录地址
	 */
	public abstract String getDirectory();

	/**
	 * 拼接文件名称
	 */
	public abstract String buildFileName(String url);

}
