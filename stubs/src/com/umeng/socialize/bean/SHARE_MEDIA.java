/* Stand-in for Umeng social SDK (com.umeng.socialize): the platforms this app shares to and signs in with, written from this app's calls. */
package com.umeng.socialize.bean;

/**
 * 分享/授权平台. DataStorer keeps the sign-in platform in prefs as a serialized object; an enum
 * serializes by name.
 */
public enum SHARE_MEDIA {
	QQ, QZONE, SINA, TENCENT, WEIXIN, WEIXIN_CIRCLE, RENREN, SMS
}
