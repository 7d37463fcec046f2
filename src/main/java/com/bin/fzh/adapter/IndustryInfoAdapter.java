/*
 * Binds Datalist entries into BaseItemAdapter rows: title, abs and pubtime as text, an optional
 * image and an optional marker icon.
 */
package com.bin.fzh.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.Datalist;
import com.bin.fzh.data.SystemConst;
import com.bin.fzh.utils.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndustryInfoAdapter extends BaseItemAdapter<Datalist> {
	public IndustryInfoAdapter(Context context, List<Datalist> items, int itemLayoutId) {
		super(context, items, itemLayoutId);
	}
	@Override
	public void bindItem(ViewHolder holder, Datalist item) {
		holder.setText(R.id.tv_industry_title, item.getTitle());
		holder.setText(R.id.tv_industry_content, item.getAbs());
		holder.setText(R.id.tv_industry_time, item.getPubtime());
		ImageView iv_industry_info = (ImageView) holder.getView(R.id.iv_industry_info);
		// An empty image path hides the image; any other value is appended to SystemConst.MP3_URL
		// and loaded by the shared ImageLoader.
		if ("".equals(item.getImg())) {
			iv_industry_info.setVisibility(View.GONE);
		} else {
			// Visibility is set in both branches because rows are recycled and may have had the
			// image hidden earlier.
			iv_industry_info.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(SystemConst.MP3_URL + item.getImg(), iv_industry_info, DisplayOptions.createOptions(R.color.default_bg_picture, R.color.default_bg_picture, R.color.default_bg_picture, false, true, true));
		}
		ImageView iv_industry_generalize = (ImageView) holder.getView(R.id.iv_industry_generalize);
		// Only an Add_identy of exactly "1" shows the icon; any other value, null included, hides
		// it.
		if ("1".equals(item.getAdd_identy())) {
			iv_industry_generalize.setVisibility(View.VISIBLE);
		} else {
			iv_industry_generalize.setVisibility(View.GONE);
		}
		
	}
}
