/*
 * Stand-in for xUtils 2 ResponseInfo (not served by any registry): the result of a request,
 * the body String or the downloaded File.
 */
package com.b.a.e;

public class e<T> {

	/** The result. */
	public final T a;

	public e(T result) {
		a = result;
	}
}
