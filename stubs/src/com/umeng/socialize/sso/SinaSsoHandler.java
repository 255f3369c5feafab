/* Stand-in for Umeng social SDK (com.umeng.socialize): Sina Weibo handler, written from this app's calls. */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
