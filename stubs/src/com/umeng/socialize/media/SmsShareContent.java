/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for 短信, written from this app's calls. */
package com.umeng.socialize.media;

public class SmsShareContent extends BaseShareContent {
}
