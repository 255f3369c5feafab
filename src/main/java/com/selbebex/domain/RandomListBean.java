/*
 * Wraps a response whose body holds a list of MainListFeedBean items under feed.
 */
package com.selbebex.domain;

import java.io.Serializable;
import java.util.List;

public class RandomListBean implements Serializable {

	public int code;
	public String msg;
	public RandomListBodyBean body;

	public class RandomListBodyBean implements Serializable {
		public List<MainListFeedBean> feed;
	}
	
}
