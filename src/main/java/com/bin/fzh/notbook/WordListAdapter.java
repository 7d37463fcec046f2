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

/**
 * Binds one word row. Its checkbox image shows only while the fragment is in edit mode.
 */
class WordListAdapter extends BaseItemAdapter<BaseWordInfo> {

	final NoteListFragment fragment;

	WordListAdapter(NoteListFragment paramNoteListFragment,
			Context paramContext,
			List paramList, int paramInt) {
		super(paramContext, paramList, paramInt);
		this.fragment = paramNoteListFragment;
	}

	@Override
	public void bindItem(ViewHolder paramViewHolder,
			BaseWordInfo paramBaseWordInfo) {
		paramViewHolder.setText(R.id.tv_note_word, paramBaseWordInfo.getWordname());
		paramViewHolder.setText(R.id.tv_pinyinshow, paramBaseWordInfo.getPinyin());
		paramViewHolder.setText(R.id.tv_showbs, paramBaseWordInfo.getBushou());
		paramViewHolder.setText(R.id.tv_bihuashow, paramBaseWordInfo.getBh());

		paramViewHolder.setText(R.id.tv_addTime, DateUtils.formatDate(paramBaseWordInfo
				.getTime()));
		// The cast throws ClassCastException if tv_select is not an ImageView.
		ImageView localImageView = ImageView.class
				.cast(paramViewHolder
						.getView(R.id.tv_select));

		// The icon, listener and visibility are set on every bind in both branches, so no earlier
		// row's state carries over.
		if (paramBaseWordInfo.isChecked()) {
			localImageView.setImageResource(R.drawable.note_select_sel);
		} else {
			localImageView.setImageResource(R.drawable.note_select_nol);
		}
		// A fresh listener per bind ties the click to this row's item.
		localImageView.setOnClickListener(new CheckBoxClickListener(this,
				paramBaseWordInfo));

		if (this.fragment.editMode) {
			localImageView.setVisibility(View.VISIBLE);
		} else {
			localImageView.setVisibility(View.GONE);
		}
	}
}
