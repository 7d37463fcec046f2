/*
 * Main-thread handler for the fourth hot search list: message 0 clears adapter.items, rebuilds
 * them from fragment.data and sets load state 2; other codes are ignored.
 */
package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

//刷新列表
class ListRefreshHandler4 extends Handler {

	final HotSearchFragment4 fragment;

	ListRefreshHandler4(HotSearchFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:// 打开线程时刷新
			fragment.adapter.items.clear();
			HotSearchFragment4.updateAdapterData(fragment.adapter, fragment.data);
			fragment.adapter.setLoadState(2);
			break;
		}
	}
}
