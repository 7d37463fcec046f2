/*
 * Stand-in for Umeng social UMWXHandler (not served by any registry): the WeChat handler, for
 * chats or, with setToCircle(true), for moments; this stand-in never opens WeChat.
 */
package com.umeng.socialize.weixin.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

	/**
	 * Stored but never read, unlike Umeng's, where it sends the share to moments instead of chats.
	 */
	private boolean toCircle;

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}
}
