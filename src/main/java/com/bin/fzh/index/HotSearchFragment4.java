/*
 * Overrides only loadHotWords; every other behaviour comes from HotSearchFragment.
 */
package com.bin.fzh.index;

import com.bin.fzh.data.SystemConst;
import com.bin.http.VolleyHttpUtil;

/**
 * HotSearchFragment driven by HotSearchCallback4 and ErrorToastCallback4: no loading dialog and
 * no auto scroll.
 */
public class HotSearchFragment4 extends HotSearchFragment {

	@Override
	void loadHotWords() {
		// No refresh handler is created here, unlike in the numbered-2 and numbered-3 fragments.
		VolleyHttpUtil.get(SystemConst.HOT_SEARCH_URL, new HotSearchCallback4(this),
				new ErrorToastCallback4(this, getActivity()));
	}
}
