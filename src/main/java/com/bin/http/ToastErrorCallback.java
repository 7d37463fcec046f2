/*
 * Handles request failures by logging the message and showing a short toast with a fixed no-data
 * string, so the message text is not shown to the user.
 */
package com.bin.http;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bin.fzh.R;

public class ToastErrorCallback extends ErrorCallback {

	private Activity activity;

	public ToastErrorCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String msg) {
		Log.d("error:", msg);
		// The activity must be non-null because its resources supply the toast text.
		Toast toast = Toast.makeText(activity,
				activity.getResources().getString(R.string.text_nodata),
				Toast.LENGTH_SHORT);
		toast.show();
	}
}
