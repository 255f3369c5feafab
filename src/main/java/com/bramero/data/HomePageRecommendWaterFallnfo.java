/*
 * Serializable record pairing one waterfall info header with its feed items.
 */
package com.bramero.data;

import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;
import com.selbebex.domain.MainListFeedBean;

import java.io.Serializable;
import java.util.List;

@Table
public class HomePageRecommendWaterFallnfo implements Serializable {
	private static final long serialVersionUID = -23256553453773L;
	@NoAutoIncrement
	private int id;
	public WaterFallInfoBean info;
	public List<MainListFeedBean> feed;
}
