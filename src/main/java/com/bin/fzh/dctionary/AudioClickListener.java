/*
 * Click handler for a reading's audio view. It appends the reading's audio path to
 * SystemConst.MP3_URL and posts the result as message 1 (MSG_PLAY_URL) to DetailInfoFragment's
 * handler, which plays it.
 */
package com.bin.fzh.dctionary;

import android.view.View;

import com.bin.fzh.bean.FzhInfoBean;
import com.bin.fzh.data.SystemConst;

class AudioClickListener implements View.OnClickListener {

	final FzhInfoAdapter adapter;

	final FzhInfoBean.FzhEntity.FzhdylistEntity entity;

	AudioClickListener(FzhInfoAdapter fzhAdapter, FzhInfoBean.FzhEntity.FzhdylistEntity entityArg) {
		adapter = fzhAdapter;
		entity = entityArg;

	}

	@Override
	public void onClick(View view) {
		adapter.fragment.sendMessage(1, SystemConst.MP3_URL + entity.getF_fzhfyurl());

	}

}
