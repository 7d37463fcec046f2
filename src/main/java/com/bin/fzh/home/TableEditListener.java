/*
 * Click handler for a row's edit control: it opens EditNoteActivity with FROM "edit" and the row's
 * table name as OLDTABLENAME. The activity is started from NoteListFragment with request code 100,
 * so that fragment's onActivityResult receives the outcome.
 */
package com.bin.fzh.home;

import android.content.Intent;
import android.view.View;

import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.notbook.EditNoteActivity;
import com.bin.fzh.utils.LogUtils;

class TableEditListener implements View.OnClickListener {
	final TableInfoAdapter owner;
	final TableInfoBean bean;

	TableEditListener(TableInfoAdapter owner, TableInfoBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {

		LogUtils.showToast(owner.owner.getActivity(), "编辑");
		Intent intent = new Intent(owner.owner.getActivity(), EditNoteActivity.class);
		intent.putExtra("FROM", "edit");
		intent.putExtra("OLDTABLENAME", bean.getTablename());
		owner.owner.startActivityForResult(intent, 100);
	}
}
