/*
 * Shows items as a ring: getItem starts reading at index first and wraps with %, so every word
 * stays in the list and only the starting row moves. setLoadState picks the start and calls
 * notifyDataSetChanged. items is filled directly by HotSearchFragment.updateAdapterData.
 */
package com.bin.fzh.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bin.fzh.bean.HotSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hot words with their search counts, one a row. Each refresh by the auto scroll moves the rows
 * on by one, the first word going to the end.
 */
class HotSearchAdapter extends BaseAdapter {

	List<HotSearchBean.HotSearchEntity> items = new ArrayList<HotSearchBean.HotSearchEntity>();

	private final Context context;

	/** Index in items of the word shown in the first row. */
	private int first;

	HotSearchAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 1: loaded, shown from the first word; 2: refreshed by the auto scroll, moved on by one row.
	 */
	void setLoadState(int state) {
		// Any state other than 2 resets first to 0; otherwise first only grows, and the modulo in
		// getItem keeps the index in range.
		first = state == 2 ? first + 1 : 0;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public HotSearchBean.HotSearchEntity getItem(int position) {
		// With 5 items and first at 2, row 0 shows item 2 and row 4 shows item (2+4)%5 = 1. With
		// no items getCount is 0, so no row asks for one.
		return items.get((first + position) % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is given and inflates simple_list_item_2 only for new
		// rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		// text1 gets the word and text2 gets the count; a count of 12 shows as 搜索12次.
		HotSearchBean.HotSearchEntity item = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getWord());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("搜索" + item.getCount() + "次");
		return convertView;
	}
}
