/*
 * Hosts SceneDialogFragment in the fl_base container of the shared base layout and shows the
 * header with this screen's title. Unlike the other index screens, it makes no analytics page
 * calls.
 */
package com.bin.fzh.index;

import android.support.v4.app.FragmentTransaction;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;

/** 
 * @description	 实用900句
 */
public class SceneDailogActivity extends BaseActivity {

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initData() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Uses replace, so the container holds only this fragment.
		transaction.replace(R.id.fl_base, new SceneDialogFragment());
		transaction.commit();
		setHeadVisible(true);
	}

	@Override
	public void setHeadVisible(boolean visible) {
		// The title is set after super so it overrides the base header.
		super.setHeadVisible(visible);
		titleView.setText("实用900句");
	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected void initOthers() {

	}
	
}
