/*
 * Success handler for the fourth hot search request, filling data and adapter when code state is
 * 1.
 */
package com.bin.fzh.index;

import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.fzh.bean.HotSearchBean;
import com.bin.http.JsonCallback;

class HotSearchCallback4 extends JsonCallback<HotSearchBean> {

	final HotSearchFragment4 fragment;

	HotSearchCallback4(HotSearchFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(HotSearchBean t) {
		if (t.getCodeState() == 1) {
			fragment.data = t.getData();
			HotSearchFragment4.updateAdapterData(fragment.adapter, fragment.data);
			// Unlike the other three callbacks, no auto scroll is started after loading.
			fragment.adapter.setLoadState(1);
		} else {
			// Otherwise the server's retmsg is toasted.
			Toast.makeText(Assistant.getContext(), t.getRetmsg(),
					Toast.LENGTH_SHORT).show();
		}
	}
}
