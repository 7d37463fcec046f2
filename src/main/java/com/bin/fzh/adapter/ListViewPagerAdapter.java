/*
 * Pages a ViewPager through a fixed list of views, with the view itself serving as each page key.
 * Update hooks do nothing and no pager state is saved or restored.
 */
package com.bin.fzh.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ListViewPagerAdapter extends PagerAdapter {
	private List<View> pageViews;

	public ListViewPagerAdapter(List<View> pageViews) {
		super();
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		// pageViews must be non-null, unlike ArrayViewPagerAdapter, which reports zero pages for a
		// null list.
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewGroup) container).removeView(pageViews.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewGroup) container).addView(pageViews.get(position),0);
		return pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
