/* Stand-in for Umeng social SDK (com.umeng.socialize): the entity handed to share listeners, written from this app's calls. */
package com.umeng.socialize.bean;

/**
 * One per UMSocialService; handed to SnsPostListener.onComplete. The app only passes it along.
 */
public class SocializeEntity {
}
