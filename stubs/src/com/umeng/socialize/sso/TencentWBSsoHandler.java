/* Stand-in for Umeng social SDK (com.umeng.socialize): Tencent Weibo handler, written from this app's calls. */
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
