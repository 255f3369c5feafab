/* Stand-in for Umeng social SDK (com.umeng.socialize): the service settings reached through UMSocialService.getConfig(), written from this app's calls. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * The stand-in signs in and shares by itself (see UMSocialService): it needs no SSO handler and
 * shows no toast, so both settings are accepted and change nothing.
 */
public class SocializeConfig {

	public void setSsoHandler(UMSsoHandler handler) {
	}

	public void closeToast() {
	}
}
