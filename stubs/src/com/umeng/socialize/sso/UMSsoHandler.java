/* Stand-in for Umeng social SDK (com.umeng.socialize): the common part of the platform handlers, written from this app's calls. */
package com.umeng.socialize.sso;

/**
 * The stand-in's UMSocialService serves every platform by itself, so adding a handler to the SDK
 * changes nothing.
 */
public class UMSsoHandler {

	public void addToSocialSDK() {
	}
}
