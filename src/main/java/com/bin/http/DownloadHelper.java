/*
 * Starts xUtils file downloads that report through DownloadCallback, and keeps the handle of the
 * latest download in a static field.
 */
package com.bin.http;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

public class DownloadHelper {

	private static HttpHandler downloadHandle = null;
	private String url = "http://apps.example/apiv2/dl/0000000/com.example.fileexplorer";
	private String savePath = "/sdcard/xUtils/"+System.currentTimeMillis()+"lzfile.apk";

	public static void download(String url, String target) {
		// Each call replaces the stored handle, so only the most recent download remains
		// referenced here.
		downloadHandle = new HttpUtils().download(url, target, true, false,
				new DownloadCallback());
	}
}
