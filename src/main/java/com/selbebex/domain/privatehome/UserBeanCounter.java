/*
 * Serializable counter record with the same fields as HomePageCounterBean but no declared
 * serialVersionUID.
 */
package com.selbebex.domain.privatehome;

import java.io.Serializable;

public class UserBeanCounter implements Serializable {
	public String subscribe;
	public int comments,days,friends,guest,publish,badge,likes ,
	views,
	notice,
	followers,
	fav,share;
	public String uid;
}
