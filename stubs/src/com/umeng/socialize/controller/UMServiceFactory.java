/* Stand-in for Umeng social SDK (com.umeng.socialize): hands out the share/sign-in service, written from this app's calls. */
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * One service per descriptor ("com.umeng.share", "com.umeng.comment"), kept for the process.
 */
public class UMServiceFactory {
	private static final Map<String, UMSocialService> sServices = new HashMap<String, UMSocialService>();

	public static synchronized UMSocialService getUMSocialService(String descriptor) {
		UMSocialService service = sServices.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			sServices.put(descriptor, service);
		}
		return service;
	}
}
