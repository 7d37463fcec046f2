package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

//刷新列表
class ListRefreshHandler3 extends Handler {

	final HotSearchFragment3 fragment;

	ListRefreshHandler3(HotSearchFragment3 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// 0 clears adapter.items and then rebuilds them from fragment.data with load state 2. 3
		// pauses the auto scroll and 4 resumes it.
		switch (message.what) {
		case 0:// 打开线程时刷新
			fragment.adapter.items.clear();
			HotSearchFragment3.updateAdapterData(fragment.adapter, fragment.data);
			fragment.adapter.setLoadState(2);
			break;
		case 3:// 等待：自动滚动暂停
			fragment.autoScroll = false;
			break;
		case 4:// 唤醒：自动滚动继续
			fragment.autoScroll = true;
			break;

		default:
			break;
		}
	}
}
