/* Stand-in for Umeng social SDK (com.umeng.socialize): share content for 微信朋友圈, written from this app's calls. */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
