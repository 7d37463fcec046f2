/*
 * Success path of the interest grid's load, sharing the fragment's grid, page and loading dialog
 * with InterestErrorCallback.
 */
package com.bin.fzh.index;

import com.bin.fzh.bean.InterstBean;
import com.bin.http.JsonCallback;

/**
 * Hands a loaded page of fun items to the grid and moves the fragment's page on, so the next
 * load-more asks for the page after it.
 */
class InterestListCallback extends JsonCallback<InterstBean> {

	final InterestingListFragment fragment;

	InterestListCallback(InterestingListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(InterstBean bean) {
		// Only code state 1 counts as a good reply; any other value is a failed load and leaves
		// page unchanged.
		if (bean.getCodeState() == 1) {
			fragment.gridView.setmDataNum(bean.getTotal());
			fragment.gridView.setmList(bean.getData());
			fragment.gridView.onLoadComplete();
			// page advances only here, e.g. after page 3 loads it becomes 4.
			fragment.page++;
		} else {
			fragment.gridView.onLoadFailed();
		}
		// Runs after both branches, so the dialog closes whether the load worked or not.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}
}
