/*
 * Hosts DetailInfoFragment in fl_base and sets up the shared header with the title 字典 and a home
 * button labelled 帮助, which opens UseHelpActivity. Both the header back action and the system back
 * key set a result intent with requestCode and finish.
 */
package com.bin.fzh.dctionary;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.setting.UseHelpActivity;
import com.bin.fzh.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

public class DetialInfoActivity extends BaseActivity {

	private DetailInfoFragment detailFragment;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initData() {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		detailFragment = new DetailInfoFragment();
		trans.replace(R.id.fl_base, detailFragment);
		trans.commit();
		setHeadVisible(true);
	}

	@Override
	public void setHeadVisible(boolean visible) {
		super.setHeadVisible(visible);
		// Runs after super, so these settings apply on top of the base header. initData calls it
		// with true once the fragment transaction is committed.
		titleView.setText("字典");
		homeButton.setVisibility(View.VISIBLE);
		homeButton.setBackgroundResource(R.color.title);
		homeButton.setText("帮助");
		homeButton.setTextColor(getResources().getColor(R.color.white_text_color));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("DetialInfoActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("DetialInfoActivity");
	}

	@Override
	protected void onBackClick() {
		Intent intent = new Intent();
		// BaseActivity's requestCode is passed as the result code, with an empty intent.
		setResult(requestCode, intent);
		finish();
	}

	@Override
	protected void onHomeClick() {
		IntentUtils.startActivity(DetialInfoActivity.this, UseHelpActivity.class);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onBackPressed() {
		// closeActivity sets the result, finishes and returns true, so the default back handling
		// then runs as well.
		if (detailFragment.closeActivity()) {
			super.onBackPressed();
		}
	}

}
