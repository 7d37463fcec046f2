/*
 * Drives Umeng sharing and third-party login for one Activity. Each share sets title, content and
 * url as three lines and posts them with a platform-specific listener; Weibo authorizes first and
 * lets SinaAuthListener post. Login calls authorizeAndFetch twice. With no account it starts
 * OAuth, and LoginAuthListener stores the uid and calls it again. The user-info result then goes
 * through UserInfoListener to submitThirdLogin. The package-private fields are the state these
 * listeners read and write.
 */
package com.bin.fzh.utils.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bin.fzh.data.SystemConst;
import com.bin.http.VolleyHttpUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Umeng share and third-party login. A share that is done sends what = shareType to the handler;
 * a login authorizes, fetches the platform's user data and signs in with it on the server.
 */
public class ShareHelper {
	ProgressDialog progressDialog;
	Activity context;
	Handler handler;
	int shareType;
	/**
	 * Filled in stages: account by LoginAuthListener, platform just before the info fetch, and the
	 * rest by UserInfoListener from the platform's data.
	 */
	String account, platform, nickname, address, avatarUrl, gender;
	/**
	 * Sharing and login use separate service descriptors, so share content and login config are
	 * kept apart.
	 */
	UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");
	UMSocialService loginService = UMServiceFactory.getUMSocialService("com.umeng.login");

	public ShareHelper(Activity context, Handler handler, int shareType) {
		this.context = context;
		this.handler = handler;
		this.shareType = shareType;
	}

	/**
	 * Authorizes on platform first; once authorized (account set by LoginAuthListener), fetches
	 * the user data, which UserInfoListener sends on to submitThirdLogin.
	 */
	void authorizeAndFetch(SHARE_MEDIA platform) {
		// With account already set, a call goes straight to the info fetch, so a second login on
		// the same helper skips OAuth.
		if (TextUtils.isEmpty(account)) {
			loginService.doOauthVerify(context, platform, new LoginAuthListener(this));
		} else {
			loginService.getPlatformInfo(context, platform, new UserInfoListener(this));
		}
	}

	void submitThirdLogin(Context ctx, Map<String, String> params) {
		// The Volley helper is initialized with the given Context before every post. The result
		// callbacks receive this helper along with the contexts, so they can reach the dialog and
		// the Activity.
		VolleyHttpUtil.init(ctx);
		VolleyHttpUtil.post(SystemConst.THIRD_LOGIN_URL, params, new LoginResultCallback(this, ctx),
				new LoginFailureCallback(this, context, ctx));
	}

	/** 分享到微信朋友圈 */
	public void share(String title, String content, String url) {
		post(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, new ShareCompleteNotifier(this));
	}

	public void shareToQq(String title, String content, String url) {
		post(SHARE_MEDIA.QQ, title, content, url, new ShareResultListener(this));
	}

	public void shareToQzone(String title, String content, String url) {
		post(SHARE_MEDIA.QZONE, title, content, url, new ShareLoggingListener(this));
	}

	public void shareToWeixin(String title, String content, String url) {
		post(SHARE_MEDIA.WEIXIN, title, content, url, new ShareCompleteListener(this));
	}

	/** Sina needs authorizing first; SinaAuthListener then posts the share. */
	public void shareToWeibo(String title, String content, String url) {
		// Content is set before OAuth so it is ready when SinaAuthListener posts after
		// authorizing.
		shareService.setShareContent(title + "\n" + content + "\n" + url);
		shareService.doOauthVerify(context, SHARE_MEDIA.SINA, new SinaAuthListener(this));
	}

	private void post(SHARE_MEDIA target, String title, String content, String url,
			SocializeListeners.SnsPostListener listener) {
		shareService.setShareContent(title + "\n" + content + "\n" + url);
		shareService.postShare(context, target, listener);
	}
}
