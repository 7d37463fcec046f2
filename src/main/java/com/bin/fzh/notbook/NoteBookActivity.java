/*
 * Notebook list screen with a fixed title. It hosts the NoteListFragment imported from the home
 * package and adds an edit toggle on the home button. Back reaches the default handling only when
 * the fragment's handleBackPressed returns true.
 */
package com.bin.fzh.notbook;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.bin.fzh.home.NoteListFragment;
import com.umeng.analytics.MobclickAgent;
public class NoteBookActivity extends BaseActivity {

	private NoteListFragment noteFragment;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_base);
	}

	@Override
	protected void initData() {
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		noteFragment = new NoteListFragment();
		transaction.replace(R.id.fl_base, noteFragment);
		transaction.commit();
	}

	@Override
	protected void initListeners() {
		titleView.setText("笔记本");
		homeButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
	}

	@Override
	protected void initOthers() {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoteBookActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoteBookActivity");
	}

	@Override
	protected void onHomeClick() {
		super.onHomeClick();
		// The home button's text holds the edit state, "0" for off and "1" for on; the background
		// is swapped to match.
		TextView edit = getHomeButton();
		if (edit.getText().equals("0")) {
			edit.setText("1");
			edit.setBackgroundResource(R.drawable.note_edit_sel);
			// Both branches call the fragment's toggleEditMode after updating the button, so the
			// button and the fragment change together.
			noteFragment.toggleEditMode();
		} else if (edit.getText().equals("1")) {
			edit.setText("0");
			edit.setBackgroundResource(R.drawable.note_edit_nol);
			noteFragment.toggleEditMode();
		}
	}

	@Override
	public void onBackPressed() {
		// When handleBackPressed returns false, the press is used up and the activity stays open.
		if (noteFragment.handleBackPressed()) {
			super.onBackPressed();
		}
	}

}
