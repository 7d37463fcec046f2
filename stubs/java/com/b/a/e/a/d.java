/*
 * Stand-in for xUtils 2 RequestCallBack (not served by any registry): what a request reports,
 * always on the main thread.
 */
package com.b.a.e.a;

import com.b.a.d.c_2;
import com.b.a.e.e;

public abstract class d<T> {

	/** Started. */
	public void a() {
	}

	/** Progress of a download: total and current bytes. */
	public void a(long total, long current, boolean isUploading) {
	}

	/** Cancelled. */
	public void b() {
	}

	/** Succeeded with the result. */
	public abstract void a(e<T> responseInfo);

	/** Failed with the error and its message. */
	public abstract void a(c_2 error, String msg);
}
