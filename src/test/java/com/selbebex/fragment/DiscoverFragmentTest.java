package com.selbebex.fragment;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKSliderDetailsActivity;
import com.bramero.adapter.DiscoverNewsListAdapter;
import com.bramero.adapter.ImageFlowDiscoverAdapter;
import com.bramero.widget.AdBroadCastDialog;
import com.bramero.widget.ImageFlow;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab (DiscoverManagerFragment page 0, DiscoverFragment): its blocks from category/discover. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverFragmentTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		AppRun.signIn("uid=1001");
		main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		AppRun.runUntil(() -> false, 1000);
	}

	/** The discover tab's list, once the tab has been tapped and category/discover has answered. */
	public static ListView openDiscover(MainActivity main) {
		main.findViewById(R.id.iv_tab_category_list).performClick();
		ListView[] list = {null};
		assertTrue("category/discover shown", AppRun.runUntil(() -> (list[0] = find(main.findViewById(R.id.discover_viewpager))) != null, 10000));
		return list[0];
	}

	/** Scrolls the discover list down until the view with this id shows (its rows are not selectable, so
	 * setSelection would not move it); returns that view. */
	public static View scrollTo(ListView list, int id) {
		View[] v = {null};
		assertTrue(AppRun.runUntil(() -> {
			if ((v[0] = list.findViewById(id)) != null) return true;
			list.scrollListBy(200);
			return false;
		}, 5000));
		return v[0];
	}

	static ListView find(View v) {
		if (v instanceof ListView) {
			ListAdapter a = ((ListView) v).getAdapter();
			if (a instanceof HeaderViewListAdapter) a = ((HeaderViewListAdapter) a).getWrappedAdapter();
			if (a instanceof DiscoverNewsListAdapter) return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = find(((ViewGroup) v).getChildAt(i));
				if (l != null) return l;
			}
		}
		return null;
	}

	/** Texts of the views with this id under root, in layout order. */
	public static List<String> texts(View root, int id, List<String> into) {
		if (root.getId() == id && root instanceof TextView) into.add(((TextView) root).getText().toString());
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), id, into);
		}
		return into;
	}

	/** The block row whose title is this text. */
	static View block(ListView list, String title) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i), R.id.tv_head_news_card_title, new ArrayList<>()).contains(title)) return list.getChildAt(i);
		}
		return null;
	}

	/** The server's titles of a media type, hottest first. */
	private List<String> hottest(String media) {
		List<State.Article> l = new ArrayList<>();
		for (State.Article a : app.server.state.articles) if (media.equals(a.media_type)) l.add(a);
		l.sort((x, y) -> app.server.state.hot(y) - app.server.state.hot(x));
		List<String> titles = new ArrayList<>();
		for (State.Article a : l) titles.add(a.title);
		return titles;
	}

	@Test
	public void showsItsBlocksFromTheServerAndShufflesTheHotVideos() throws Exception {
		ListView list = openDiscover(main);
		AppRun.screenshot(main, "discover");
		// the two recommended tags are the server's tags with the most articles
		List<State.Tag> tags = new ArrayList<>(app.server.state.tags);
		tags.sort((x, y) -> app.server.state.articleCount(y) - app.server.state.articleCount(x));
		assertEquals(tags.get(0).name, ((TextView) list.findViewById(R.id.tv_crop1)).getText().toString());
		assertEquals(tags.get(1).name, ((TextView) list.findViewById(R.id.tv_crop2)).getText().toString());
		assertNotNull(list.findViewById(R.id.ll_topuser_youzhi_up_zhu));

		// the hot video block: four at a time, hottest first; 换一换 shows the next ones
		List<String> videos = hottest("video");
		// scrolled down to it (rows are not selectable, so setSelection would not move)
		AppRun.runUntil(() -> {
			list.scrollListBy(200);
			return block(list, "热门视频") != null && list.getLastVisiblePosition() == 5; // the banner's header, then 5 rows
		}, 5000);
		View[] hot = {null};
		assertTrue(AppRun.runUntil(() -> (hot[0] = block(list, "热门视频")) != null
				&& texts(hot[0], R.id.tv_title, new ArrayList<>()).equals(videos.subList(0, 4)), 5000));
		AppRun.screenshot(main, "discover-hot");
		hot[0].findViewById(R.id.change_another).performClick();
		assertTrue(AppRun.runUntil(() -> texts(hot[0], R.id.tv_title, new ArrayList<>())
				.subList(0, videos.size() - 4).equals(videos.subList(4, videos.size())), 5000));
	}

	@Test
	public void bannerHeadsTheListAndOpensTheSliderDetail() throws Exception {
		ListView list = openDiscover(main);
		ImageFlowDiscoverAdapter banners = (ImageFlowDiscoverAdapter) ((ImageFlow) list.getChildAt(0)).getAdapter();
		// the server's three most liked articles
		List<State.Article> liked = new ArrayList<>(app.server.state.articles);
		liked.sort((x, y) -> app.server.state.likes(y) - app.server.state.likes(x));
		assertEquals(3, banners.getListSize());
		while (AppRun.nextStarted(10) != null) { }
		banners.createViewItem(1).performClick();
		Intent detail = AppRun.nextStarted(2000);
		assertEquals(XKSliderDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(liked.get(1).id, detail.getIntExtra("id", 0));
		XKSliderDetailsActivity page = AppRun.open(detail);
		assertTrue(AppRun.runUntil(() -> ArticleDetailsActivityTest.page(page) != null, 5000));
		assertTrue(ArticleDetailsActivityTest.page(page).contains(liked.get(1).title));
	}

	@Test
	public void broadcastShowsOnceAndItsButtonOpensTheArticle() throws Exception {
		openDiscover(main);
		// the home tab and the discover tab both get broadcast 1: it is shown once
		List<AdBroadCastDialog> shown = new ArrayList<>();
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AdBroadCastDialog) shown.add((AdBroadCastDialog) d);
		assertEquals(1, shown.size());
		AdBroadCastDialog ad = shown.get(0);
		assertEquals(app.server.state.config.getAsJsonObject("broadcast").get("title").getAsString(),
				((TextView) ad.findViewById(R.id.dialog_title)).getText().toString());
		AppRun.screenshot(ad, "broadcast");
		while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		ad.findViewById(R.id.dialog_btn).performClick();
		Intent detail = AppRun.nextStarted(2000);
		assertEquals(XKNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("url").contains("id=3"));
		assertFalse(ad.isShowing());
	}

	@Test
	public void offlineItShowsTheLastDiscoverItLoaded() throws Exception {
		openDiscover(main);
		// the next start has no network (and the server is gone): the blocks come from the stored copy
		app.server.stop();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		main.finish();
		AppRun.forgetFragmentController();
		MainActivity again = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ListView list = openDiscover(again);
		List<State.Tag> tags = new ArrayList<>(app.server.state.tags);
		tags.sort((x, y) -> app.server.state.articleCount(y) - app.server.state.articleCount(x));
		assertEquals(tags.get(0).name, ((TextView) list.findViewById(R.id.tv_crop1)).getText().toString());
	}
}
