/*
 * Hosts VideoPlayFragment in the fl_base container of the shared base layout and shows the header
 * titled for the short-video section. It makes no analytics page calls.
 */
package com.bin.fzh.index;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;

/** 
 * @description	视频相关内容
 */
public class VidoPlayActivity extends BaseActivity {

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initData() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Uses replace, so the container holds only this fragment.
		transaction.replace(R.id.fl_base, new VideoPlayFragment());
		transaction.commit();
		setHeadVisible(true);
	}

	@Override
	public void setHeadVisible(boolean visible) {
		// The title is set after super so it overrides the base header.
		super.setHeadVisible(visible);
		titleView.setText("福州话小视频");
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}

}
