package com.bin.fzh.setting;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;

public class AboutVersionActivity extends BaseActivity {
	@Override
	protected void initContentView() {
		// Shares activity_base with the other settings screens; fl_base must exist in it for
		// initFragment.
		setContentView(R.layout.activity_base);

	}

	@Override
	protected void initTitle() {
		super.initTitle();
		setHeadVisible(true);
		titleView.setText(R.string.top_title_version);
	}

	@Override
	protected void initListener() {

	}


	@Override
	protected void initFragment() {

		// The version page holds no state of its own; AboutVersionFragment does the checking and
		// downloading.
		AboutVersionFragment versionFragment = new AboutVersionFragment();
		FragmentTransaction ft = getSupportFragmentManager().a();
		ft.b(R.id.fl_base, versionFragment);
		ft.h();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keep this name identical to the one in onPause.
		com.umeng.a.g.a("AboutVersionActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.g.b("AboutVersionActivity");
	}

	@Override
	protected void initData() {

	}
}
