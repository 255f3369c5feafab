/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for QQ空间, written from this app's calls. */
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
