/*
 * Receives each reply of a batch as it arrives, not in index order, and then one final error
 * signal if any request failed.
 */
package com.bin.fzh.utils;

/**
 * Replies of a batch sent by HttpRequest; requestCode is the index of the request in the batch.
 */
public interface RegisterCallback {

	void onResultSuccess(String json, int requestCode);

	void onResultFailure(String msg, int requestCode);

	/** The batch has ended and at least one request of it failed. */
	void onResultError();

}
