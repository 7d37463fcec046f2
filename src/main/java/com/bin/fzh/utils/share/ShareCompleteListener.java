/*
 * When the social SDK reports a post with status code 200, sends the ShareHelper's shareType as an
 * otherwise empty message to its handler; other codes are ignored.
 */
package com.bin.fzh.utils.share;

import android.os.Message;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCompleteListener implements SocializeListeners.SnsPostListener {
	final ShareHelper owner;
	ShareCompleteListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postInfo) {
		if (stCode == 200) {
			Message message = new Message();
			// shareType is read at completion time rather than when the listener was built, so it
			// reflects the owner's latest value.
			message.what = owner.shareType;
			owner.handler.sendMessage(message);
		}
	}
}
