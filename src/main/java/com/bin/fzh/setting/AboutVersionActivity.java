/*
 * Hosts the version screen. It uses the shared activity_base layout, shows a visible header titled
 * from top_title_version, and in initOthers places a new AboutVersionFragment into fl_base.
 * onResume and onPause pair MobclickAgent page start and end calls under one page name.
 */
package com.bin.fzh.setting;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AboutVersionActivity extends BaseActivity {
	@Override
	protected void initViews() {
		// Shares activity_base with the other settings screens; fl_base must exist in it for
		// initOthers.
		setContentView(R.layout.activity_base);

	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText(R.string.top_title_version);
	}

	@Override
	protected void initListeners() {

	}


	@Override
	protected void initOthers() {

		AboutVersionFragment versionFragment = new AboutVersionFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_base, versionFragment);
		ft.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The name must match the one passed to onPageEnd in onPause so the two calls pair up.
		MobclickAgent.onPageStart("AboutVersionActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutVersionActivity");
	}

	@Override
	protected void initData() {

	}
}
