/*
 * Opens an entry's detail screen on click, choosing the target activity and extras by the entry's
 * type string.
 */
package com.bin.fzh.index;

import android.view.View;

import com.bin.fzh.bean.InterstBean;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.IntentUtils;

import java.util.HashMap;

class InterestingItemClickListener implements View.OnClickListener {
	
	final InterestingAdapter adapter;
	final InterstBean.InterstEntity entity;
	InterestingItemClickListener(InterestingAdapter adapter,InterstBean.InterstEntity entity) {
		this.adapter=adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		// getType() must not be null, since equals is called on it.
		if (entity.getType().equals("2")
				|| entity.getType().equals("4")) {
			HashMap<String, Object> util = new HashMap<String, Object>();
			// Types "2" and "4" play video: URL is MP3_URL followed by video_url, and only CONTENT
			// goes with it.
			util.put("URL",
					SystemConst.MP3_URL + entity.getVideo_url());
			util.put("CONTENT", entity.getDecreption());
			IntentUtils.startActivity(adapter.owner.getActivity(),
					VidoActivity.class, util);
		} else if (entity.getType().equals("5")) {
			HashMap<String, Object> util = new HashMap<String, Object>();
			// Type "5" passes htmlurl unchanged, with no MP3_URL prefix, as in the other web
			// branch.
			util.put("URL", entity.getHtmlurl());
			util.put("TYPE", entity.getType());
			util.put("CONTENT", entity.getDecreption());
			util.put("IMG", SystemConst.MP3_URL + entity.getImgurl());
			IntentUtils.startActivity(adapter.owner.getActivity(),
					WebActivity.class, util);
		} else {
			// Any other type, including an empty string, opens WebActivity with MP3_URL prefixed
			// to htmlurl, plus TYPE, CONTENT and IMG.
			HashMap<String, Object> util = new HashMap<String, Object>();
			util.put("URL",
					SystemConst.MP3_URL + entity.getHtmlurl());
			util.put("TYPE", entity.getType());
			util.put("CONTENT", entity.getDecreption());
			util.put("IMG", SystemConst.MP3_URL + entity.getImgurl());
			IntentUtils.startActivity(adapter.owner.getActivity(),
					WebActivity.class, util);
		}
	}
}
