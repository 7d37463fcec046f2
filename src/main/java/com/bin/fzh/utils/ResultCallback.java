package com.bin.fzh.utils;

/**
 * Reply of a request sent by HttpRequest.
 */
public interface ResultCallback {

	/** The reply body. */
	void onResultSuccess(String json);

	/** The error message. */
	void onResultFail(String msg);

	/** The request has ended; called after onResultSuccess or onResultFail. */
	void onRequestCancel();

}
