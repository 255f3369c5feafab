/*
 * Models a picture wall response whose body holds the term's info, a slider list and a linked list
 * of feed items. Each feed item declares its own User, Flag, Meta, Term and Counter classes, so
 * those names inside it mean these nested types and not any same-named types elsewhere. A feed
 * item's meta is a list of image paths, each with width and height.
 */
package com.selbebex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片墙实体类
 * 
 */
public class PictureWallBean implements Serializable {

	public int code;
	public String msg;
	public PictureWallBodyBean body;

	public class PictureWallBodyBean implements Serializable {
		private static final long serialVersionUID = 2550016697015164878L;
		public TermInfo term_info;
		public List<MainListSliderBean> slider;
		public LinkedList<PictureWallFeedBean> feed;

		public class MainListSliderBean implements Serializable {
			public int appkey;
			public int article_id;
			public int id;
			public String title;
			public String cover;
			public String share;
			public String method;
			public String url;
			/**
			 * Resolves to the body-level Counter further down, not the feed item's Counter,
			 * because that one is nested inside PictureWallFeedBean and out of scope here.
			 */
			public Counter counter;

		}

		public class PictureWallFeedBean implements Serializable {

			private static final long serialVersionUID = 340050771831777742L;

			public String source;

			public Counter counter;

			public Flag flag;

			public int id;

			public long create_at;

			public long update_at;

			public int uid;

			public String title;

			public List<Term> terms;

			public String media_type;
			
			public String share;

			public ArrayList<Meta> meta;

			public User user;

			public class User implements Serializable {
				public int uid;
				public String nickname;
			}

			public class Flag implements Serializable {
				public int id;
				public String name;
				public String cover;
			}

			public class Meta implements Serializable {
				public static final long serialVersionUID = 5722479029877920544L;
				public String path;
				public int w;
				public int h;
			}

			public class Term implements Serializable {
				private static final long serialVersionUID = -1888440090797331555L;
				public int appkey;
				public String name;
				public int term_id;
				public String cover;

				public Term() {
					
				}
				/**
				 * Fills all four fields at once; the no-argument form leaves them at 0 or null.
				 */
				public Term(int appkey,String name,int term_id,String cover) {
					super();
					this.appkey = appkey;
					this.name = name;
					this.term_id = term_id;
					this.cover = cover;
				}
				
			}

			public class Counter implements Serializable {
				public int views;
				public int comments;
				public int likes;
				/**
				 * -1 marks a like state never filled from the data, apart from 0.
				 */
				public int has_like = -1;
				public int share;
			}

			public class VideoBean implements Serializable {
				public String cover;
				public String url;
			}
		}

		public class Counter implements Serializable {
			public int views;
			public int comments;
			public int likes;
			public int has_like = -1;
			public int share;
		}

		public class TermInfo implements Serializable {
			/**
			 * Every field here, ids and counts included, is kept as a String.
			 */
			public String term_id;
			public String name;
			public String cover;
			public String subscribe_num;
			public String article_num;
			public String appkey;
		}

	}

}
