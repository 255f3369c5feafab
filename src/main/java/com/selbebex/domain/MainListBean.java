package com.selbebex.domain;

import java.io.Serializable;

/**
 * 列表数据; 轮播图条目和它的计数是内部类
 * (new MainListBean().new MainListBodyBean().new MainListSliderBean())
 */
public class MainListBean implements Serializable {

	private static final long serialVersionUID = -3316389372829442190L;

	public class MainListBodyBean implements Serializable {

		private static final long serialVersionUID = 6573961046186233437L;

		/**
		 * 轮播图的一项。method: "web"打开url, "article"打开article_id的文章, "topic"打开article_id的标签
		 */
		public class MainListSliderBean implements Serializable {
			private static final long serialVersionUID = -5713504409736823066L;
			public int id;
			public int appkey;
			public int article_id;
			public String title;
			public String cover;
			public String share;
			public String method;
			public String url;
			public String topic_id;
			public String ver_android;
			public String ver_iOS;
			public String channel;
			public Counter counter;
		}

		public class Counter implements Serializable {
			private static final long serialVersionUID = 1846285190546390471L;
			public int comments;
			public int has_like = -1;
			public int likes;
			public int share;
			public int views;
		}
	}
}
