/*
 * Handles xUtils string responses for VolleyHttpUtil's file-parameter requests. It parses the JSON
 * body with VolleyHttpUtil's shared Gson into the JsonCallback's class and delivers the result.
 */
package com.bin.http;

import android.util.Log;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class VolleyJsonHandler extends RequestCallBack<String> {

	final HttpUtils client;
	final JsonCallback callback;
	final ErrorCallback errorCallback;

	VolleyJsonHandler(HttpUtils client, JsonCallback callback,
			ErrorCallback errorCallback) {
		this.client = client;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Failures release the client and go straight to errorCallback; callback is not invoked.
		VolleyHttpUtil.releaseClient(client);
		errorCallback.onError(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The release happens before parsing, so it runs whether parsing succeeds or not.
		VolleyHttpUtil.releaseClient(client);
		
		Object p = null;
		try {
			// getBeanClass(0) is Object when the callback has no plain class argument, and Gson
			// then builds generic maps and lists.
			p = VolleyHttpUtil.getGson().fromJson(responseInfo.result, callback.getBeanClass(0));
			
			System.out.println("------arg0--->"+responseInfo);
		} catch (Exception e) {
			Log.e("error",
					"填充的数据和对应Bean类的数据结构或类型不一致! BeanClass:"
							+ callback.getBeanClass(0).getName() + "/n Data:"
							+ responseInfo.result);
			e.printStackTrace();
			return;
		} finally {
			// Because this runs in finally, the raw body reaches the error callback after both a
			// good parse and a failed parse. After a failure, the return in the catch block keeps
			// onSuccess from being called.
			errorCallback.onRawResponse(callback.getBeanClass(0), responseInfo.result);
		}
		// A null or empty body makes Gson return null, which is passed on as it is.
		callback.onSuccess(p);
	}

}
