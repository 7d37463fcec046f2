/*
 * Shows two list dialogs. One lists the strings in StrArrayContent.zihao and passes the tapped
 * index to FontSizeClickListener; the other lists a string-array resource and passes the tap to
 * SimpleStyleClickListener.
 */
package com.bin.fzh.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;

import com.bin.fzh.R;
import com.bin.fzh.data.StrArrayContent;

public class ChoiceDialogs {
	public static void showFontSizeDialog(Context context) {
		// The listener gets the same array, so the tapped index maps back to the exact string that
		// was shown.
		String[] list=StrArrayContent.zihao;
		AlertDialog.Builder tDialog = new AlertDialog.Builder(context);
		tDialog.setItems(list, new FontSizeClickListener(
				context,list));
		tDialog.create().show();
	}
	public static void showSimpleStyleDialog(Context context) {
		Resources res=context.getResources();
		AlertDialog.Builder tDialog = new AlertDialog.Builder(context);
		tDialog.setItems(res.getStringArray(R.array.list_simpleorno_list),
				new SimpleStyleClickListener(context));
		tDialog.show();
	}
}
