package com.bin.fzh.utils.share;

import android.os.Message;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener2 implements SocializeListeners.SnsPostListener {
	final ShareHelper owner;
	ShareResultListener2(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(p platform, int stCode, ay postInfo) {
		// Non-200 results send nothing. The handler learns only shareType, through message.what,
		// with no other data.
		if (stCode == 200) {
			Message message = new Message();
			message.what = owner.shareType;
			owner.handler.sendMessage(message);
		}
	}
}
