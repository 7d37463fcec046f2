/*
 * Adapts Volley's error listener to ErrorCallback, passing on the VolleyError's toString text;
 * VolleyHttpUtil wraps the caller's error callback in one for each Volley request.
 */
package com.bin.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorAdapter implements Response.ErrorListener {

	final ErrorCallback errorCallback;
	VolleyErrorAdapter(ErrorCallback errorCallback) {
		this.errorCallback = errorCallback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		errorCallback.onError(error.toString());
	}
	
}
