package com.bin.fzh.index;

import com.bin.http.ErrorCallback;

/**
 * 刷新错误回调
 *
 */
class SceneRefreshErrorCallback extends ErrorCallback {

	final SceneDialogFragment sceneDialogFragment;

	SceneRefreshErrorCallback(
			SceneDialogFragment dailogFragment) {
		this.sceneDialogFragment = dailogFragment;
	}

	@Override
	public void onError(String msg) {
		// Closes the loading dialog and ends the grid's loading state, whose toast is the message.
		sceneDialogFragment.loadingDialog.dismiss();
		sceneDialogFragment.sceneGridView.onLoadFailed();
	}
}
