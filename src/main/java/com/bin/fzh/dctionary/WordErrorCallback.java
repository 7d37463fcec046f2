/*
 * On a failed dictionary request, toasts the error message on the fragment's activity and
 * dismisses the loading dialog if it is still showing.
 */
package com.bin.fzh.dctionary;

import com.bin.http.ErrorCallback;
import com.bin.fzh.utils.LogUtils;

class WordErrorCallback extends ErrorCallback {
	final DetailInfoFragment fragment;

	WordErrorCallback(DetailInfoFragment detailInfoFragment) {
		fragment=detailInfoFragment;
	}

	@Override
	public void onError(String message) {
		LogUtils.showToast(fragment.getActivity(), message);
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}

	}

}
