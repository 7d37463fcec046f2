package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

//刷新列表
class ListRefreshHandler2 extends Handler {

	final HotSearchFragment2 fragment;

	ListRefreshHandler2(HotSearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// 0 updates the adapter without clearing adapter.items first, unlike the other refresh
		// handlers. 3 pauses the auto scroll and 4 resumes it.
		switch (message.what) {
		case 0:// 打开线程时刷新
			HotSearchFragment2.updateAdapterData(fragment.adapter, fragment.data);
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
