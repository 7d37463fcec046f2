/*
 * Success handler for the second hot search request, filling data and adapter and starting auto
 * scroll when code state is 1.
 */
package com.bin.fzh.index;

import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.fzh.bean.HotSearchBean;
import com.bin.http.JsonCallback;

class HotSearchCallback2 extends JsonCallback<HotSearchBean> {

	final HotSearchFragment2 fragment;

	HotSearchCallback2(HotSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(HotSearchBean t) {
		// Only the code state is checked, so a null or empty list is stored as it comes.
		if (t.getCodeState() == 1) {
			fragment.data = t.getData();
			HotSearchFragment2.updateAdapterData(fragment.adapter, fragment.data);
			fragment.adapter.setLoadState(1);
			fragment.startAutoScroll();
		} else {
			// Otherwise the server's retmsg is toasted.
			Toast.makeText(Assistant.getContext(), t.getRetmsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
