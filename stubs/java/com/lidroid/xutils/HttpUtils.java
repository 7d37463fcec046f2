/*
 * Stand-in for xUtils 2 HttpUtils (not served by any registry): sends requests and downloads
 * files for real over HttpURLConnection on a background thread; see HttpHandler.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;

public class HttpUtils {

	private final int timeout;

	public HttpUtils() {
		this(15 * 1000);
	}

	/** connTimeout: connect and read timeout in milliseconds. */
	public HttpUtils(int connTimeout) {
		timeout = connTimeout;
	}

	/** Sends the request; the reply body reaches callBack as a String. */
	public HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
			RequestCallBack<String> callBack) {
		return HttpHandler.send(timeout, method, url, params, callBack);
	}

	/**
	 * Downloads url to target. autoRename is accepted, but the file keeps the target name,
	 * which is where every caller looks for it.
	 */
	public HttpHandler<File> download(String url, String target, boolean autoResume,
			boolean autoRename, RequestCallBack<File> callBack) {
		return HttpHandler.download(timeout, url, target, autoResume, callBack);
	}
}
