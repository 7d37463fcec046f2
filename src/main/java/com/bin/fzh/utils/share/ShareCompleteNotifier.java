/*
 * On a post result of 200, passes the owning ShareHelper's shareType to that helper's handler as
 * the message code, and ignores every other result.
 */
package com.bin.fzh.utils.share;

import android.os.Message;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCompleteNotifier implements SocializeListeners.SnsPostListener {
	final ShareHelper owner;
	ShareCompleteNotifier(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postInfo) {
		if (stCode == 200) {
			Message message = new Message();
			// The owner's current shareType is read here, at completion, so the handler sees the
			// share type in force when the post ends.
			message.what = owner.shareType;
			owner.handler.sendMessage(message);
		}
	}
}
