/*
 * Adapter for the notebook word rows. It fills each row's text fields and the add time, draws the
 * select icon from the word's checked flag, and shows that icon only while the owning fragment is
 * in edit mode.
 */
package com.bin.fzh.notbook;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.adapter.BaseItemAdapter;
import com.bin.fzh.base.ViewHolder;
import com.bin.fzh.bean.BaseWordInfo;
import com.bin.fzh.utils.DateUtils;

import java.util.List;

class WordListAdapter extends BaseItemAdapter<BaseWordInfo> {

	final NoteListFragment fragment;

	WordListAdapter(NoteListFragment fragment,
			Context context,
			List items, int itemLayoutId) {
		super(context, items, itemLayoutId);
		this.fragment = fragment;
	}

	@Override
	public void bindItem(ViewHolder holder,
			BaseWordInfo word) {
		holder.setText(R.id.tv_note_word, word.getWordname());
		holder.setText(R.id.tv_pinyinshow, word.getPinyin());
		holder.setText(R.id.tv_showbs, word.getBushou());
		holder.setText(R.id.tv_bihuashow, word.getBh());

		// The stored time is formatted by DateUtils before it is shown.
		holder.setText(R.id.tv_addTime, DateUtils.formatDate(word
				.getTime()));
		ImageView selectIcon = ImageView.class
				.cast(holder
						.getView(R.id.tv_select));

		if (word.isChecked()) {
			selectIcon.setImageResource(R.drawable.note_select_sel);
		} else {
			selectIcon.setImageResource(R.drawable.note_select_nol);
		}
		// A new listener is set on every bind, so the icon always acts on the word the row is
		// showing at that moment.
		selectIcon.setOnClickListener(new CheckBoxClickListener(this,
				word));

		// editMode is read on every bind, so the fragment's notifyDataSetChanged after toggling is
		// what shows or hides the icons.
		if (this.fragment.editMode) {
			selectIcon.setVisibility(View.VISIBLE);
		} else {
			selectIcon.setVisibility(View.GONE);
		}
	}
}
