/*
 * On status 200 from the SINA post, logs the owning ShareHelper's shareType and sends it to that
 * helper's handler.
 */
package com.bin.fzh.utils.share;

import android.os.Message;

import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaPostListener implements SocializeListeners.SnsPostListener {
	final SinaAuthListener owner;
	SinaPostListener(SinaAuthListener li) {
		owner = li;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postInfo) {
		if (stCode == 200) {
			Message message = new Message();
			// owner.owner is the ShareHelper held by the SinaAuthListener that created this
			// listener.
			message.what = owner.owner.shareType;
			LogUtils.e("code", owner.owner.shareType+"");

			owner.owner.handler.sendMessage(message);
		}
	}
}
