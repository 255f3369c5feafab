/* Stand-in for Umeng social SDK (com.umeng.socialize): SMS handler, written from this app's calls. */
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
