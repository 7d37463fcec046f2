/*
 * Feeds a ListView from a list of Child that it holds by reference, so changes to that list show
 * after notifyDataSetChanged. Each row is a ChildItemView built from the activity and the Child at
 * that position. A row's id is simply its position.
 */
package com.bin.fzh.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bin.fzh.bean.Child;
import com.bin.fzh.mine.ChildItemView;
import com.bin.fzh.mine.ChildListActivity;

import java.util.List;

/**
 * Child account list: one new ChildItemView per row, like the collect list.
 */
public class ChildAdapter extends BaseAdapter {

	private final ChildListActivity activity;
	private final List<Child> children;

	public ChildAdapter(ChildListActivity activity, List<Child> children) {
		this.activity = activity;
		this.children = children;
	}

	@Override
	public int getCount() {
		return children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return new ChildItemView(activity, children.get(position));
	}
}
