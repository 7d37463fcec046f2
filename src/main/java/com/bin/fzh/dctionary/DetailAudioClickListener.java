/*
 * Plays a detail entry's audio. The click climbs DetailAdapter, PinyinAdapter and FzhInfoAdapter
 * to reach DetailInfoFragment, then posts message 1 with SystemConst.MP3_URL plus the entry's
 * audio path.
 */
package com.bin.fzh.dctionary;

import android.view.View;

import com.bin.fzh.bean.FzhInfoBean;
import com.bin.fzh.data.SystemConst;

class DetailAudioClickListener implements View.OnClickListener {

	final DetailAdapter adapter;

	final FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity entity;

	DetailAudioClickListener(DetailAdapter detailAdapter, FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity entityArg) {
		adapter = detailAdapter;
		entity = entityArg;

	}

	@Override
	public void onClick(View view) {
		adapter.parentAdapter.parentAdapter.fragment.sendMessage(1, SystemConst.MP3_URL + entity.getF_ljfyurl());

	}

}
