/*
 * User profile with identity, contact and verification fields, favourites, subscribed terms,
 * counters and experience data; getSubcribeIds turns the subscriptions into one comma-separated
 * string.
 */
package com.bramero.data;

import com.bramero.data.feeds.Term;
import com.selbebex.domain.privatehome.UserBeanCounter;
import com.selbebex.domain.privatehome.UserBeanExperience;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class UserInfo implements Serializable {
	private static final long serialVersionUID = -5375183364093157889L;

	public int uid = 0;
	public String address;
	public String avatar;
	public String description;
	public String gender;
	public String nickname;
	public String phone;
	public int firstLogin;

	public String weibo;
	public String qq;

	public LinkedList<String> favList;
	public List<Term> subscribe;
	public UserBeanCounter counter;
	public String verified;
	public String verified_reason;

	public UserBeanExperience base;

	/**
	 * @return the subscribed term ids joined by commas, or an empty string
	 */
	public String getSubcribeIds() {
		// A null subscribe list returns this initial empty string, and an empty list also yields
		// an empty string because the loop never runs.
		String tmpStr = "";
		if (subscribe == null) {
		} else {
			StringBuilder categoryIds = new StringBuilder();
			int count = subscribe.size();
			for (int i = 0; i < count; i++) {
				Term category = subscribe.get(i);
				categoryIds.append(category.term_id);
				// The comma goes only between ids, so term ids 3, 7 and 12 give "3,7,12" with no
				// trailing comma; a null term_id is appended as the text null.
				if (i < (count - 1)) {
					categoryIds.append(",");
				}
			}
			tmpStr = categoryIds.toString();
		}
		return tmpStr;
	}

}
