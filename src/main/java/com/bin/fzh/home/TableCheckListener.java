/*
 * Click handler for a notebook row's select icon: it flips the bean's checked flag and swaps the
 * icon to match. It then asks the owning NoteListFragment, through the adapter, to recompute the
 * select-all state.
 */
package com.bin.fzh.home;

import android.view.View;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.bean.TableInfoBean;

class TableCheckListener implements View.OnClickListener {
	final TableInfoAdapter owner;
	final TableInfoBean bean;

	TableCheckListener(TableInfoAdapter owner, TableInfoBean bean) {
		this.owner = owner;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		bean.setIsChecked(!bean.isChecked());
		if (bean.isChecked()) {
			ImageView.class.cast(v).setImageResource(R.drawable.note_select_sel);
		} else {
			ImageView.class.cast(v).setImageResource(R.drawable.note_select_nol);
		}
		owner.owner.syncSelectAllState();
	}
}
