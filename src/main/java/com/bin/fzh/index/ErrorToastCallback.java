/*
 * Error callback for the first hot search list: it closes the loading dialog if open, then shows
 * the error text as a short toast.
 */
package com.bin.fzh.index;

import android.app.Activity;
import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.http.ToastErrorCallback;

class ErrorToastCallback extends ToastErrorCallback {

	final HotSearchFragment fragment;

	ErrorToastCallback(HotSearchFragment hotSearchFragment, Activity act) {
		super(act);
		fragment = hotSearchFragment;
	}

	@Override
	public void onError(String errorMsg) {
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		// Concatenating with "" turns a null message into the text "null" rather than passing null
		// to makeText.
		Toast toast = Toast.makeText(Assistant.getContext(), "" + errorMsg,
				Toast.LENGTH_SHORT);
		toast.show();
	}

}
