/*
 * Pages a ViewPager through a prepared list of views, one page per list entry. Each view is its
 * own page key, so instantiateItem attaches the view and returns it, and isViewFromObject only has
 * to compare identity.
 */
package com.bin.fzh.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ArrayViewPagerAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;

	public ArrayViewPagerAdapter(ArrayList<View> pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		// A null list yields zero pages.
		return pageViews != null ? pageViews.size() : 0;
	}

	@Override
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView(pageViews.get(position),0);
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view==object);
	}

	@Override
	public void destroyItem(View v, int position, Object object) {
		((ViewPager) v).removeView(pageViews.get(position));
	}

}
