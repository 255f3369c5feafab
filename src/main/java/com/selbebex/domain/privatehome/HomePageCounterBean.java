/*
 * Serializable counter record: a string subscribe field, twelve int tallies such as comments,
 * likes and followers, and a string uid.
 */
package com.selbebex.domain.privatehome;

import java.io.Serializable;

public class HomePageCounterBean implements Serializable{

	private static final long serialVersionUID = 6636012726485707937L;
	public String subscribe;
	public int comments,days,friends,guest,publish,badge,likes ,
	views,
	notice,
	followers,
	fav,share;
	public String uid;
}
