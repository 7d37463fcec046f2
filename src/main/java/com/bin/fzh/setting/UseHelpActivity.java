/*
 * Hosts the usage-help screen. It inflates activity_base, gives the header a fixed title, and in
 * initOthers puts a new UseHelpFragment into fl_base. Page start and end are reported to
 * MobclickAgent in onResume and onPause.
 */
package com.bin.fzh.setting;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 *  * 使用帮助
 * 
 */
public class UseHelpActivity extends BaseActivity {

	@Override
	protected void initViews() {
		// fl_base, used by initOthers, comes from this layout.
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {
		UseHelpFragment commentFragment = new UseHelpFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_base, commentFragment);
		ft.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UseHelpActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UseHelpActivity");
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText("使用帮助");
	}

	@Override
	protected void initData() {

	}
}
