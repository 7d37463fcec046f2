/*
 * Handles the dictionary response. Only a non-null data with codeState 1 fills wordInfo, the
 * header views and the reading list and shows the data layout; anything else shows the no-data
 * layout. In both cases the loading dialog is dismissed afterwards.
 */
package com.bin.fzh.dctionary;

import android.view.View;

import com.bin.fzh.bean.FzhInfoBean;
import com.bin.http.JsonCallback;

class WordInfoCallback extends JsonCallback<FzhInfoBean> {
	final DetailInfoFragment fragment;

	WordInfoCallback(DetailInfoFragment detailInfoFragment) {
		fragment=detailInfoFragment;
	}

	@Override
	public void onSuccess(FzhInfoBean fzhInfo) {
		if (fzhInfo.getData() != null && fzhInfo.getCodeState() == 1) {
			fragment.wordInfo = fzhInfo.getData();
			fragment.showWordInfo(fragment.wordInfo);
			// The list is replaced rather than appended, so a new response never mixes with
			// earlier rows.
			fragment.dataList = fzhInfo.getData().getFzhdylist();
			fragment.wordAdapter.setItems(fragment.dataList);
			fragment.wordAdapter.notifyDataSetChanged();
			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.dataLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.dataLayout.setVisibility(View.GONE);
		}
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}

	}
}
