/* Stand-in for Umeng push SDK (com.umeng.message): the registration callback, written from this app's calls. */
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onRegistered(String registrationId);
}
