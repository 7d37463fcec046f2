/*
 * Replaces only the hot-word request and the auto-scroll task with their numbered-2 forms.
 * Everything else comes from HotSearchFragment.
 */
package com.bin.fzh.index;

import com.bin.fzh.data.SystemConst;
import com.bin.http.VolleyHttpUtil;

/**
 * HotSearchFragment driven by HotSearchCallback2, ErrorToastCallback2, ListRefreshHandler2 and
 * AutoScrollTask2: no loading dialog.
 */
public class HotSearchFragment2 extends HotSearchFragment {

	@Override
	void loadHotWords() {
		// Set before the request is sent, so it already exists when any callback for this request
		// runs.
		refreshHandler = new ListRefreshHandler2(this);
		VolleyHttpUtil.get(SystemConst.HOT_SEARCH_URL, new HotSearchCallback2(this),
				new ErrorToastCallback2(this, getActivity()));
	}

	@Override
	void startAutoScroll() {
		// Hands the numbered-2 task to the base startAutoScroll overload.
		startAutoScroll(new AutoScrollTask2(this));
	}
}
