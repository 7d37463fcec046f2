/*
 * Form with a single name field that either creates a notebook table or renames an existing one.
 * initData reads the FROM and OLDTABLENAME extras from the host activity's intent. The confirm
 * button calls submit, which chooses createTable when FROM is "CREATE" and updateTable in every
 * other case. After a successful save the fragment hides the keyboard, sets RESULT_CODE_SAVED on
 * the activity and finishes it; every rejection shows a toast and keeps the screen open.
 */
package com.bin.fzh.notbook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.bin.fzh.R;
import com.bin.fzh.base.BaseFragment;
import com.bin.fzh.database.TableDao;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.StringUtils;

public class EditNoteFragment extends BaseFragment implements OnClickListener {

	/**
	 * Set after a successful create or rename.
	 */
	public static final int RESULT_CODE_SAVED = 100;
	/**
	 * Set by EditNoteActivity when the user leaves through back.
	 */
	public static final int RESULT_CODE_UPDATED = 101;
	public static final String EXTRA_OLD_TABLE_NAME = "OLDTABLENAME";
	public static final String EXTRA_FROM = "FROM";

	private EditText nameInput;
	private Button confirmButton;
	/**
	 * Replaced in initData by the intent extra, which can be null when the extra is absent.
	 */
	private String oldTableName = "";

	private TableDao noteDao = null;
	private String from = "ed";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		layoutId = R.layout.layout_edit_note;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView() {
		nameInput = (EditText) rootView.findViewById(R.id.et_new_table_name);
		confirmButton = (Button) rootView.findViewById(R.id.btn_update_ok);
	}

	@Override
	protected void initData() {
		oldTableName = getActivity().getIntent().getStringExtra(EXTRA_OLD_TABLE_NAME);
		from = getActivity().getIntent().getStringExtra(EXTRA_FROM);
		// With no old name the field stays empty, as it does when creating.
		if (oldTableName != null) {
			nameInput.setText(oldTableName);
		}
		noteDao = new TableDao(getActivity());
	}

	@Override
	protected void initListener() {
		confirmButton.setOnClickListener(this);

	}

	@Override
	protected void initContainer() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_update_ok:
			submit();
			break;

		default:
			break;
		}
	}

	private void submit() {
		// Any value other than "CREATE" takes the rename path.
		if (from.equals("CREATE")) {
			createTable();
		} else {
			updateTable();
		}
	}

	/**
	 * 创建笔记本
	 */
	private void createTable() {
		// The name is trimmed, so input made only of spaces counts as empty.
		String tableName = nameInput.getText().toString().trim();
		if (!tableName.equals("")) {
			// Checks run in this order: empty name, then illegal characters, then the result of
			// the database call.
			if (!StringUtils.containsIllegalChars(tableName)) {
				TableDao noteDao = new TableDao(getActivity());
				int result = noteDao.createTable(tableName);
				// A result of 1 means the table was created; any other value is shown as the table
				// already existing.
				if (result == 1) {
					LogUtils.showToast(getActivity(), getString(R.string.createsuccess));
					// 软键盘消失
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					View view = getActivity().getCurrentFocus();
					if (view != null) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
					Intent data = new Intent();
					getActivity().setResult(RESULT_CODE_SAVED, data);
					getActivity().finish();
				} else {
					LogUtils.showToast(getActivity(), getString(R.string.exite));
				}
			} else {
				LogUtils.showToast(getActivity(), getString(R.string.feifa));
			}

		} else {
			LogUtils.showToast(getActivity(), getString(R.string.isnull));
		}

	}

	/**
	 * 更新笔记本名字
	 */
	private void updateTable() {
		String newTableName = nameInput.getText().toString().trim();
		// An empty name is refused as createTable refuses it.
		if (newTableName.equals("")) {
			LogUtils.showToast(getActivity(), getString(R.string.isnull));
			return;
		}

		// Saving the unchanged name is refused with its own toast and makes no database call.
		if (!oldTableName.equals(newTableName)) {
			if (!StringUtils.containsIllegalChars(newTableName)) {
				int r = noteDao.renameTable(oldTableName, newTableName);
				// Only a result of 1 counts as a successful rename; the same result code as for
				// create is returned.
				if (r == 1) {
					LogUtils.showToast(getActivity(),
							getString(R.string.text_note_edit_succ));
					// 软键盘消失
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					View view = getActivity().getCurrentFocus();
					if (view != null) {
						imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}

					Intent data = new Intent();
					getActivity().setResult(RESULT_CODE_SAVED, data);
					getActivity().finish();

				} else {
					LogUtils.showToast(getActivity(),
							getString(R.string.text_note_edit_err));
				}
			} else {
				LogUtils.showToast(getActivity(), getString(R.string.feifa));
			}
		} else {
			LogUtils.showToast(getActivity(),
					getString(R.string.text_note_edit_sanme));
		}

	}
}
