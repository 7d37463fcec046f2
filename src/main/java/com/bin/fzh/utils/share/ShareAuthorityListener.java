/*
 * Reports the end of a social SDK client operation for one platform with a success or error toast.
 */
package com.bin.fzh.utils.share;

import com.bin.fzh.R;
import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareAuthorityListener implements SocializeListeners.SocializeClientListener {
	final ShareHelper owner;
	final SHARE_MEDIA platform;
	ShareAuthorityListener(ShareHelper mapper,
			SHARE_MEDIA platform) {
		owner = mapper;
		this.platform = platform;
	}

	@Override
	public void onComplete(int status, SocializeEntity config) {
		String showText = owner.context
				.getString(R.string.text_release_authority_succ, platform
						.toString());
		// Any status other than 200 switches to the error text, which also carries the status;
		// status 500, for example, shows the error string filled with the platform name and 500.
		if (status != 200) {
			showText = owner.context.getString(
					R.string.text_release_authority_err, platform
							.toString(), status);
		}
		LogUtils.showToast(owner.context, showText);
	}

	@Override
	public void onStart() {

	}
}
