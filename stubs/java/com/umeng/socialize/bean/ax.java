/*
 * Stand-in for Umeng social SocializeConfig (not served by any registry): keeps the platforms
 * of the share board and the platform last shared to. Sign-in never opens another app here,
 * so no SSO handler waits for an activity result.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.y;

public class ax {

	private static p selected;
	private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];

	/** setSsoHandler: nothing to keep, see above. */
	public void a(UMSsoHandler handler) {
	}

	/** getSsoHandler: none waits for requestCode. */
	public y a(int requestCode) {
		return null;
	}

	/** setPlatforms: the platforms the share board offers, in order. */
	public void a(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
	}

	/** The platforms set with a(SHARE_MEDIA...). */
	public SHARE_MEDIA[] getPlatforms() {
		return platforms;
	}

	/** getSelectedPlatfrom: the platform last shared to, or null. */
	public static p o() {
		return selected;
	}

	/** Records the platform a share went to. */
	public static void select(p platform) {
		selected = platform;
	}
}
