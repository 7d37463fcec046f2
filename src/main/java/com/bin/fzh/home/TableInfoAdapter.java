/*
 * Binds each TableInfoBean row to its name, its formatted time, and its select and edit controls.
 * The controls are visible only while the owning NoteListFragment is in editMode, and the select
 * icon reflects isChecked.
 */
package com.bin.fzh.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.TableInfoBean;
import com.bin.fzh.utils.DateUtils;

import java.util.List;

class TableInfoAdapter extends BaseItemAdapter<TableInfoBean> {
	final NoteListFragment owner;

	TableInfoAdapter(NoteListFragment owner, Context context, List<TableInfoBean> mItems,
			int layoutId) {
		super(context, mItems, layoutId);
		this.owner = owner;
	}

	@Override
	public void bindItem(ViewHolder helper, TableInfoBean item) {
		helper.setText(R.id.tv_table_name, item.getTablename());
		helper.setText(R.id.tv_table_time,
				DateUtils.formatDate(item.getTime()));
		RelativeLayout edit = (RelativeLayout) helper.getView(R.id.rl_table_edite);
		ImageView select = ImageView.class.cast(helper.getView(R.id.tv_select));

		if (this.owner.editMode) {
			select.setVisibility(View.VISIBLE);
			edit.setVisibility(View.VISIBLE);

		} else {
			select.setVisibility(View.GONE);
			edit.setVisibility(View.GONE);

		}
		if (item.isChecked()) {
			select.setImageResource(R.drawable.note_select_sel);

		} else {
			select.setImageResource(R.drawable.note_select_nol);
		}
		// New listeners are created on every bind so that a recycled row view always acts on the
		// item it currently shows.
		select.setOnClickListener(new TableCheckListener(this, item));
		edit.setOnClickListener(new TableEditListener(this, item));
	}

}
