/*
 * Stand-in for Umeng social SHARE_MEDIA, as called by its real name (not served by any
 * registry): the platforms a share board offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, SINA, QQ, QZONE, WEIXIN_CIRCLE, SMS
}
