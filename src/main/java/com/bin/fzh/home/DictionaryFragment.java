/*
 * Hosts three dictionary search pages, by character, pinyin and radical, in a swipeable pager
 * under a styled tab strip, and reports visits to Umeng analytics. initView looks up the strip and
 * pager. initData must run after it, because it attaches the pager adapter, binds the strip to the
 * pager and then styles the strip. Page start and end events are paired across resume, pause and
 * hide changes, so each visible period is counted once.
 */
package com.bin.fzh.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.base.BaseNavFragment;
import com.bin.fzh.dctionary.BushouSearchFragment;
import com.bin.fzh.dctionary.HanziSearchFragment;
import com.bin.fzh.dctionary.PinyinSearchFragment;
import com.bin.fzh.listener.SearchListener;
import com.bin.timeset.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DictionaryFragment extends BaseNavFragment implements View.OnClickListener, SearchListener {

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Each is created lazily by TabPagerAdapter.getItem, at most once per DictionaryFragment
	 * instance, and is public so other code can reach the live search pages.
	 */
	public HanziSearchFragment charFragment;
	public BushouSearchFragment radicalFragment;
	public PinyinSearchFragment pinyinFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Chooses the pager layout before the base class builds the view.
		layoutId = R.layout.fragment_viewpage;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name is kept exactly as written, so start and end events always match each
		// other.
		MobclickAgent.onPageStart("DctionaryFragment");
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DctionaryFragment");
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Hiding and showing a fragment does not pause or resume it, so this keeps page tracking
		// paired when the fragment is switched by show and hide.
		if (hidden) {
			MobclickAgent.onPageEnd("DctionaryFragment");
		} else {
			MobclickAgent.onPageStart("DctionaryFragment");
		}
	}

	@Override
	protected void initView() {
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
	}

	@Override
	protected void initData() {
		// The adapter must be set before tabStrip.setViewPager, which reads page count and titles
		// from it; styling comes afterwards.
		setupViewPager();
		setupTabStrip();
	}

	@Override
	protected void initListener() {

	}

	@Override
	public void onClick(View v) {
	}

	public void setupViewPager() {
		viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
		// With only three pages, a limit of 3 keeps every search page alive, so switching tabs
		// never recreates their views.
		viewPager.setOffscreenPageLimit(3);
		tabStrip.setViewPager(viewPager);
	}

	@SuppressLint("NewApi")
	private void setupTabStrip() {
		tabStrip.setIndicatorColor(getResources().getColor(R.color.title));
		tabStrip.setDividerColor(getResources().getColor(R.color.cut_line));
		tabStrip.setDividerPadding(15);
		tabStrip.setBackgroundColor(getResources().getColor(R.color.divider1_color_f7));
		// These convert dp to pixels for the current screen, so on a density of 2.0 the underline
		// is 2 px and the indicator 6 px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
		tabStrip.setSelectedTextColor(getResources().getColor(R.color.title));
		// getDimension already returns pixels; the cast truncates the fraction.
		tabStrip.setTextSize((int) getResources().getDimension(R.dimen.text_siez_16));
		// Tabs stretch to share the strip's width instead of sizing to their text.
		tabStrip.setShouldExpand(true);
	}

	@Override
	public void onQuerySubmit(String queryText) {

	}

	@Override
	public void onQueryChanged(String newText) {

	}

	public class TabPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The order must match the switch in getItem: 0 is character, 1 is pinyin, 2 is radical.
		 * getCount follows the length of this array.
		 */
		private final String[] titles = { "汉字查找", "拼音查找", "部首查找" };

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 to 2 occur, because getCount returns 3; any other value would
			// return null.
			BaseFragment baseFragment = null;
			switch (position) {
			case 0:
				// An existing instance is reused, so each page keeps its state if the pager asks
				// for it again.
				if (charFragment == null)
					charFragment = new HanziSearchFragment();
				baseFragment = charFragment;
				break;
			case 1:
				if (pinyinFragment == null)
					pinyinFragment = new PinyinSearchFragment();
				baseFragment = pinyinFragment;
				break;
			case 2:
				if (radicalFragment == null)
					radicalFragment = new BushouSearchFragment();
				baseFragment = radicalFragment;
				break;
			}
			return baseFragment;
		}
	}

	public void initRequestParams() {
		RequestParams requestParams = new RequestParams();
		requestParams.addBodyParameter("userName","");
		requestParams.addBodyParameter("passWord","");
		new RequestParams();
		requestParams.addBodyParameter("packageId", "0");
	}

}
