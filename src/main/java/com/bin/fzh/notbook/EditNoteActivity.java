/*
 * Host screen for EditNoteFragment, which creates or renames a notebook. The title reads create or
 * edit according to the FROM extra. Back hides the keyboard, returns RESULT_CODE_UPDATED and
 * closes.
 */
package com.bin.fzh.notbook;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;
public class EditNoteActivity extends BaseActivity {

	/**
	 * Separate from the fragment's own from field; it is only used here to choose the title.
	 */
	private String from = "ed";

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_base);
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
		MobclickAgent.onPageStart("EditNoteActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditNoteActivity");
	}

	@Override
	protected void initData() {
		// The fragment reads the same intent extras itself, so no arguments are passed to it.
		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_base, new EditNoteFragment());
		transaction.commit();
	}

	@Override
	protected void initHeadView() {
		super.initHeadView();
		setHeadVisible(true);
		from = this.getIntent().getStringExtra(EditNoteFragment.EXTRA_FROM);
		System.out.println("------from-  setHeadVisable----->" + from);
		// Only the exact value "CREATE" gives the create title; a missing extra or any other value
		// counts as editing.
		if (from != null && from.equals("CREATE")) {
			titleView.setText("新建笔记本");
		} else {
			titleView.setText("编辑笔记本");
		}
	}

	@Override
	protected void onBackClick() {
		super.onBackClick();
		// The keyboard is hidden using the focused view's window token; with no focused view there
		// is nothing to hide.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View view = getCurrentFocus();
		if (view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		Intent data = new Intent();
		// Back always reports RESULT_CODE_UPDATED, including when nothing was saved.
		setResult(EditNoteFragment.RESULT_CODE_UPDATED, data);
		finish();
	}

}
