package com.bin.http;

public class DownloadHelper {

	private static com.b.a.e.c_2 downloadHandle = null;
	private String url = "http://apps.example/apiv2/dl/0000000/com.example.fileexplorer";
	private String savePath = "/sdcard/xUtils/"+System.currentTimeMillis()+"lzfile.apk";

	/**
	 * Each call replaces downloadHandle, so only the latest download's handle is kept.
	 */
	public static void download(String url, String target) {
		downloadHandle = new com.b.a.c_2().a(url, target, true, false,
				new DownloadCallback());
	}
}
