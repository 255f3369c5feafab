/* Stand-in for Xiaomi push SDK (com.xiaomi.mipush.sdk.MiPushMessage): one push message, written from this app's calls. */
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * content is the push's payload (this app sends JSON such as {"open":"detail","a_id":1,"c_id":"2"}).
 */
public class MiPushMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String content;

	public MiPushMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "MiPushMessage{content=" + content + "}";
	}
}
