/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for 人人, written from this app's calls. */
package com.umeng.socialize.media;

public class RenrenShareContent extends BaseShareContent {
}
