/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for 新浪微博, written from this app's calls. */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
