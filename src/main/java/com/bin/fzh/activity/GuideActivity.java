/*
 * Shows a swipeable first-run guide of four full-screen images with a row of indicator dots, and
 * reveals the enter button only on the last page. onCreate builds the pager, then the dot row,
 * then binds the button. Page changes reach selectPage through onPageSelected, which keeps
 * currentPage and the disabled dot in step. GuideButtonListener reads fromPage to choose between
 * just closing and opening the main screen, and in the second case it also calls markGuideShown.
 */
package com.bin.fzh.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bin.fzh.R;
import com.bin.fzh.adapter.ArrayViewPagerAdapter;
import com.bin.fzh.database.DatabaseCopier;

import java.util.ArrayList;

public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private Button enterButton;
	private ArrayViewPagerAdapter guideAdapter;
	private ArrayList<View> pageViews;
	private ImageView[] indicators; // 滑动的小点
	private int currentPage;
	/**
	 * Taken from the FROM intent extra; it is null when the extra is absent, which
	 * GuideButtonListener treats like any value other than SETING.
	 */
	String fromPage = "";

	// 指导页面
	private static final int[] GUIDE_IMAGES = { R.drawable.biz_ad_new_version1_img0, R.drawable.biz_ad_new_version1_img1, R.drawable.biz_ad_new_version1_img2, R.drawable.biz_ad_new_version1_img3, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		findViews();
		initPager();
		bindListeners();
		fromPage = getIntent().getStringExtra("FROM");
	}

	protected void findViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		enterButton = (Button) findViewById(R.id.btn_into);
	}

	protected void initPager() {
		pageViews = new ArrayList<View>();
		// The adapter wraps pageViews while it is still empty; populatePages fills the list before
		// the adapter is attached to the pager.
		guideAdapter = new ArrayViewPagerAdapter(pageViews);
		populatePages();
		DatabaseCopier.copyDatabaseIfMissing(this);
	}

	protected void bindListeners() {
		enterButton.setOnClickListener(new GuideButtonListener(this));
	}

	private void populatePages() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(params);
			iv.setImageResource(GUIDE_IMAGES[i]);
			pageViews.add(iv);
		}
		viewPager.setAdapter(guideAdapter);
		viewPager.setOnPageChangeListener(this);
		initIndicators();
	}

	private void initIndicators() {
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.ll);
		// Takes the first GUIDE_IMAGES.length children of the ll layout as dots, so that layout
		// must hold at least four ImageView children. A disabled dot marks the current page, which
		// is why dot 0 starts disabled.
		this.indicators = new ImageView[GUIDE_IMAGES.length];
		for (int i = 0; i < GUIDE_IMAGES.length; i++) {
			indicators[i] = (ImageView) layout.getChildAt(i);
			indicators[i].setPadding(30, 0, 30, 0);
			indicators[i].setEnabled(true);
			indicators[i].setTag(Integer.valueOf(i));
		}
		currentPage = 0;
		indicators[currentPage].setEnabled(false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectPage(position);
	}

	private void selectPage(int position) {
		// Ignores positions outside 0..3 and a repeat of the current page. For example, moving
		// from page 0 to page 3 disables dot 3, re-enables dot 0 and shows the enter button, since
		// 3 is the last index.
		if (position < 0 || position > GUIDE_IMAGES.length - 1 || currentPage == position) {
			return;
		}
		indicators[position].setEnabled(false);
		indicators[currentPage].setEnabled(true);
		currentPage = position;
		if (position == GUIDE_IMAGES.length - 1) {
			enterButton.setVisibility(View.VISIBLE);
		} else {
			enterButton.setVisibility(View.GONE);
		}
	}

	final void markGuideShown() {
		// Stores isFirstIn=false in the welcome preferences, the flag SplashActivity reads to
		// choose between the guide and the main screen; commit writes synchronously.
		SharedPreferences settings = getSharedPreferences("welcome", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("isFirstIn", false);
		editor.commit();
	}

}
