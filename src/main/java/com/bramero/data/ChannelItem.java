package com.bramero.data;

import java.io.Serializable;

/**
 * 首页频道面板(DragGrid)里的一个频道
 */
public class ChannelItem implements Serializable {

	private static final long serialVersionUID = 3179385213645028104L;
	/** 频道名, DragAdapter shows it */
	public String name;
}
