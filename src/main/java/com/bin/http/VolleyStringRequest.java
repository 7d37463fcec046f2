/*
 * Volley request that decodes the body to a string with the charset from its headers. On delivery
 * it parses the string as JSON with VolleyHttpUtil's shared Gson into the JsonCallback's class.
 * Network errors go to the ErrorListener given to the constructor. Parsed objects go to the
 * JsonCallback, and the raw body goes to the ErrorCallback. getParams supplies the form fields
 * Volley encodes into the request body.
 */
package com.bin.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.bin.fzh.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

final class VolleyStringRequest extends Request<String> {

	final JsonCallback callback;
	final ErrorCallback errorCallback;
	final Map params;

	VolleyStringRequest(int method, String url, Response.ErrorListener listener,
			JsonCallback callback, ErrorCallback errorCallback, Map params) {
		super(method, url, listener);

		this.callback = callback;
		this.errorCallback = errorCallback;
		this.params = params;
	}

	@Override
	protected void deliverResponse(String response) {
		// Volley calls this with the string produced by parseNetworkResponse, after parsing has
		// finished off the network thread.
		handleResponse(response);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// parseCharset uses Volley's default when Content-Type names no charset. An
			// unsupported charset becomes a ParseError, which goes to the error listener instead
			// of deliverResponse.
			parsed = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			LogUtils.d(parsed);
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		}
		// The parsed cache headers decide how long Volley's cache may serve this response.
		return Response.success(parsed,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	protected void handleResponse(String response) {
		Object p = null;
		try {
			p = VolleyHttpUtil.getGson().fromJson(response,
					callback.getBeanClass(0));
		} catch (Exception e) {
			Log.e("error",
					"填充的数据和对应Bean类的数据结构或类型不一致! BeanClass:"
							+ callback.getBeanClass(0).getName() + "/n Data:"
							+ response);
			e.printStackTrace();
			return;
		} finally {
			// This runs in finally, so the raw body reaches onRawResponse whether or not Gson
			// succeeded. On failure the return in the catch block skips onSuccess.
			errorCallback.onRawResponse(callback.getBeanClass(0), response);
		}
		// Reached only after a parse without exceptions. An empty body gives a null p.
		callback.onSuccess(p);
	}

	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		Map<String, String> map = new HashMap<String, String>();
		if (params != null) {
			for (Object okey : params.keySet()) {
				String key = okey.toString();
				// Every value must be a String, or the cast throws. An entry with a null key or
				// value is left out instead of being sent.
				String value = (String) params.get(key);
				if (key != null && value != null) {
					map.put(key, value);
				}
			}
		}
		return map;
	}

}
