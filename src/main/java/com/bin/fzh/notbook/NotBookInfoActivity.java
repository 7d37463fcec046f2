/*
 * Shows the words of one notebook through NoteListFragment, with the notebook name from the TABLE
 * extra as its title. The home button switches edit mode: its text "0" or "1" records the state
 * and its background shows it. Back first leaves edit mode before it closes the screen.
 */
package com.bin.fzh.notbook;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
public class NotBookInfoActivity extends BaseActivity {

	private NoteListFragment noteFragment;
	private String tableName;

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
		// The title is set here from the extra, because tableName is still null until this line
		// runs.
		tableName = (String) this.getIntent().getSerializableExtra("TABLE");
		titleView.setText(tableName);
		homeButton.setVisibility(View.VISIBLE);

	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		// This sets the title from tableName, which holds null until initListeners has read the
		// extra.
		titleView.setText(tableName);
	}

	@Override
	protected void initOthers() {

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NotBookInfoActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NotBookInfoActivity");
	}

	@Override
	protected void onHomeClick() {
		super.onHomeClick();
		// The button's text is the state: "0" means normal and "1" means editing. Any other text
		// does nothing.
		if (homeButton.getText().equals("0")) {
			homeButton.setText("1");
			homeButton.setBackgroundResource(R.drawable.note_edit_sel);
			noteFragment.toggleEditMode();
		} else if (homeButton.getText().equals("1")) {
			homeButton.setText("0");
			homeButton.setBackgroundResource(R.drawable.note_edit_nol);
			noteFragment.toggleEditMode();
		}
	}

	@Override
	public void onBackPressed() {
		// exitEditMode returns false after leaving edit mode, so that back press is used up and
		// the screen stays open.
		if (noteFragment.exitEditMode()) {
			super.onBackPressed();
		}
	}

}
