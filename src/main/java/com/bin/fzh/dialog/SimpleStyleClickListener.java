/*
 * Saves the item tapped in the list from showSimpleStyleDialog: the first item stores 0 under
 * "simplestyle", and any other item stores 1.
 */
package com.bin.fzh.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.bin.fzh.utils.PrefsUtils;

final class SimpleStyleClickListener implements DialogInterface.OnClickListener {
	
	final Context context;

	SimpleStyleClickListener(Context context) {
		this.context = context;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which==0){
			PrefsUtils.putInt(context, "simplestyle",0);
		}else{
			PrefsUtils.putInt(context, "simplestyle",1);
		}
	}
}
