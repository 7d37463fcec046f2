package com.bin.http;

import android.util.Log;

final class VolleyJsonHandler extends com.b.a.e.a.d<String> {

	final com.b.a.c_2 client;
	final JsonCallback callback;
	final ErrorCallback errorCallback;

	VolleyJsonHandler(com.b.a.c_2 client, JsonCallback callback,
			ErrorCallback errorCallback) {
		this.client = client;
		this.callback = callback;
		this.errorCallback = errorCallback;
	}

	@Override
	public void a(com.b.a.d.c_2 exception, String msg) {
		// Failures release the client and go straight to errorCallback; callback is not invoked.
		VolleyHttpUtil.releaseClient(client);
		errorCallback.onError(msg);
	}

	@Override
	public void a(com.b.a.e.e<String> responseInfo) {
		VolleyHttpUtil.releaseClient(client);
		
		Object p = null;
		// onRawResponse runs from finally whether or not parsing succeeds, and before onSuccess;
		// after a parse failure only the log and onRawResponse happen.
		try {
			p = VolleyHttpUtil.getGson().fromJson(responseInfo.a, callback.getBeanClass(0));
			
			System.out.println("------arg0--->"+responseInfo);
		} catch (Exception e) {
			Log.e("error",
					"填充的数据和对应Bean类的数据结构或类型不一致! BeanClass:"
							+ callback.getBeanClass(0).getName() + "/n Data:"
							+ responseInfo.a);
			e.printStackTrace();
			return;
		} finally {
			errorCallback.onRawResponse(callback.getBeanClass(0), responseInfo.a);
		}
		callback.onSuccess(p);
	}

}
