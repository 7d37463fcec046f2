package com.bin.fzh.view.wheel.adapter;

import android.content.Context;

/**
 * Items of a WheelView: their number and the text shown for each.
 */
public abstract class AbstractWheelAdapter {

	protected Context context;

	public AbstractWheelAdapter(Context context) {
		this.context = context;
	}

	public abstract CharSequence getItem(int index);

	public abstract int getItemsCount();
}
