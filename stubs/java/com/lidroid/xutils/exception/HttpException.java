/*
 * Stand-in for xUtils 2 HttpException (not served by any registry): why a request failed,
 * handed to the failure callback.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}
}
