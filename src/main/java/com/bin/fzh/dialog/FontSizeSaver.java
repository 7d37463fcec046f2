/*
 * Runs after the font-size delay. It parses the chosen list string as an int, stores it under the
 * "fontsize" preference and then dismisses the dialog.
 */
package com.bin.fzh.dialog;

import android.content.DialogInterface;

import com.bin.fzh.utils.PrefsUtils;

class FontSizeSaver implements Runnable {
	
	final FontSizeClickListener listener;

	final int which;

	final DialogInterface dialogInterface;

	FontSizeSaver(FontSizeClickListener listener, int which,
                  DialogInterface dialogInterface) {
		this.listener = listener;
		this.which = which;
		this.dialogInterface = dialogInterface;
	}

	@Override
	public void run() {
		// A list entry that is not a plain integer makes parseInt throw, and dismiss is then
		// skipped.
		PrefsUtils.putInt(listener.context, "fontsize",
				Integer.parseInt(listener.sizes[which]));

		dialogInterface.dismiss();
	}
}
