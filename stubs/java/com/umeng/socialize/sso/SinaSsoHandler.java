/*
 * Stand-in for Umeng social SinaSsoHandler (not served by any registry): the Sina Weibo
 * single sign-on handler.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
