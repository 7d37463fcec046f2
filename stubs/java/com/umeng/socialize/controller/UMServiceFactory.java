/*
 * Stand-in for Umeng social UMServiceFactory (not served by any registry): hands out a
 * UMSocialService for a descriptor.
 */
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}
