/*
 * Shows the about page: it sets the layout, shows the header with the about title, and from
 * onResume and onPause reports page start and end to Umeng analytics under the name
 * "AboutUsActivity".
 */
package com.bin.fzh.mine;

import android.os.Bundle;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.my_about_us);
	}

	@Override
	protected void initData() {
		titleView.setText(getString(R.string.top_title_aboutus));
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		this.setHeadVisible(true);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}
	@Override
	public void onResume() {
		super.onResume();
		// The name passed to MobclickAgent.a here is the same string passed to MobclickAgent.b in onPause. Change both
		// together.
		MobclickAgent.onPageStart("AboutUsActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume, so each visible stretch counts as one page view.
		MobclickAgent.onPageEnd("AboutUsActivity");
	}
}
