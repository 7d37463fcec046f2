/*
 * Confirm button of the delete dialog for one long-pressed word. It removes the word from the
 * fragment's notebook table in the database, then drops the same position from the adapter and
 * refreshes the list.
 */
package com.bin.fzh.notbook;

import android.content.DialogInterface;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;

import com.bin.fzh.bean.BaseWordInfo;

class DeleteWordListener implements android.content.DialogInterface.OnClickListener {
	final NoteListFragment fragment;
	final AdapterContextMenuInfo menuInfo;

	DeleteWordListener(NoteListFragment fragment, AdapterContextMenuInfo menuInfo) {
		this.fragment = fragment;
		this.menuInfo = menuInfo;
	}

	@Override
	public void onClick(DialogInterface di, int i) {
		try {
			ListView listView = this.fragment.listView;

			// The position comes from the context-menu info captured when the menu was opened.
			int position = this.menuInfo.position;
			BaseWordInfo word = (BaseWordInfo) listView
					.getItemAtPosition(position);

			String wordName = word.getWordname();
			this.fragment.dao.deleteWord(wordName,this.fragment.tableName);
			System.err.println("要删除的word="+wordName);
			System.out.println("要删除的word="+wordName);
			// The same position is removed from the adapter, so the list matches the database
			// without reloading it.
			this.fragment.adapter.removeItem(position);
			this.fragment.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
