/*
 * Stand-in for Umeng social UMSsoHandler (not served by any registry): single sign-on through
 * another app, which this stand-in never opens, so no result comes back to it.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	/**
	 * Umeng's handlers finish the sign-in from this activity result; this body ignores every
	 * argument.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
