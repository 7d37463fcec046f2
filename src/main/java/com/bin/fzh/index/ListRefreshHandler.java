package com.bin.fzh.index;

import android.os.Handler;
import android.os.Message;

//刷新列表
class ListRefreshHandler extends Handler {

	final HotSearchFragment fragment;

	ListRefreshHandler(HotSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// 0 rebuilds the adapter from fragment.data and sets load state 2. 3 pauses the
		// auto scroll and 4 resumes it. Other codes are ignored.
		switch (message.what) {
		case 0:// 打开线程时刷新
			fragment.adapter.items.clear();
			HotSearchFragment.updateAdapterData(fragment.adapter, fragment.data);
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
