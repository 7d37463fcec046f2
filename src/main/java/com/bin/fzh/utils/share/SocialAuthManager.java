/*
 * Prepares the share service for the share board. Each login method sets one platform's SSO
 * handler on its config, and shareToAll sets the text and image. The constructor ignores its
 * Activity, and nothing here opens the board.
 */
package com.bin.fzh.utils.share;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * Share board of the web page: registers the platforms' sign-on handlers and sets the content
 * that the caller then opens the board with.
 */
public class SocialAuthManager {
	public UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

	public SocialAuthManager(Activity activity) {
	}

	public void loginWeixin() {
		shareService.getConfig().setSsoHandler(new UMWXHandler());
	}

	/** 微信朋友圈 */
	public void loginWeixinWithAuth() {
		UMWXHandler circleHandler = new UMWXHandler();
		// setToCircle(true) targets the WeChat Moments timeline instead of a chat, which is why
		// this handler is kept apart from loginWeixin's.
		circleHandler.setToCircle(true);
		shareService.getConfig().setSsoHandler(circleHandler);
	}

	public void loginQQ() {
		shareService.getConfig().setSsoHandler(new UMQQSsoHandler());
	}

	public void loginQZone() {
		shareService.getConfig().setSsoHandler(new QZoneSsoHandler());
	}

	public void loginSina() {
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
	}

	/** The caller sets the platforms and opens the board afterwards. */
	public void shareToAll(String content, String imageUrl, String url) {
		// The text is the content and then the url on a new line; unlike ShareHelper's shares, it
		// has no title line.
		shareService.setShareContent(content + "\n" + url);
		shareService.setShareImage(imageUrl);
	}
}
