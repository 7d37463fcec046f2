/*
 * Names each cached MP3 by the decimal hash code of its URL, placed straight after the
 * SystemConst.MP3_FILE directory string.
 */
package com.bin.fzh.utils.mp3utils;

import android.content.Context;

import com.bin.fzh.data.SystemConst;

/**
 * MP3文件缓存处理
 */
public class Mp3FileCache extends CacheDirHelper {

	private Context context;

	@Override
	public String buildFileName(String url) {
		// No separator is added. A URL whose hashCode is -12345 becomes directory + "-12345", so
		// the directory string has to end with a separator.
		String fileName = String.valueOf(url.hashCode());
		return getDirectory() + fileName;
	}

	@Override
	public String getDirectory() {
		return SystemConst.MP3_FILE;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
