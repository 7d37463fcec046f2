/*
 * Failure path for the category requests: it closes the loading dialog if it is open, then toasts
 * the error text it receives, so the user sees why loading stopped.
 */
package com.bin.fzh.index;

import com.bin.http.ErrorCallback;
import com.bin.fzh.utils.LogUtils;

class SceneErrorCallback extends ErrorCallback {
	
	final SceneDialogFragment sceneDialogFragment;
	
	SceneErrorCallback(SceneDialogFragment dailogFragment) {
		this.sceneDialogFragment=dailogFragment;
	}
	@Override
	public void onError(String msg) {
		if (sceneDialogFragment.loadingDialog.isShowing()) {//加载框消失
			sceneDialogFragment.loadingDialog.dismiss();
		}
		LogUtils.showToast(sceneDialogFragment.getActivity(), msg);
	}
}
