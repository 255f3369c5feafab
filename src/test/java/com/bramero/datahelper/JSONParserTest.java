/*
 * Feeds hand-written server replies to JSONParser's static methods and checks the beans they
 * produce. The feed reply holds two items built to differ: the first fills every nested object,
 * and the second uses the looser forms the parser must accept. Replies with a non-zero code are
 * checked to yield nothing. The discover reply checks that its slider entries come back as the
 * same slider type the feed's slider uses.
 */
package com.bramero.datahelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selbebex.domain.MainListBean;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.domain.discovery.DiscoveryBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * JSONParser turns the server's list replies into the feed beans (with their Counter and Meta) and the
 * slider beans (the inner MainListBean classes, filled by Gson) that the lists and the detail screens use.
 */
@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	/**
	 * Item 101 is the full form. Item 102 has create_at as a numeric string, no has_like, a meta
	 * list of bare strings, and flag as a bare number.
	 */
	private static final String FEED_REPLY = "{\"code\":0,\"msg\":\"\",\"body\":{\"feed\":["
			+ "{\"id\":101,\"uid\":7,\"media_type\":\"image\",\"title\":\"三张图\",\"source\":\"网友\","
			+ "\"share\":\"http://s.example/101\",\"create_at\":1450000000,\"update_at\":1450000100,"
			+ "\"counter\":{\"comments\":3,\"likes\":12,\"share\":1,\"views\":99,\"has_like\":1},"
			+ "\"meta\":{\"counter\":2,\"list\":[{\"cover\":\"c1.jpg\",\"url\":\"u1.jpg\"},{\"cover\":\"c2.jpg\",\"url\":\"u2.jpg\"}]},"
			+ "\"flag\":{\"id\":5,\"name\":\"热\",\"cover\":\"hot.png\"},"
			+ "\"terms\":[{\"term_id\":\"30\",\"name\":\"萌宠\",\"cover\":\"t.png\"}],"
			+ "\"editor\":{\"uid\":7,\"nickname\":\"小编\",\"avatar\":\"e.png\"}},"
			+ "{\"id\":102,\"uid\":8,\"media_type\":\"text\",\"title\":\"一句话\",\"source\":\"\","
			+ "\"share\":\"http://s.example/102\",\"create_at\":\"1450000200\",\"update_at\":1450000200,"
			+ "\"counter\":{\"comments\":0,\"likes\":0,\"share\":0,\"views\":5},"
			+ "\"meta\":{\"counter\":1,\"list\":[\"only-cover.jpg\"]},\"flag\":3}]}}";

	@Test
	public void feedReplyBecomesFeedBeans() {
		List<MainListFeedBean> list = new ArrayList<MainListFeedBean>();
		// parseList adds to the list it is given, which starts empty, so the size counts exactly
		// the two items in the reply.
		JSONParser.parseList(list, null, FEED_REPLY);

		assertEquals(2, list.size());
		MainListFeedBean first = list.get(0);
		assertEquals(101, first.id);
		assertEquals("三张图", first.title);
		// create_at is read as a long, so the number 1450000000 becomes 1450000000L.
		assertEquals(1450000000L, first.create_at);
		assertEquals(12, first.counter.likes);
		assertEquals(1, first.counter.has_like);
		assertEquals(2, first.meta.counter);
		assertEquals("u2.jpg", first.meta.list.get(1).url);
		assertEquals("热", first.flag.name);
		assertEquals("萌宠", first.terms.get(0).name);
		assertEquals("小编", first.editor.nickname);

		MainListFeedBean second = list.get(1);
		assertEquals(1450000200L, second.create_at); // numeric string
		assertEquals(-1, second.counter.has_like); // no has_like: not known as liked
		// A bare string in the meta list becomes an item whose cover is that string and whose url
		// stays null.
		assertEquals("only-cover.jpg", second.meta.list.get(0).cover);
		assertNull(second.meta.list.get(0).url);
		// A bare number given as the flag becomes a flag whose id is that number.
		assertEquals(3, second.flag.id);
	}

	@Test
	public void failedReplyAddsNothing() {
		List<MainListFeedBean> list = new ArrayList<MainListFeedBean>();
		// A reply with code 1 adds nothing to the list and throws nothing.
		JSONParser.parseList(list, null, "{\"code\":1,\"msg\":\"请登录\"}");
		assertEquals(0, list.size());
		// On failure the slider parser returns null rather than an empty list.
		assertNull(JSONParser.parseSliderList("{\"code\":1,\"msg\":\"x\"}"));
	}

	@Test
	public void sliderRepliesBecomeSliderBeans() {
		// One slider carrying its own counter, with likes 4 and article_id 300.
		List<MainListBean.MainListBodyBean.MainListSliderBean> sliders = JSONParser.parseSliderList(
				"{\"code\":0,\"body\":{\"slider\":[{\"id\":9,\"appkey\":1,\"article_id\":300,\"title\":\"专题\","
						+ "\"cover\":\"s.jpg\",\"share\":\"http://s.example/300\",\"method\":\"article\",\"url\":\"\","
						+ "\"counter\":{\"views\":10,\"comments\":2,\"likes\":4,\"has_like\":0,\"share\":1}}]}}");
		assertEquals(1, sliders.size());
		MainListBean.MainListBodyBean.MainListSliderBean slider = sliders.get(0);
		assertEquals(300, slider.article_id);
		assertEquals("article", slider.method);
		assertEquals(4, slider.counter.likes);

		// the discover page's banners go to the same detail screen, which reads them as slider beans
		DiscoveryBean discovery = JSONParser.parseDisvocer("{\"code\":0,\"body\":{"
				+ "\"broadcast\":{},\"hot_music\":[],\"hot_video\":[],\"user_rank\":{},\"recommend_tags\":[],"
				+ "\"slider\":[{\"title\":\"活动\",\"cover\":\"d.jpg\",\"method\":\"article\",\"url\":\"\",\"article_id\":\"301\"}],"
				+ "\"random\":[],\"recommend\":[]}}");
		Object banner = discovery.body.slider.get(0);
		assertTrue(banner instanceof MainListBean.MainListBodyBean.MainListSliderBean);
		MainListBean.MainListBodyBean.MainListSliderBean asSlider = (MainListBean.MainListBodyBean.MainListSliderBean) banner;
		// article_id arrives as the string "301" and is read as the int 301.
		assertEquals(301, asSlider.article_id);
		assertEquals("活动", asSlider.title);
		assertNotNull(asSlider.counter); // the detail screen fills the counts in
		assertNotNull(discovery.body.recommend); // parsing went on past the slider
	}
}
