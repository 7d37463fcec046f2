/*
 * Once authorization succeeds, posts the prepared share to the SINA platform through the owner's
 * shareService. A SinaPostListener reports the result back to the same owner, while cancel, start
 * and error do nothing.
 */
package com.bin.fzh.utils.share;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
	final ShareHelper owner;
	SinaAuthListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

	@Override
	public void onStart(SHARE_MEDIA platform) {

	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {//第三方授权出现异常进行回调
	}

	@Override
	public void onComplete(Bundle value, SHARE_MEDIA platform) {//授权成功的回调
		// Always posts to SHARE_MEDIA.SINA, whatever platform the callback names.
		owner.shareService.postShare(owner.context,
				SHARE_MEDIA.SINA,
				new SinaPostListener(this));
	}
	
}
