/*
 * Share listener that logs the start and every completion code, and on code 200 sends the owning
 * ShareHelper's shareType to its handler.
 */
package com.bin.fzh.utils.share;

import android.os.Message;

import com.bin.fzh.utils.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

// 分享监听器
class ShareLoggingListener implements SocializeListeners.SnsPostListener {

	final ShareHelper owner;
	ShareLoggingListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void onStart() {
		LogUtils.e("====onStart", "1212121");
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postInfo) {
		// Each code is logged together with whether it equals 200, before the check, so failed
		// posts also leave a log line.
		LogUtils.e("====", stCode + "===" + (stCode == 200));
		if (stCode == 200) {
			Message message = new Message();
			message.what = owner.shareType;

			owner.handler.sendMessage(message);
		}
	}
}
