/*
 * Plain holder for one almanac entry's name, good and bad texts, filled through its setters.
 */
package com.bramero.data;

/**
 * 黄历的一条(assets/calendar.json): 名称, 宜, 忌
 */
public class CalendarInfo {
	private String name;
	private String good;
	private String bad;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public void setBad(String bad) {
		this.bad = bad;
	}
}
