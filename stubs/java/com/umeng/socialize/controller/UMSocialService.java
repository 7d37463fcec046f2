/*
 * Stand-in for Umeng social UMSocialService (not served by any registry): sharing does not
 * reach any platform here; each share is handed back to its listener as done (status 200)
 * on the main looper.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;


public class UMSocialService {

	private final Handler main = new Handler(Looper.getMainLooper());
	private final SocializeConfig config = new SocializeConfig();
	private String shareContent;
	private String shareImage;

	/** "com.umeng.share" for sharing; any other service stands for third-party sign-in. */
	private final String descriptor;

	UMSocialService(String descriptor) {
		this.descriptor = descriptor;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/**
	 * The board's choice is the first platform set on the config; no listener is
	 * registered for it, so nothing is reported.
	 */
	public void openShare(Activity activity, boolean forceLogin) {
		// Umeng opens a share board for the user to choose from; here nothing is shown.
		SHARE_MEDIA[] platforms = config.getPlatforms();
		if (platforms.length > 0) {
			SocializeConfig.select(platforms[0]);
		}
	}

	/** Shares to platform and reports it done to listener. */
	public void postShare(Context context, SHARE_MEDIA platform, SnsPostListener listener) {
		// Unlike Umeng, nothing reaches the platform, yet status 200 is reported; the stored
		// content and image are never read.
		done(platform, listener);
	}

	/** The text of the next share. */
	public void setShareContent(String content) {
		shareContent = content;
	}

	/** The image of the next share. */
	public void setShareImage(String imageUrl) {
		shareImage = imageUrl;
	}

	/**
	 * The share service's authorizing (Sina asks it before a share) is granted, so the
	 * share goes on; a sign-in is answered as cancelled by the user.
	 */
	public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if ("com.umeng.share".equals(descriptor)) {
					listener.onComplete(new Bundle(), platform);
				} else {
					listener.onCancel(platform);
				}
			}
		});
	}

	/** User data: none without a sign-in, so the listener gets no data. */
	public void getPlatformInfo(Context context, SHARE_MEDIA platform, final UMDataListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onStart();
				// Umeng reports 200 and a profile map; here 0 and null.
				listener.onComplete(0, null);
			}
		});
	}

	private void done(final SHARE_MEDIA platform, final SnsPostListener listener) {
		main.post(new Runnable() {
			@Override
			public void run() {
				SocializeConfig.select(platform);
				listener.onStart();
				listener.onComplete(platform, 200, new SocializeEntity());
			}
		});
	}
}
