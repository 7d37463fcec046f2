/*
 * Stand-in for xUtils 2 HttpUtils (not served by any registry): sends requests and downloads
 * files for real over HttpURLConnection on a background thread; see com.b.a.e.c_2.
 */
package com.b.a;

import com.b.a.e.b.c_2.a_2;
import com.b.a.e.d;

import java.io.File;

public class c_2 {

	private final int timeout;

	public c_2() {
		this(15 * 1000);
	}

	/** connTimeout: connect and read timeout in milliseconds. */
	public c_2(int connTimeout) {
		timeout = connTimeout;
	}

	/** Sends the request; the reply body reaches callBack as a String. */
	public com.b.a.e.c_2<String> a(a_2 method, String url, d params,
			com.b.a.e.a.d<String> callBack) {
		return com.b.a.e.c_2.send(timeout, method, url, params, callBack);
	}

	/**
	 * Downloads url to target. autoRename is accepted, but the file keeps the target name,
	 * which is where every caller looks for it.
	 */
	public com.b.a.e.c_2<File> a(String url, String target, boolean autoResume,
			boolean autoRename, com.b.a.e.a.d<File> callBack) {
		return com.b.a.e.c_2.download(timeout, url, target, autoResume, callBack);
	}
}
