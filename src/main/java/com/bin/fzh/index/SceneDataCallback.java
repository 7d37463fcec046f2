/*
 * Receives a page of dialog rows for the current second-level category. A null or empty list hides
 * the grid and shows emptyView. Otherwise the grid gets the rows and the server's total.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.SituationalDialogBean;
import com.bin.http.JsonCallback;

class SceneDataCallback extends JsonCallback<SituationalDialogBean> {

	/**
	 * 父类
	 */
	final SceneDialogFragment sceneDialogFragment;

	SceneDataCallback(
			SceneDialogFragment dailogFragment) {
		this.sceneDialogFragment = dailogFragment;
	}

	@Override
	public void onSuccess(SituationalDialogBean bean) {
		if (bean.getData() == null || bean.getData().size() <= 0) {
			sceneDialogFragment.sceneGridView.setVisibility(View.GONE);
			sceneDialogFragment.emptyView.setVisibility(View.VISIBLE);
		} else {
			sceneDialogFragment.sceneGridView.setVisibility(View.VISIBLE);
			sceneDialogFragment.emptyView.setVisibility(View.GONE);
			sceneDialogFragment.sceneGridView
					.setmDataNum(bean.getTotal());
			sceneDialogFragment.sceneGridView.setmList(bean.getData());
			sceneDialogFragment.sceneGridView.onLoadComplete();
		}
		sceneDialogFragment.loadingDialog.dismiss();
	}

}
