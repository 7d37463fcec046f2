/*
 * Stand-in for Android-PullToRefresh PullToRefreshGridView (not served by any registry):
 * com.a.a.a.g around a GridView.
 */
package com.a.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

public class l extends g<GridView> {

	public l(Context context) {
		super(context);
	}

	public l(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public l(Context context, c_2 mode, a_2 style) {
		super(context, mode, style);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		return new GridView(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}
}
