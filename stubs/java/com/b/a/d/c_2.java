/*
 * Stand-in for xUtils 2 HttpException (not served by any registry): why a request failed,
 * handed to the failure callback.
 */
package com.b.a.d;

public class c_2 extends Exception {

	public c_2(String message) {
		super(message);
	}
}
