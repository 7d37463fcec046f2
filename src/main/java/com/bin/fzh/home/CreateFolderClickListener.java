/*
 * Reads the trimmed input and gives exactly one toast, checking in this order: empty, illegal
 * characters, created, or already existing. Only a createTable result of 1 counts as success; then
 * the fragment's noteList is reloaded from noteDao and passed to noteAdapter.
 */
package com.bin.fzh.home;

import android.content.DialogInterface;
import android.widget.EditText;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.StringUtils;

/**
 * OK button of the new-notebook dialog. It creates a notebook named by the input, with the same
 * checks as EditNoteFragment, then reloads the list.
 */
class CreateFolderClickListener implements DialogInterface.OnClickListener {
	final NoteListFragment.CreateNoteClickListener owner;
	final EditText nameEdit;

	CreateFolderClickListener(NoteListFragment.CreateNoteClickListener owner, EditText nameEdit) {
		this.owner = owner;
		this.nameEdit = nameEdit;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NoteListFragment fragment = owner.fragment;
		// The input is trimmed first, so "  work  " becomes "work" and an input of only spaces
		// counts as empty.
		String tableName = nameEdit.getText().toString().trim();
		if (tableName.equals("")) {
			LogUtils.showToast(fragment.getActivity(), fragment.getString(R.string.isnull));
		} else if (StringUtils.containsIllegalChars(tableName)) {
			LogUtils.showToast(fragment.getActivity(), fragment.getString(R.string.feifa));
		} else if (fragment.noteDao.createTable(tableName) == 1) {
			LogUtils.showToast(fragment.getActivity(), fragment.getString(R.string.createsuccess));
			// The list is read again from the database rather than appended to, so it matches what
			// the database now holds.
			fragment.noteList = fragment.noteDao.getTableInfos();
			fragment.noteAdapter.setItems(fragment.noteList);
			fragment.noteAdapter.notifyDataSetChanged();
		} else {
			LogUtils.showToast(fragment.getActivity(), fragment.getString(R.string.exite));
		}
	}
}
