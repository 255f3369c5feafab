/*
 * Immutable pair of a group title and a keyword, both set once in the constructor and only read
 * afterwards.
 */
package com.bramero.adapter.search;

/**
 * 搜索关键词列表的一项: title为分组名(如"热搜关键词"), content为关键词
 */
public class ItemEntity {
	private String mTitle;
	private String mContent;

	public ItemEntity(String pTitle, String pContent) {
		mTitle = pTitle;
		mContent = pContent;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getContent() {
		return mContent;
	}
}
