/*
 * Serializable task record: int id, gold, exp, total and current fields, plus event and period
 * strings.
 */
package com.selbebex.domain.task;

import java.io.Serializable;

public class TaskItemBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int id,week_gold,gold,month_gold,exp,total;
	public int current;
	public String event;
	public String period;
}
