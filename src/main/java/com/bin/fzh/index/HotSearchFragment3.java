/*
 * Same as HotSearchFragment2, but with the numbered-3 handler, callbacks and task in place of the
 * base ones.
 */
package com.bin.fzh.index;

import com.bin.fzh.data.SystemConst;
import com.bin.http.VolleyHttpUtil;

/**
 * HotSearchFragment driven by HotSearchCallback3, ErrorToastCallback3, ListRefreshHandler3 and
 * AutoScrollTask3: no loading dialog.
 */
public class HotSearchFragment3 extends HotSearchFragment {

	@Override
	void loadHotWords() {
		// Assigned before the request goes out, so it exists before any reply can be handled.
		refreshHandler = new ListRefreshHandler3(this);
		VolleyHttpUtil.get(SystemConst.HOT_SEARCH_URL, new HotSearchCallback3(this),
				new ErrorToastCallback3(this, getActivity()));
	}

	@Override
	void startAutoScroll() {
		// Passes the numbered-3 task to the base startAutoScroll overload.
		startAutoScroll(new AutoScrollTask3(this));
	}
}
