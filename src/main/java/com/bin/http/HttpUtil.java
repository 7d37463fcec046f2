package com.bin.http;

import android.util.Log;

import com.google.gson.Gson;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.Map;

public class HttpUtil {

	private static Gson gson;

	/**
	 * Lazily created and not synchronized; concurrent first calls may each build a Gson, and the
	 * last one stored is kept.
	 */
	public static Gson getGson() {
		if (gson == null) {
			gson = new Gson();
		}
		return gson;
	}

	/**
	 * 执行请求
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
			Map<String, String> params, Map<String, File> fileParams, JsonCallback callback, ErrorCallback errorCallback,
			boolean jsonEncode) {
		Log.i("url", url);
		// A new HttpUtils is created for every request and passed on to the response handler.
		HttpUtils client = new HttpUtils(5 * 1000);

		RequestParams requestPrarams = new RequestParams();

		// A null params map adds nothing. Each key goes through toString, so a null key throws
		// here.
		if (params != null) {
			for (Object key : params.keySet()) {
				String k = key.toString();
				String v = params.get(k);
				// jsonEncode only picks which of the two calls adds the pair; null values are
				// passed through unchanged.
				if (jsonEncode) {
					requestPrarams.addQueryStringParameter(k, v);
				} else {
					requestPrarams.addBodyParameter(k, v);
				}
			}
		}

		// Files are added after the plain params, under their own keys; a null map adds none.
		if (fileParams != null) {
			for (Object key : fileParams.keySet()) {
				String k = key.toString();
				File f = fileParams.get(k);
				requestPrarams.addBodyParameter(k, f);

			}
		}

		// Results reach callback and errorCallback only through XUtilsJsonHandler.
		client.send(method, url, requestPrarams, new XUtilsJsonHandler(client,
				callback, errorCallback));
	}

	/**
	 * Called by the handler when a request ends; its body is empty.
	 */
	static void releaseClient(HttpUtils client) {
	}

	/**
	 * 执行请求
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
			Map<String, String> params, Map<String, File> fileParams,JsonCallback callback, ErrorCallback errorCallback) {
		execute(method, url, params,fileParams, callback, errorCallback, false);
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
		execute(HttpMethod.GET, url, params,	null, jsonHander, errorCallback);
	}

	public static void get(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback,
			boolean jsonEncode) {
		execute(HttpMethod.GET, url, params,null, jsonHander, errorCallback,
				jsonEncode);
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
		execute(HttpMethod.GET, url, null,null, jsonHander, errorCallback);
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
		execute(HttpMethod.POST, url, null,	null, jsonHander, errorCallback);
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
	 *            选择请求参数的添加方式
	 */
	public static void post(String url, Map<String, String> params,
			JsonCallback jsonHander, ErrorCallback errorCallback,
			boolean jsonEncode) {
		execute(HttpMethod.POST, url, params,null, jsonHander, errorCallback,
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
		execute(HttpMethod.POST, url, params,null, jsonHander, errorCallback);
	}

	// 只提交文件参数，params 不会被发送
	public static void postFiles(String uri, Map<String, String> params,
			Map<String, File> fileParams, JsonCallback jsonHandler,ErrorCallback errorCallback) {
		execute(HttpMethod.POST, uri,
				null, fileParams, jsonHandler, errorCallback);

	}

	
}
