/*
 * Holds one broadcast entry as public string fields, each with a plain getter and setter. The
 * accessors add no checks or conversions, so reading a field directly gives the same result as its
 * getter.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;

public class BroadCastBean  implements Serializable {
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 63295128617024L;
	
	
	public String article_id;

	public String title;
	
	public String btn_info;
	
	public String desc;
	
	public String img;
	/**
	 * Kept as raw text; nothing in this class parses or validates it.
	 */
	public String timing;
	
	public String broadcast_id;
	
	public String url;
	public String btn_type;
	
	public String getArticle_id() {
		return article_id;
	}

	public String getTitle() {
		return title;
	}

	public String getBtn_info() {
		return btn_info;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public String getTiming() {
		return timing;
	}

	public String getBroadcast_id() {
		return broadcast_id;
	}

	public String getUrl() {
		return url;
	}

	public String getBtn_type() {
		return btn_type;
	}

	/**
	 * Setters accept null and empty values unchanged.
	 */
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setBtn_info(String btn_info) {
		this.btn_info = btn_info;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setTiming(String timing) {
		this.timing = timing;
	}

	public void setBroadcast_id(String broadcast_id) {
		this.broadcast_id = broadcast_id;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBtn_type(String btn_type) {
		this.btn_type = btn_type;
	}

  
}
