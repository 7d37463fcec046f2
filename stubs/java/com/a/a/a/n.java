/*
 * Stand-in for Android-PullToRefresh PullToRefreshListView (not served by any registry):
 * com.a.a.a.g around a ListView.
 */
package com.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class n extends g<ListView> {

	public n(Context context) {
		super(context);
	}

	public n(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public n(Context context, c_2 mode) {
		super(context, mode);
	}

	public n(Context context, c_2 mode, a_2 style) {
		super(context, mode, style);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context, attrs);
		// As in the library, the list's first row is the library's own (here empty) header.
		list.addHeaderView(new FrameLayout(context), null, false);
		return list;
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
