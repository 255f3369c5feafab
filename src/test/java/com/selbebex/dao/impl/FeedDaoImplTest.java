/*
 * Saves two parsed slider replies through FeedDaoImpl and reads the table back. Only the second
 * reply's two sliders must remain, in their order, with the topic slider's counter intact.
 */
package com.selbebex.dao.impl;

import static org.junit.Assert.assertEquals;

import com.bramero.datahelper.JSONParser;
import com.selbebex.domain.MainListBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page keeps the banner sliders of the last reply in the "slider" table and shows them again
 * when it starts without network.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedDaoImplTest {

	@Test
	public void slidersOfTheLastReplyAreReadBack() {
		// The DAO works on the application context, so each test run starts from that app's
		// storage.
		FeedDaoImpl dao = new FeedDaoImpl(RuntimeEnvironment.getApplication());
		// The first reply's single slider, id 1, must not survive the second save.
		dao.saveSliderBean(JSONParser.parseSliderList("{\"code\":0,\"body\":{\"slider\":["
				+ "{\"id\":1,\"appkey\":1,\"article_id\":11,\"title\":\"旧\",\"cover\":\"old.jpg\",\"share\":\"\",\"method\":\"article\",\"url\":\"\"}]}}"));
		// The second reply holds a topic slider with a counter object and a web slider whose
		// target is only its url.
		dao.saveSliderBean(JSONParser.parseSliderList("{\"code\":0,\"body\":{\"slider\":["
				+ "{\"id\":2,\"appkey\":1,\"article_id\":300,\"title\":\"专题\",\"cover\":\"s.jpg\",\"share\":\"http://s.example/300\","
				+ "\"method\":\"topic\",\"url\":\"\",\"counter\":{\"views\":10,\"comments\":2,\"likes\":4,\"has_like\":1,\"share\":1}},"
				+ "{\"id\":3,\"appkey\":1,\"article_id\":0,\"title\":\"刮刮乐\",\"cover\":\"g.jpg\",\"share\":\"\",\"method\":\"web\","
				+ "\"url\":\"http://www.app.example/guagua?shareBtn=1\"}]}}"));

		List<MainListBean.MainListBodyBean.MainListSliderBean> cached = dao.getAllSliderBean();
		assertEquals(2, cached.size()); // the newer reply replaced the older one
		// Rows come back in the order they were saved, so index 0 is the topic slider.
		MainListBean.MainListBodyBean.MainListSliderBean topic = cached.get(0);
		assertEquals(2, topic.id);
		assertEquals(300, topic.article_id);
		assertEquals("topic", topic.method);
		assertEquals("s.jpg", topic.cover);
		// The nested counter's likes and has_like fields survive storage, not only the top-level
		// fields.
		assertEquals(4, topic.counter.likes);
		assertEquals(1, topic.counter.has_like);
		assertEquals("http://www.app.example/guagua?shareBtn=1", cached.get(1).url);
	}
}
