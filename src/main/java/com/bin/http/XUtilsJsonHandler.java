/*
 * Handles xUtils string responses for HttpUtil. It releases the per-request client, logs the body,
 * parses it with HttpUtil's shared Gson into the class the JsonCallback declares, and delivers the
 * object.
 */
package com.bin.http;

import android.util.Log;

import com.bin.fzh.utils.LogUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class XUtilsJsonHandler extends RequestCallBack<String> {

	final HttpUtils client;
	final JsonCallback callback;
	final ErrorCallback errorCallback;

	XUtilsJsonHandler(HttpUtils client, JsonCallback callback,
			ErrorCallback errorCallback) {
		this.client = client;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	/**
	 * Failures release the client and go straight to errorCallback with the message; callback is
	 * not invoked.
	 */
	@Override
	public void onFailure(HttpException exception, String msg) {
		HttpUtil.releaseClient(client);
		errorCallback.onError(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		HttpUtil.releaseClient(client);
		// The body is logged before parsing, so it appears even when parsing fails.
		LogUtils.e("httpUtil", "result: " + responseInfo.result);
		Object p = null;
		try {
			// For a JsonCallback<User> subclass, getBeanClass(0) is User and the body becomes a
			// User. Without a plain class argument it is Object, and Gson returns maps and lists.
			p = HttpUtil.getGson().fromJson(responseInfo.result, callback.getBeanClass(0));
		} catch (Exception e) {
			Log.e("error",
					"填充的数据和对应Bean类的数据结构或类型不一致! BeanClass:"
							+ callback.getBeanClass(0).getName() + "/n Data:"
							+ responseInfo.result);
			e.printStackTrace();
			return;
		} finally {
			// This finally hands the raw body to onRawResponse on both the success and
			// parse-failure paths. On failure the return in the catch block skips onSuccess.
			errorCallback.onRawResponse(callback.getBeanClass(0), responseInfo.result);
		}
		// Reached only after a parse without exceptions. A null or empty body leaves p null.
		callback.onSuccess(p);
	}

}
