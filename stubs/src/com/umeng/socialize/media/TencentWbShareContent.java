/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for 腾讯微博, written from this app's calls. */
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
}
