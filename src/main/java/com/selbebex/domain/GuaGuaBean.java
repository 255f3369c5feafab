/*
 * Describes a list of scratch-card entries, each with its images, link, display date range and
 * per-channel version rules; all values stay as strings and nothing here parses or checks them.
 */
package com.selbebex.domain;

import java.util.List;

/**
 * 刮刮卡实体类，图片动画广告
 * 
 */
public class GuaGuaBean {
	public int code;
	public String msg;
	public List<GuaGuaBeanBody> body;

	/**
	 * 刮刮卡的内容
	 * 
	 */
	public class GuaGuaBeanBody {
		public String id;

		/**
		 * 刮刮卡名字
		 */
		public String name;

		/**
		 * 刮刮卡刮开后可访问的地址
		 */
		public String url;
		
		/**
		 * 刮刮卡开始显示的日期
		 */
		public String begin_date;
		
		/**
		 * 刮刮卡结束显示的日期
		 */
		public String end_date;
		
		/**
		 * 刮刮卡刮开后显示的图片
		 */
		public String banner_img;
		
		/**
		 * 刮刮卡的封面，即未刮开前显示的内容
		 */
		public String cover_img;
		
		public String day_limit;
        
		/**
		 * 控制刮刮卡只在特定的渠道，特定版本中显示
		 */
    	public List<ChannelBean> channel_role;
    	
    	/**
    	 * One rule pairing a channel with the version strings it applies to.
    	 */
    	public class ChannelBean{
    		
    		/**
    		 * 渠道
    		 */
    		public String channel ;
    		
    		/**
    		 * 版本，如1.0.0
    		 */
    		public List<String> version;
    	}

	}
}
