/*
 * Success callback for a head-icon upload. It closes the progress dialog, and if the server
 * reports success it saves the returned icon URL and shows the uploaded local file in the
 * activity's head image.
 */
package com.bin.fzh.mine;

import com.bin.fzh.R;
import com.bin.fzh.base.Assistant;
import com.bin.fzh.bean.HeadIcon;
import com.bin.http.JsonCallback;
import com.bin.fzh.utils.DisplayOptions;
import com.bin.fzh.utils.LogUtils;
import com.bin.fzh.utils.PrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class UpdateHeadCallback extends JsonCallback<HeadIcon> {

	final UserInfoActivity activity;
	/**
	 * The local image that was uploaded; it is shown directly instead of downloading the URL the
	 * server returns.
	 */
	final File file;

	UpdateHeadCallback(UserInfoActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void onSuccess(HeadIcon headIcon) {
		if (this.activity.progressDialog != null) {
			this.activity.progressDialog.dismiss();
			this.activity.progressDialog = null;
		}
		// Only code state 1 is handled; any other state just closes the dialog without a message.
		if (headIcon.getCodeState() == 1) {
			LogUtils.showToast(Assistant.getContext(),
					this.activity.getString(R.string.toast_updata_avatar));
			// The server's icon URL is saved under the preference key "icon".
			PrefsUtils.putString(this.activity, "icon", headIcon.getData().getIcon());
			ImageLoader.getInstance().displayImage("file://" + this.file.getAbsolutePath(),
					this.activity.headImage,
					DisplayOptions.createOptions(R.drawable.my_icon_head_nor,
							R.drawable.my_icon_head_nor,
							R.drawable.my_icon_head_nor, false, false, false));

		}
	}
}
