/*
 * Stand-in for Umeng social QZoneSsoHandler (not served by any registry): Qzone single sign-on,
 * which this stand-in never opens.
 */
package com.umeng.socialize.sso;

public class QZoneSsoHandler extends UMSsoHandler {
}
