package com.bin.fzh.utils.share;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SinaAuthListener implements SocializeListeners.UMAuthListener {
	final ShareHelper owner;
	SinaAuthListener(ShareHelper mapper) {
		owner = mapper;
	}

	@Override
	public void b(p platform) {

	}

	@Override
	public void a(p platform) {

	}

	@Override
	public void a(a_2 e, p platform) {//第三方授权出现异常进行回调
	}

	@Override
	public void a(Bundle value, p platform) {//授权成功的回调
		// Only this callback acts; the other three do nothing. It starts a SINA post whose
		// listener reports through this owner.
		owner.shareService.b(owner.context,
				p.SINA,
				new SinaPostListener(this));
	}
	
}
