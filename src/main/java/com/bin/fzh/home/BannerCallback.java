/*
 * Applies a successful banner reply to the home carousel: it loads the items into the adapter,
 * binds the indicator and restarts auto-scrolling every 3.5 seconds.
 */
package com.bin.fzh.home;

import com.bin.fzh.bean.BennerBean;
import com.bin.http.JsonCallback;

class BannerCallback extends JsonCallback<BennerBean> {

	final HomeFragment home;

	BannerCallback(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(BennerBean json) {
		if (json.getCodeState() == 1) {
			home.bannerAdapter.setItems(json.getData());
			// 设置flow轮播相关属性
			home.viewFlow.setTimeSpan(3500L);
			home.viewFlow.stopAutoFlowTimer();
			home.viewFlow.startAutoFlowTimer();
			home.viewFlow.setFlowIndicator(home.flowIndicator);
			home.viewFlow.setmSideBuffer(json.getData().size());
			// With 3 items the start is 3000, and 3000 % 3 maps it to item 0 with plenty of room
			// to scroll backwards.
			home.viewFlow.setSelection(json.getData().size() * 1000); // 设置初始位置
			home.bannerAdapter.notifyDataSetChanged();
		}
	}

}
