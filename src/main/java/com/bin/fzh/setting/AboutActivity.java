package com.bin.fzh.setting;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 关于我们
 * 
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void initViews() {
		// activity_base supplies the fl_base container that initOthers fills with the page
		// content.
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		titleView.setText("关于我们");
	}

	@Override
	protected void initListeners() {

	}


	@Override
	protected void initOthers() {
		// A new fragment is created on every initOthers call and placed into fl_base.
		AboutUsFragment aboutUsFragment = new AboutUsFragment();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fl_base, aboutUsFragment);
		ft.commit();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The string passed here must match the one in onPause so the two calls pair up.
		MobclickAgent.onPageStart("AboutActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutActivity");
	}
}
