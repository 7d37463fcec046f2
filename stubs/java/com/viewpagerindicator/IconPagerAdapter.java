/*
 * Stand-in for ViewPagerIndicator IconPagerAdapter (not served by any registry): a pager
 * adapter that also names an icon per page.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {

	int getIconResId(int index);

	int getCount();
}
