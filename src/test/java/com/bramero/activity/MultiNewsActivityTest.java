/*
 * Robolectric tests of the topic page for tag 102 (萌宠), reached from the discover tab. openTopic
 * signs in, opens the main screen and taps the tag. The tests compare the page's list with the
 * articles in app.server.state, then tap the follow button. They check the server's subscriptions,
 * the local category id list and the push topics. The follow test then opens the main screen again
 * to find the tag on the home tab's following page.
 */
package com.bramero.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.bramero.adapter.NewsListAdapter;
import com.bramero.datahelper.DataStorer;
import com.bramero.fragment.BaseFragment;
import com.bramero.fragment.NewsListFragment;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.adapter.NavViewPagerAdaper;
import com.selbebex.fragment.DiscoverFragmentTest;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;

/** The topic page, opened from a recommended tag of the discover tab: its posts (tag/show) and following the tag. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiNewsActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	/** Signs in, opens MainActivity, the discover tab and its second recommended tag (萌宠, 102). */
	private MultiNewsActivity openTopic(String identity) throws Exception {
		AppRun.signIn(identity);
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ListView list = DiscoverFragmentTest.openDiscover(main);
		// Empties the queue of started activities, so the next one read is the topic page that the
		// tap opens.
		while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		list.findViewById(R.id.iv_crop2).performClick();
		MultiNewsActivity topic = AppRun.open(AppRun.nextStarted(2000));
		assertEquals("萌宠", ((TextView) topic.findViewById(R.id.tv_feedlist_subject_name)).getText().toString());
		return topic;
	}

	@Test
	public void followingTheTopicPutsItInTheServersSubscriptionsAndTheHomeTagStrip() throws Exception {
		MultiNewsActivity topic = openTopic("uid=3003");
		State.User wang = app.server.state.user(3);
		assertFalse(wang.subscribe.contains(102));
		// its posts: the tag's articles from tag/show, newest first
		List<String> expected = new ArrayList<>();
		// The expected list is state.newest() filtered to articles tagged 102, in that order,
		// which is what the page should show newest first.
		for (State.Article a : app.server.state.newest()) if (a.tags.contains(102)) expected.add(a.title);
		NewsListFragment posts = (NewsListFragment) topic.getFragment(0);
		// Polls until the list matches exactly, order included.
		assertTrue(AppRun.runUntil(() -> titles(posts).equals(expected), 5000));
		AppRun.screenshot(topic, "topic");

		topic.findViewById(R.id.iv_follow).performClick();
		assertTrue(AppRun.runUntil(() -> wang.subscribe.contains(102), 5000));
		// The local list stores the id as the string "102".
		assertTrue(DataStorer.getInstance().getCategoryIdList().contains("102"));
		// Following switches the push topics: WithTopic102 is added and WithoutTopic102 must be
		// gone. The unfollow test checks the reverse.
		assertTrue(MiPushClient.getAllTopic(topic).contains("WithTopic102"));
		assertFalse(MiPushClient.getAllTopic(topic).contains("WithoutTopic102"));
		AppRun.screenshot(topic, "topic-followed");

		// the next start: the home tab's 关注 page lists the followed tags, 萌宠 among them
		topic.finish();
		AppRun.forgetFragmentController();
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		// Page 3 of the home pager, set without animation.
		pager.setCurrentItem(3, false);
		View following = ((NavViewPagerAdaper) pager.getAdapter()).getItem(3).getView();
		List<String> strip = new ArrayList<>();
		assertTrue(AppRun.runUntil(() -> {
			// Cleared on each poll so earlier attempts do not leave titles in the list.
			strip.clear();
			return texts(following, R.id.gridview_item_topic_title, strip).contains("萌宠");
		}, 8000));
		AppRun.screenshot(main, "home-following");
	}

	@Test
	public void unfollowingTheTopicDropsItAtTheServerAndSwitchesThePushTopics() throws Exception {
		MultiNewsActivity topic = openTopic("uid=1001");
		State.User ming = app.server.state.user(1);
		// Seed user 1 starts out subscribed to 102, so one tap unfollows.
		assertTrue(ming.subscribe.contains(102));
		topic.findViewById(R.id.iv_follow).performClick();
		assertTrue(AppRun.runUntil(() -> !ming.subscribe.contains(102), 5000));
		assertFalse(DataStorer.getInstance().getCategoryIdList().contains("102"));
		assertTrue(MiPushClient.getAllTopic(topic).contains("WithoutTopic102"));
		assertFalse(MiPushClient.getAllTopic(topic).contains("WithTopic102"));
	}

	static List<String> texts(View root, int id, List<String> into) {
		return DiscoverFragmentTest.texts(root, id, into);
	}

	/** The article titles that a list page of the topic shows (rows of other kinds left out). */
	static List<String> titles(BaseFragment page) {
		List<String> l = new ArrayList<>();
		// Empty until the fragment has a view, so polling can start before the fragment is
		// created.
		if (page.getView() == null) return l;
		ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.news_listview)).getRefreshableView();
		ListAdapter a = list.getAdapter();
		// Unwraps the header/footer wrapper to reach the NewsListAdapter.
		if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		if (a instanceof NewsListAdapter) {
			// Only rows with list_type 0 and a title count; other kinds of row are skipped.
			for (MainListFeedBean f : ((NewsListAdapter) a).getmList()) if (f.title != null && f.list_type == 0) l.add(f.title);
		}
		return l;
	}
}
