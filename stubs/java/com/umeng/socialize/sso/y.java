/*
 * Stand-in for Umeng social UMSsoHandler, as its short name (not served by any registry).
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class y extends UMSsoHandler {

	/** authorizeCallBack. */
	public void a(int requestCode, int resultCode, Intent data) {
		authorizeCallBack(requestCode, resultCode, data);
	}
}
