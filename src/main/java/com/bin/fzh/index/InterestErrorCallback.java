/*
 * Failure path of the interest grid's load; InterestListCallback is its success path.
 */
package com.bin.fzh.index;

import com.bin.http.ErrorCallback;

/**
 * Closes the loading dialog and ends the grid's loading state.
 */
class InterestErrorCallback extends ErrorCallback {

	final InterestingListFragment fragment;

	InterestErrorCallback(InterestingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String msg) {
		// The check avoids dismissing a dialog that is already closed.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		// fragment.page is left alone, so a retry asks for the same page again.
		fragment.gridView.onLoadFailed();
	}
}
