package com.selbebex.domain.discovery;

import com.selbebex.domain.MainListBean;

/**
 * 发现页的轮播图: title, cover, method, url, article_id。
 * 它也是一个MainListSliderBean, 详情页(XKSliderDetailsActivity)按那个类型读取"sideritem"。
 */
public class DiscoverSliderBean extends MainListBean.MainListBodyBean.MainListSliderBean {

	private static final long serialVersionUID = 2287934129871735120L;

	public DiscoverSliderBean() {
		new MainListBean().new MainListBodyBean().super();
		// 服务器不给计数, 详情页会填写它
		counter = new MainListBean().new MainListBodyBean().new Counter();
	}
}
