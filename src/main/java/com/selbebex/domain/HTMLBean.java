/*
 * Models an article response whose body carries counters, timestamps, text fields and a meta block
 * holding a raw list.
 */
package com.selbebex.domain;

import java.io.Serializable;
import java.util.List;

public class HTMLBean{
	public HTMLBody body;
	
	public class HTMLBody {
		public int id;
		public Counter counter;
		public long create_at;
		public long update_at;
		public String title;
		public String source;
		public String share;
		public Meta meta;
		public String media_type;
		public String content;
	}

	public class Meta implements Serializable {
		private static final long serialVersionUID = 1L;
		public int counter;
		public List list;
	}

	public class Counter implements Serializable {
		private static final long serialVersionUID = 1L;
		public int comments;
		public int likes;
		/**
		 * Starts at -1 so a value never filled from the data can be told apart from 0.
		 */
		public int has_like = -1;
		public int views;
		public int share;
	}

}
