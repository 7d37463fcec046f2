/*
 * Stand-in for Umeng social SHARE_MEDIA (not served by any registry): the platforms a share
 * board offers, named in lower case ("qq", "weixin", ...).
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
	WEIXIN, SINA, QQ, QZONE, WEIXIN_CIRCLE, SMS;

	@Override
	public String toString() {
		return name().toLowerCase(Locale.US);
	}
}
