/*
 * Stand-in for Umeng social UMServiceFactory, as its short name (not served by any registry).
 */
package com.umeng.socialize.controller;

public class a_2 {

	/** getUMSocialService. */
	public static UMSocialService a(String descriptor) {
		return UMServiceFactory.getUMSocialService(descriptor);
	}
}
