/*
 * Opens a new CustomInputDialog on each tap, using the FragmentManager of the host FirstFragment
 * and no tag.
 */
package com.bin.fzh.fragment;

import android.view.View;

import com.bin.fzh.dialog.CustomInputDialog;

class ShowDialogClickListener implements View.OnClickListener {
	ShowDialogClickListener(FirstFragment fragment) {
		this.fragment = fragment;
	}
	final FirstFragment fragment;

	@Override
	public void onClick(View view) {
		CustomInputDialog dialog = new CustomInputDialog();
		dialog.show(fragment.getFragmentManager(),null);
	}
}
