/*
 * Stand-in for Umeng social SocializeConfig (not served by any registry): keeps the platforms
 * of the share board and the platform last shared to. Sign-in never opens another app here,
 * so no SSO handler waits for an activity result.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

	private static SHARE_MEDIA selected;
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

	/** Nothing to keep, see above. */
	public void setSsoHandler(UMSsoHandler handler) {
	}

	/** None waits for requestCode. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		// Umeng returns the handler set for requestCode, for onActivityResult to finish a sign-in;
		// here always null.
		return null;
	}

	/** The platforms the share board offers, in order. */
	public void setPlatforms(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	public SHARE_MEDIA[] getPlatforms() {
		return platforms;
	}

	/** The platform last shared to, or null. */
	public static SHARE_MEDIA getSelectedPlatform() {
		return selected;
	}

	/** Records the platform a share went to. */
	public static void select(SHARE_MEDIA platform) {
		selected = platform;
	}
}
