/*
 * Serializable holder of five string fields: level, exp, gold, c_sigin and next_exp.
 */
package com.selbebex.domain.privatehome;

import java.io.Serializable;

public class UserBeanExperience implements Serializable {
	public String level;
	public String exp,gold;
	public String c_sigin;
	public String next_exp;
}
