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
		// Ends the grid's loading state. Unlike SceneErrorCallback, it shows no message.
		sceneDialogFragment.sceneGridView.onLoadFailed();
	}
}
