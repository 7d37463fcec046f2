/*
 * Innermost of the three nested detail adapters. Each row binds one detail entry's text and gives
 * its audio view a DetailAudioClickListener. It keeps the PinyinAdapter that created it, so the
 * listener can climb through PinyinAdapter and FzhInfoAdapter to DetailInfoFragment.
 */
package com.bin.fzh.dctionary;

import android.content.Context;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.FzhInfoBean;

import java.util.List;

class DetailAdapter extends BaseItemAdapter<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity> {
	final PinyinAdapter parentAdapter;

	DetailAdapter(PinyinAdapter pinyinAdapter, Context context, List<FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity> list, int layoutResId) {
		super(context, list, layoutResId);
		parentAdapter = pinyinAdapter;

	}

	@Override
	public void bindItem(ViewHolder holder, FzhInfoBean.FzhEntity.FzhdylistEntity.PyhdyListEntity.DetialListEntity item) {
		holder.setText(R.id.tv_detial, item.getF_ljstr());
		TextView audio = (TextView) holder.getView(R.id.tv_detial_fzhfy);
		// A new listener is attached on every bind, so a recycled row plays the entry it currently
		// shows.
		audio.setOnClickListener(new DetailAudioClickListener(DetailAdapter.this, item));
	}

}
