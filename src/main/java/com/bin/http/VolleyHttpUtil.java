package com.bin.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.Map;

public class VolleyHttpUtil {

	private static Gson gson;

	private static RequestQueue requestQueue;

	/**
	 * Lazily created and not synchronized; this is a separate Gson from HttpUtil's.
	 */
	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * Must run before any Volley-backed request; until then requestQueue is null. Calling it again
	 * replaces the queue.
	 */
	public static void init(Context context) {
		requestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * Returns null until init has run.
	 */
	public static RequestQueue getRequestQueue() {
		if (requestQueue != null) {
			return requestQueue;
		} else {
			return null;
		}
	}

	/**
	 * A given tag is what cancelAll matches on. Before init the add throws, the exception is only
	 * printed, and the request is dropped.
	 */
	public static void add(Request<?> req, Object tag) {
		if (tag != null) {
			req.setTag(tag);
		}
		try {
			requestQueue.add(req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing before init; otherwise cancels every queued request carrying this tag.
	 */
	public static void cancelAll(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	/**
	 * 执行带文件参数的请求（不经过 Volley）
	 * 
	 * @param method
	 *            请求方法
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param fileParams
	 *            文件参数
	 * @param callback
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 * @param jsonEncode
	 *            选择请求参数的添加方式
	 */
	public static void execute(HttpMethod method, String url,
			Map<String, String> params, Map<String, File> fileParams,
			JsonCallback callback, ErrorCallback errorCallback,
			boolean jsonEncode) {
		Log.i("url", url);
		// Same parameter handling as HttpUtil.execute; results come back through
		// VolleyJsonHandler, not through a Volley request.
		HttpUtils client = new HttpUtils(5 * 1000);

		RequestParams requestPrarams = new RequestParams();

		if (params != null) {
			for (Object key : params.keySet()) {
				String k = key.toString();
				String v = params.get(k);
				if (jsonEncode) {
					requestPrarams.addQueryStringParameter(k, v);
				} else {
					requestPrarams.addBodyParameter(k, v);
				}
			}
		}

		if (fileParams != null) {
			for (Object key : fileParams.keySet()) {
				String k = key.toString();
				File f = fileParams.get(k);
				requestPrarams.addBodyParameter(k, f);

			}
		}

		client.send(method, url, requestPrarams, new VolleyJsonHandler(client,
				callback, errorCallback));
	}

	/**
	 * 通过 Volley 执行请求
	 * 
	 * @param method
	 *            请求方法
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param callback
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 * @param jsonEncode
	 *            未使用
	 */
	public static void execute(HttpMethod method, String url,
			Map<String, String> params, JsonCallback callback,
			ErrorCallback errorCallback, boolean jsonEncode) {
		Log.i("url", url);
		Log.i("httpUtil",
				"=================== 调用Volley框架的请求 ===============");

		int mehtodInt = toVolleyMethod(method);

		// Null if init has not run, in which case queue.add below throws NullPointerException to
		// the caller.
		RequestQueue queue = VolleyHttpUtil.getRequestQueue();

		// Network errors reach errorCallback through VolleyErrorAdapter; successful bodies are
		// parsed by VolleyStringRequest itself.
		VolleyStringRequest stringRequest = new VolleyStringRequest(
				mehtodInt,
				url,
				new VolleyErrorAdapter(errorCallback),
				callback, errorCallback, params);

		queue.add(stringRequest);
	}

	/**
	 * Maps the enum onto Volley's Request.Method values; any other method falls back to 0, which
	 * equals Request.Method.GET.
	 */
	private static int toVolleyMethod(HttpMethod method) {
		if (method == HttpMethod.GET) {
			return Request.Method.GET;
		} else if (method == HttpMethod.POST) {
			return Request.Method.POST;
		} else if (method == HttpMethod.PUT) {
			return Request.Method.PUT;
		} else if (method == HttpMethod.DELETE) {
			return Request.Method.DELETE;
		}
		return 0;
	}

	/**
	 * 执行带文件参数的请求（不经过 Volley）
	 * 
	 * @param method
	 *            请求方法
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param fileParams
	 *            文件参数
	 * @param callback
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void execute(HttpMethod method, String url,
			Map<String, String> params, Map<String, File> fileParams,
			JsonCallback callback, ErrorCallback errorCallback) {
		// Takes the non-Volley path even when fileParams is null; the overload without fileParams
		// is the one that reaches Volley.
		execute(method, url, params, fileParams, callback, errorCallback, false);
	}

	/**
	 * 通过 Volley 执行请求
	 * 
	 * @param method
	 *            请求方法
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param callback
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void execute(HttpMethod method, String url,
			Map<String, String> params, JsonCallback callback,
			ErrorCallback errorCallback) {
		execute(method, url, params, callback, errorCallback, false);
	}

	/**
	 * Empty body; VolleyJsonHandler calls it when a request ends.
	 */
	static void releaseClient(HttpUtils client) {
	}

	/**
	 * GET 请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param jsonHander
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void get(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback) {
		// Like every get and post helper in this class, this goes through the Volley queue, so
		// init must have run.
		execute(HttpMethod.GET, url, params, jsonHander,
				errorCallback);
	}

	public static void get(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback,
			boolean jsonEncode) {
		execute(HttpMethod.GET, url, params, jsonHander,
				errorCallback, jsonEncode);
	}

	/**
	 * GET 请求
	 * 
	 * @param url
	 *            请求地址
	 * @param jsonHander
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void get(String url, JsonCallback jsonHander,
			ErrorCallback errorCallback) {
		execute(HttpMethod.GET, url, null, jsonHander,
				errorCallback);
	}

	/**
	 * POST 请求
	 * 
	 * @param url
	 *            请求地址
	 * @param jsonHander
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void post(String url, JsonCallback jsonHander,
			ErrorCallback errorCallback) {
		execute(HttpMethod.POST, url, null, jsonHander, errorCallback);
	}

	/**
	 * POST 请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param jsonHander
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 * @param jsonEncode
	 *            未使用
	 */
	public static void post(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback,
			boolean jsonEncode) {
		execute(HttpMethod.POST, url, params, jsonHander, errorCallback,
				jsonEncode);
	}

	/**
	 * POST 请求
	 * 
	 * @param url
	 *            请求地址
	 * @param params
	 *            请求参数
	 * @param jsonHander
	 *            请求回来的数据解析回调
	 * @param errorCallback
	 *            请求失败回调
	 */
	public static void post(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback) {
		execute(HttpMethod.POST, url, params, jsonHander, errorCallback);
	}

	// 只提交文件参数，params 不会被发送
	public static void postFiles(String uri, Map<String, String> params,
			Map<String, File> fileParams, JsonCallback jsonHandler,
			ErrorCallback errorCallback) {
		execute(HttpMethod.POST, uri, null, fileParams,
				jsonHandler, errorCallback);

	}

}
