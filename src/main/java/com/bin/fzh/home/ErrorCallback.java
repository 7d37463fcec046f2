/*
 * Handles version-check errors by showing the title as a toast, using the context from Assistant
 * rather than the activity passed to the superclass.
 */
package com.bin.fzh.home;

import android.app.Activity;

import com.bin.fzh.base.Assistant;
import com.bin.http.ToastErrorCallback;
import com.bin.fzh.utils.LogUtils;

class ErrorCallback extends ToastErrorCallback {

	final HomeFragment home;

	ErrorCallback(HomeFragment home, Activity activity) {
		super(activity);
		this.home = home;
	}

	@Override
	public void onError(String title) {
		LogUtils.showToast(Assistant.getContext(), title);
	}

}
