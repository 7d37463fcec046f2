package com.bin.fzh.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.b.a.e.b.c_2.a_2;
import com.bin.fzh.R;

import java.util.List;
import java.util.Map;

/**
 * Sends a request (GET parameters in the query string, POST parameters in the form body) with a
 * loading dialog shown while it runs, and reports the reply to a ResultCallback, or the replies of
 * a batch to a RegisterCallback.
 */
public class HttpRequest {

	private Context context;
	private ResultCallback resultCallback;
	private RegisterCallback registerCallback;
	private ProgressDialog loadingDialog;
	/** The last request sent; k() cancels it. */
	public com.b.a.e.c_2<String> httpHandler;

	public HttpRequest(Context context) {
		this.context = context;
	}

	public void setCallback(ResultCallback callback) {
		resultCallback = callback;
	}

	public void setCallback(RegisterCallback callback) {
		registerCallback = callback;
	}

	public void send(a_2 method, String url) {
		send(method, url, null);
	}

	public void send(a_2 method, String url, Map<String, String> params) {
		showLoading();
		httpHandler = new com.b.a.c_2(5 * 1000).a(method, url, toParams(method, params),
				new com.b.a.e.a.d<String>() {
					@Override
					public void a(com.b.a.e.e<String> responseInfo) {
						dismissLoading();
						resultCallback.onResultSuccess(responseInfo.a);
						resultCallback.onRequestCancel();
					}

					@Override
					public void a(com.b.a.d.c_2 error, String msg) {
						dismissLoading();
						resultCallback.onResultFail(msg);
						resultCallback.onRequestCancel();
					}

					@Override
					public void b() {
						dismissLoading();
					}
				});
	}

	/** Sends urls[i] with paramsList.get(i); reply i is reported with requestCode i. */
	public void send(a_2 method, String[] urls, List<? extends Map<String, String>> paramsList) {
		showLoading();
		final int[] pending = { urls.length };
		final boolean[] failed = { false };
		for (int i = 0; i < urls.length; i++) {
			final int requestCode = i;
			httpHandler = new com.b.a.c_2(5 * 1000).a(method, urls[i], toParams(method, paramsList.get(i)),
					new com.b.a.e.a.d<String>() {
						@Override
						public void a(com.b.a.e.e<String> responseInfo) {
							registerCallback.onResultSuccess(responseInfo.a, requestCode);
							end();
						}

						@Override
						public void a(com.b.a.d.c_2 error, String msg) {
							failed[0] = true;
							registerCallback.onResultFailure(msg, requestCode);
							end();
						}

						@Override
						public void b() {
							end();
						}

						private void end() {
							if (--pending[0] == 0) {
								dismissLoading();
								if (failed[0]) {
									registerCallback.onResultError();
								}
							}
						}
					});
		}
	}

	private static com.b.a.e.d toParams(a_2 method, Map<String, String> params) {
		com.b.a.e.d requestParams = new com.b.a.e.d();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (method == a_2.GET) {
					requestParams.c(entry.getKey(), entry.getValue());
				} else {
					requestParams.d(entry.getKey(), entry.getValue());
				}
			}
		}
		return requestParams;
	}

	private void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage(context.getString(R.string.text_load_ing));
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	private void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
