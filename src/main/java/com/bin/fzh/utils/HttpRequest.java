/*
 * Wraps xUtils HttpUtils so a screen can send one request, or a parallel batch, behind a single
 * ProgressDialog that the user cannot cancel. toParams puts parameters in the query string for GET
 * and in the form body for any other method. The matching callback must be set with setCallback
 * before a reply arrives: the single send reports to resultCallback and the batch reports to
 * registerCallback. The dialog is created once per instance and reused, and every send shows it
 * again.
 */
package com.bin.fzh.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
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
	/** The last request sent; cancel() cancels it. */
	public HttpHandler<String> httpHandler;

	public HttpRequest(Context context) {
		this.context = context;
	}

	public void setCallback(ResultCallback callback) {
		resultCallback = callback;
	}

	public void setCallback(RegisterCallback callback) {
		registerCallback = callback;
	}

	public void send(HttpMethod method, String url) {
		send(method, url, null);
	}

	public void send(HttpMethod method, String url, Map<String, String> params) {
		showLoading();
		// Each send builds a fresh HttpUtils with a 5 * 1000 ms timeout. httpHandler is
		// overwritten by every send, so only the latest request can be cancelled through it.
		httpHandler = new HttpUtils(5 * 1000).send(method, url, toParams(method, params),
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						dismissLoading();
						resultCallback.onResultSuccess(responseInfo.result);
						// onRequestCancel follows both success and failure, so the caller gets an
						// end signal either way. A cancelled request only hides the dialog and
						// reports nothing.
						resultCallback.onRequestCancel();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						dismissLoading();
						resultCallback.onResultFail(msg);
						resultCallback.onRequestCancel();
					}

					@Override
					public void onCancelled() {
						dismissLoading();
					}
				});
	}

	/** Sends urls[i] with paramsList.get(i); reply i is reported with requestCode i. */
	public void send(HttpMethod method, String[] urls, List<? extends Map<String, String>> paramsList) {
		showLoading();
		// The counter and the failure flag are one-element arrays so the anonymous callbacks can
		// change them. paramsList must hold at least urls.length maps. With three urls, pending
		// starts at 3 and the dialog closes only when the third reply of any kind brings it to 0.
		final int[] pending = { urls.length };
		final boolean[] failed = { false };
		for (int i = 0; i < urls.length; i++) {
			final int requestCode = i;
			httpHandler = new HttpUtils(5 * 1000).send(method, urls[i], toParams(method, paramsList.get(i)),
					new RequestCallBack<String>() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							registerCallback.onResultSuccess(responseInfo.result, requestCode);
							end();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							failed[0] = true;
							registerCallback.onResultFailure(msg, requestCode);
							end();
						}

						@Override
						public void onCancelled() {
							end();
						}

						private void end() {
							// Cancellations also count down, so the batch still ends.
							// onResultError fires once, after the last reply, and only if some
							// request failed. With zero urls no callback ever runs and the dialog
							// stays shown.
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

	/**
	 * A null map yields empty params.
	 */
	private static RequestParams toParams(HttpMethod method, Map<String, String> params) {
		RequestParams requestParams = new RequestParams();
		if (params != null) {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (method == HttpMethod.GET) {
					requestParams.addQueryStringParameter(entry.getKey(), entry.getValue());
				} else {
					requestParams.addBodyParameter(entry.getKey(), entry.getValue());
				}
			}
		}
		return requestParams;
	}

	private void showLoading() {
		// Built lazily from the stored Context and made non-cancelable, so the user cannot close
		// it while requests run.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(context);
			loadingDialog.setMessage(context.getString(R.string.text_load_ing));
			loadingDialog.setCancelable(false);
		}
		loadingDialog.show();
	}

	private void dismissLoading() {
		// The isShowing check makes a second dismiss do nothing.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

}
