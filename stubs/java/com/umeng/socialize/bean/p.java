/*
 * Stand-in for Umeng social SHARE_MEDIA, as listeners see it (not served by any registry):
 * the same platforms as SHARE_MEDIA, named in lower case ("qq", "weixin", ...).
 */
package com.umeng.socialize.bean;

import java.util.Locale;

public enum p {
	WEIXIN, SINA, QQ, QZONE, WEIXIN_CIRCLE, SMS;

	@Override
	public String toString() {
		return name().toLowerCase(Locale.US);
	}
}
