/*
 * Serializable task-list response: code and msg, plus a body that pairs a BookInBean with a list
 * of TaskItemBean entries.
 */
package com.selbebex.domain.task;

import java.io.Serializable;
import java.util.List;

public class TaskListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int code;
	public String msg;
	public TaskListBodyBean body;
	
	/**
	 * All three nested classes are non-static inner classes, so their instances are tied to an
	 * enclosing TaskListBean. TomorrowBean alone declares no serialVersionUID.
	 */
	public class TaskListBodyBean implements Serializable {
		private static final long serialVersionUID = 1L;
		public BookInBean book_in;
		public List<TaskItemBean>  list;
		
	}
	public class BookInBean implements Serializable {
		private static final long serialVersionUID = -4267659607794223727L;
		public TomorrowBean tomorrow ;
		public int c_sigin,exp,gold;
	}
	public class TomorrowBean implements Serializable {
		public int exp,gold;
	}
	
	
	
}
