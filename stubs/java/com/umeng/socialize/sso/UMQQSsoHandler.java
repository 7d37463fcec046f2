/*
 * Stand-in for Umeng social UMQQSsoHandler (not served by any registry): QQ single sign-on,
 * which this stand-in never opens.
 */
package com.umeng.socialize.sso;

public class UMQQSsoHandler extends UMSsoHandler {
}
