package com.selbebex.domain.discovery;

import java.io.Serializable;

/**
 * 发现页文章的作者/编辑
 */
public class DiscoverUser implements Serializable {

	private static final long serialVersionUID = -7304518925174361286L;
	public String uid;
	public String nickname;
	public String gender;
	public String avatar;
}
