/*
 * Error callback for the fourth hot search list, showing errorMsg as a short toast from the
 * application context.
 */
package com.bin.fzh.index;

import android.app.Activity;
import android.widget.Toast;

import com.bin.fzh.base.Assistant;
import com.bin.http.ToastErrorCallback;

//异常处理
class ErrorToastCallback4 extends ToastErrorCallback {

	final HotSearchFragment4 fragment;

	ErrorToastCallback4(HotSearchFragment4 hotSearchFragment, Activity act) {
		super(act);
		fragment = hotSearchFragment;
	}

	@Override
	public void onError(String errorMsg) {
		// Unlike ErrorToastCallback, no loading dialog is dismissed here.
		Toast toast = Toast.makeText(Assistant.getContext(), errorMsg,
				Toast.LENGTH_SHORT);
		toast.show();
	}

}
