/*
 * Reports a successful QQ share back to the screen that started it, through the ShareHelper's
 * Handler. That screen can then act on the shareType it passed in. onStart does nothing, so no
 * progress is shown while posting.
 */
package com.bin.fzh.utils.share;

import android.os.Message;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
	final ShareHelper owner;
	ShareResultListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postInfo) {
		// Non-200 results send nothing. The handler learns only shareType, through message.what,
		// with no other data.
		if (stCode == 200) {
			Message message = new Message();
			message.what = owner.shareType;
			owner.handler.sendMessage(message);
		}
	}
}
