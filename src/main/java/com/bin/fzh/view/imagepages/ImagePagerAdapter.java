/*
 * Turns a list of image strings into pager pages, one new ImageFragment per entry at the same
 * position. The page count always equals the current list size.
 */
package com.bin.fzh.view.imagepages;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter{

	/**
	 * Shared by reference with callers through takeItems and setItems, so their edits change what
	 * getCount and getItem return.
	 */
	private List<String> items = new ArrayList<String>();
	
    public ImagePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}

	@Override
	public int getIconResId(int index) {
		return 0;
	}
	/**
	 * Empties the adapter's own list and returns it, so the caller can refill the pages in place.
	 */
	public List<String> takeItems(){
		items.clear();
		return items;
	}
	/**
	 * Keeps the caller's list rather than a copy.
	 */
	public void setItems(List<String> items) {
		this.items = items;
	}
}
