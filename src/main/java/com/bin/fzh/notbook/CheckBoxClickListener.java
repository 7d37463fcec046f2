/*
 * Click handler for one word row's select icon. It flips that word's checked flag, redraws only
 * the clicked icon, and then asks the owning fragment to recompute its select-all state.
 */
package com.bin.fzh.notbook;

import android.view.View;
import android.widget.ImageView;

import com.bin.fzh.R;
import com.bin.fzh.bean.BaseWordInfo;

class CheckBoxClickListener implements View.OnClickListener {
	final WordListAdapter adapter;
	final BaseWordInfo wordInfo;	
	
	CheckBoxClickListener(WordListAdapter adapter,
			BaseWordInfo wordInfo) {
		this.adapter = adapter;
		this.wordInfo = wordInfo;
	}

	@Override
	public void onClick(View view) {
		wordInfo
				.setIsChecked(!wordInfo.isChecked());

		if (wordInfo.isChecked()) {
			// The view must be an ImageView, because the cast throws otherwise; only this icon is
			// updated, and the adapter is not notified.
			ImageView.class.cast(view).setImageResource(
					R.drawable.note_select_sel);
		} else {
			ImageView.class.cast(view).setImageResource(
					R.drawable.note_select_nol);
		}
		this.adapter.fragment.refreshSelectAllState();
	}
}
