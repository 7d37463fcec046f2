/*
 * Grid adapter for interesting entries that binds each entry's image, title and description, and
 * attaches a click listener.
 */
package com.bin.fzh.index;

import android.content.Context;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.InterstBean;
import com.bin.fzh.data.SystemConst;

import java.util.List;

class InterestingAdapter extends BaseItemAdapter<InterstBean.InterstEntity>{

	/**
	 * Kept so item click listeners can reach the hosting activity.
	 */
	final InterestingListFragment owner;
	InterestingAdapter(InterestingListFragment owner,Context context,
			List<InterstBean.InterstEntity> items, int itemLayout) {
		super(context, items, itemLayout);
		this.owner=owner;
	}

	@Override
	public void bindItem(ViewHolder viewHolder, InterstBean.InterstEntity item) {
		// Image paths are relative, so SystemConst.MP3_URL is prefixed to each one.
		viewHolder.setImageFromServer(R.id.iv_item_image,
				SystemConst.MP3_URL + item.getImgurl());
		viewHolder.setText(R.id.tv_item_title, item.getTitle());
		viewHolder.setText(R.id.tv_item_connent,
				item.getDecreption());
		// A fresh listener is bound each time so a recycled view opens the entry now shown in it.
		viewHolder.getConvertView().setOnClickListener(
				new InterestingItemClickListener(this,item));

	}

}
