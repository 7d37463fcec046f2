/*
 * Binds banner image URLs through the shared BaseItemAdapter row plumbing, loading each URL into
 * iv_advertisement with a placeholder drawable.
 */
package com.bin.fzh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.utils.LogUtils;

import java.util.List;

public class BannerImageAdapter extends BaseItemAdapter<String> {
	public BannerImageAdapter(Context context, List<String> items, int itemLayoutId) {
		super(context, items, itemLayoutId);
	}
	@Override
	public void bindItem(ViewHolder holder, String item) {
		ImageView iv_advertisement = (ImageView) holder.getView(R.id.iv_advertisement);
		LogUtils.e("item", item);
		holder.setImageUrlWithDefault(R.id.iv_advertisement, R.drawable.icon_photo_nor_720, item);
	}
	/**
	 * Reuses the base row holder but maps the position through modulo, so position 4 over 3 URLs
	 * shows URL 1.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = createViewHolder(position, convertView, parent);
		// With no URLs the row is returned unbound, and the modulo by zero is never reached.
		if (items.size() != 0) {
			bindItem(vh, getItem(position % items.size()));
		}
		return vh.getConvertView();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
}
