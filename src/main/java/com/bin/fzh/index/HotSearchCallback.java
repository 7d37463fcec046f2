/*
 * Success handler for the first hot search request: a valid reply fills the fragment's data and
 * adapter and starts auto scrolling, otherwise the server message is toasted.
 */
package com.bin.fzh.index;

import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.fzh.bean.HotSearchBean;
import com.bin.http.JsonCallback;

class HotSearchCallback extends JsonCallback<HotSearchBean> {

	final HotSearchFragment fragment;

	HotSearchCallback(HotSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(HotSearchBean t) {
		// A reply counts as valid only with a non-null, non-empty list and code state 1.
		if (t.getData() != null && t.getData().size() > 0
				&& t.getCodeState() == 1) {
			fragment.data = t.getData();
			HotSearchFragment.updateAdapterData(fragment.adapter, fragment.data);
			fragment.adapter.setLoadState(1);
			fragment.startAutoScroll();
		} else {
			Toast.makeText(Assistant.getContext(), t.getRetmsg(),
					Toast.LENGTH_SHORT).show();
		}
		// The dialog is closed on both outcomes.
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
	}
}
