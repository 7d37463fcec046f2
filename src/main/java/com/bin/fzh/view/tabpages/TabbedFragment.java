/*
 * Builds a tabbed pager from the fragment's arguments: "classname" lists page fragment classes and
 * "title" gives the tab labels. Each class is instantiated by reflection into the fragments list,
 * which the inner TabPagerAdapter serves by position while the tab strip is linked to the pager.
 * initPages uses viewPager and tabStrip, so initView must already have assigned them.
 */
package com.bin.fzh.view.tabpages;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.lidroid.xutils.http.RequestParams;
import com.bin.fzh.R;
import com.bin.fzh.base.BaseNavFragment;
import com.bin.fzh.listener.SearchListener;
import com.bin.timeset.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TabbedFragment extends BaseNavFragment implements OnClickListener, SearchListener  {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private String[] titles;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private List<String> classNames =new ArrayList<String>();
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Set before delegating so the base class has this layout when it builds the view.
		layoutId = R.layout.fragment_viewpage;
		return super.onCreateView(inflater, container,savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		System.out.println("======重新获取第1个======");
	}
	
	@Override
	protected void initView() {
		 tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		 viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
	}

	@Override
	protected void initData() {
		initPages();
		styleTabs();
	}

	@Override
	protected void initListener() {
		
	}
	
	@Override
	public void onClick(View v) {
	    
	}
	
	public void initPages() {
		classNames = getArguments().getStringArrayList("classname");
		titles = getArguments().getStringArray("title");
		
		// titles must already be assigned, because TabPagerAdapter copies the array when it is
		// constructed; fragments can still be filled afterwards since getItem reads that list when
		// called.
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
		// Keeps up to four pages on each side of the current one alive instead of destroying them.
		viewPager.setOffscreenPageLimit(4);
		
		// instantiate each page fragment from its class name
		for(int i=0;i<classNames.size();i++){
			try {
				// If a class is not found, nothing is added, so every later fragment moves up one
				// index relative to its title.
				Class<?> clazz = Class.forName(classNames.get(i));
				Fragment mFragment = null;
				try {
					// Needs a public no-argument constructor; an InstantiationException leaves
					// null in the list at this position.
					mFragment = (Fragment)clazz.newInstance();
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				}
				fragments.add(mFragment);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (Fragment.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Done after setAdapter so the strip can take its tabs and titles from the pager's
		// adapter.
		tabStrip.setViewPager(viewPager);
	}

	// styles the tabs
	@SuppressLint("NewApi")
	private void styleTabs() {
		tabStrip.setIndicatorColor(0xffffffff);
		tabStrip.setDividerColor(0x00000000);
		tabStrip.setBackgroundColor(getResources().getColor(R.color.title));
		// The density-independent sizes become truncated pixel counts; at density 2.0, 1dp gives a
		// 2px underline and 3dp a 3px indicator.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics()));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
						.getDisplayMetrics()));
		tabStrip.setTextColor(0xffffffff); 
		
	}
	
	@Override
	public void onQuerySubmit(String searchCx) {
		
	}

	@Override
	public void onQueryChanged(String query) {
		
	}	
	public void buildRequestParams(){
		RequestParams args = new RequestParams();
		args.addBodyParameter("userName", "");
		args.addBodyParameter("passWord", "");
		
		new RequestParams();
		args.addBodyParameter("packageId", "0");
	}
	
	public class TabPagerAdapter extends FragmentPagerAdapter {
		
		/**
		 * Holds the array reference taken at construction; reassigning the outer titles later does
		 * not change these tabs.
		 */
		private final String[] titles = TabbedFragment.this.titles;

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			// Tab count follows titles while getItem indexes fragments, so both must line up
			// position for position.
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}
}
