package com.selbebex.domain.discovery;

import com.bramero.data.feeds.Term;
import com.selbebex.domain.MainListFeedBean;

import java.io.Serializable;
import java.util.List;

public class DiscoveryBean implements Serializable {
	
	private static final long serialVersionUID = 6953011702444273963L;

	// msg : 返回特定字符解释，一般undefined
	public String msg;

	// code : 返回特定字符，一般index
	public int code;

	public DiscoveryBodyBean body;

	/**
	 * Non-static inner class, so constructing one needs an enclosing DiscoveryBean.
	 */
	public class DiscoveryBodyBean implements Serializable {
		// recommend_tags ：广发推荐[json数组]
		// slider : 轮播图 [json数组]
		// user_rank : 风云人物 [json]
		// topic : 广发最热[json数组]
		// hot_video : 最热视频[json数组]
		// hot_music ：热门音乐[json数组]
		// random: 随机广发
		// recommend ：当前优选
		public List<Term> recommend_tags;
		public List<DiscoverSliderBean> slider;
		public List<DiscoverTopicBean> topic;
		public List<MainListFeedBean> hot_video;
		public List<MainListFeedBean> hot_music;
		public List<MainListFeedBean> recommend;
		public List<MainListFeedBean> random;
		public DiscoverUserRankBean user_rank;
		/**
		 * A single broadcast object, not a list like the sections above.
		 */
		public BroadCastBean broadcast;
		/**
		 * Each extended block holds two columns of game tiles.
		 */
		public DiscoveryExtended extended_a; 
		public DiscoveryExtended extended_b;

	}
}
