/*
 * Handles a tap in the font-size list by scheduling a FontSizeSaver to run 500 ms later.
 */
package com.bin.fzh.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

final class FontSizeClickListener implements DialogInterface.OnClickListener {
	
	final Context context;
	
	final String[] sizes;

	FontSizeClickListener(Context context,String[] sizes) {
		this.context = context;
		this.sizes = sizes;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// new Handler() binds to the looper of the thread delivering the click, so the saver runs
		// on that same thread.
		Handler handler = new Handler();
		handler.postDelayed(new FontSizeSaver(this,which,dialog), 500);

	}
}
