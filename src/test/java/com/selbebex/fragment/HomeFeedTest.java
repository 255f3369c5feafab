/*
 * Drives the home tab's four pages through MainActivity and checks, by article id, which rows each
 * list shows against the server state held by the test rule. Each test opens the app through
 * HomeFeeds.openMain and builds its expected id lists from the server's newest-first articles with
 * ids. It then adds a new article with post, calls pullDown or pullUp, and waits with
 * AppRun.runUntil until the list changes. Expected orders are put together with join, so a failing
 * assertEquals shows both the whole expected sequence and the actual one.
 */
package com.selbebex.fragment;

import static com.selbebex.fragment.HomeFeeds.articles;
import static com.selbebex.fragment.HomeFeeds.list;
import static com.selbebex.fragment.HomeFeeds.openMain;
import static com.selbebex.fragment.HomeFeeds.pullDown;
import static com.selbebex.fragment.HomeFeeds.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.category.CategoryListActivity;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.State;

/**
 * The home tab's pages against the stand-in server: 推荐 (article/recommend, cached in naodong.db, with its
 * 30-minute rule), 关注, 游戏 and 视频 (article/list), each pulled down for what is newer and up for what is older.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

	/**
	 * A new install for each test; its server field is where every expected id and every posted
	 * article come from.
	 */
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void recommendPullDownBringsWhatTheServerGotSincePullUpBringsOlderOnes() throws Exception {
		MainActivity main = openMain();
		PullToRefreshListView list = list(main, 0);
		// Top articles lead the recommended page and the rest follow newest first, so the first
		// screen is all tops plus the first ten non-top ids.
		List<Integer> tops = ids(a -> a.top), feed = ids(a -> !a.top);
		assertEquals(join(tops, feed.subList(0, 10)), articles(list));
		AppRun.screenshot(main, "home-recommend");

		// The added article becomes the server's newest, so a pull-down should place it right
		// under the top articles and above the ten older rows.
		State.Article fresh = post("刚发的段子", 101, "image");
		pullDown(list);
		AppRun.runUntil(() -> articles(list).contains(fresh.id), 5000);
		// the new one under the top articles, which stay once
		assertEquals(join(tops, List.of(fresh.id), feed.subList(0, 10)), articles(list));

		pullUp(list);
		// The first page holds the tops, the new one and ten feed rows, so a size above
		// tops.size() + 11 means the next page arrived. Math.min covers a feed shorter than
		// twenty: with 25 feed articles the expected list ends with feed[0..19], with 14 it ends
		// with all 14.
		AppRun.runUntil(() -> articles(list).size() > tops.size() + 11, 5000);
		assertEquals(join(tops, List.of(fresh.id), feed.subList(0, Math.min(20, feed.size()))), articles(list));
	}

	@Test
	public void withinHalfAnHourOfTheLastExitTheCacheShowsWithoutAskingLaterTheServerIsAsked() throws Exception {
		// The first open lets the recommended page store its rows before the exit time is stamped
		// below.
		openMain();
		List<Integer> tops = ids(a -> a.top), feed = ids(a -> !a.top);
		// the app's exit (the second back press) stamps the time
		DataStorer.getInstance().setFirstOTime();
		State.Article fresh = post("刚发的段子", 101, "image");

		AppRun.forgetFragmentController();
		PullToRefreshListView cached = list(openMain(), 0);
		// Waits a full second with no condition to meet; the cached list must then hold just
		// feed[0..9], with no top rows and without the new article, which only the server could
		// supply.
		AppRun.runUntil(() -> false, 1000);
		assertEquals(feed.subList(0, 10), articles(cached));
		// pulling up goes on from the oldest cached row
		pullUp(cached);
		AppRun.runUntil(() -> articles(cached).size() > 10, 5000);
		assertEquals(feed.subList(0, Math.min(20, feed.size())), articles(cached));

		// 31 minutes after the exit the first pull asks the server
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putLong("first_open_time", System.currentTimeMillis() - 31 * 60 * 1000L).commit();
		AppRun.forgetFragmentController();
		PullToRefreshListView asked = list(openMain(), 0);
		AppRun.runUntil(() -> articles(asked).contains(fresh.id), 5000);
		// Once the server is asked, the tops lead again and the new article pushes one older row
		// out: tops, new, then feed[0..8], still ten non-top rows.
		assertEquals(join(tops, List.of(fresh.id), feed.subList(0, 9)), articles(asked));
	}

	@Test
	public void followingPageShowsTheFollowedTagsNewerOnPullDownOlderOnPullUpUntilNoneAreLeft() throws Exception {
		// Signs in as user 1, whose subscribed tags decide what page 3 shows.
		AppRun.signIn("uid=1001");
		MainActivity main = openMain();
		PullToRefreshListView list = list(main, 3);
		List<Integer> followed = app.server.state.user(1).subscribe;
		// An article counts if any one of its tags is followed; the newest-first order is kept.
		List<Integer> tagged = ids(a -> a.tags.stream().anyMatch(followed::contains));
		AppRun.runUntil(() -> !articles(list).isEmpty(), 5000);
		assertEquals(tagged.subList(0, 10), articles(list));
		// Waits for the loading overlay to go so the screenshot shows the rows.
		HomeFeeds.settled(main, 3);
		AppRun.screenshot(main, "home-following");

		// Tagged with the second followed tag so it belongs on this page; this needs user 1 to
		// follow at least two tags.
		State.Article fresh = post("狗子又拆家了", followed.get(1), "image");
		pullDown(list);
		AppRun.runUntil(() -> articles(list).contains(fresh.id), 5000);
		assertEquals(join(List.of(fresh.id), tagged.subList(0, 10)), articles(list));

		pullUp(list);
		AppRun.runUntil(() -> articles(list).size() > 11, 5000);
		List<Integer> all = join(List.of(fresh.id), tagged.subList(0, Math.min(20, tagged.size())));
		assertEquals(all, articles(list));
		// The end is reached after two pages only when the server has twenty or fewer tagged
		// articles; a further pull-up must then leave the rows as they are.
		if (tagged.size() <= 20) {
			// nothing older is left: the next pull brings no row twice
			int toasts = ShadowToast.shownToastCount();
			pullUp(list);
			// Counting toasts from before the pull waits for a new one, so an older toast cannot
			// end the wait early.
			AppRun.runUntil(() -> ShadowToast.shownToastCount() > toasts, 5000);
			assertEquals(all, articles(list));
		}
	}

	@Test
	public void gameAndVideoPagesShowTheirOwnArticlesAndPullDownAddsOnlyTheNewOne() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = openMain();
		PullToRefreshListView games = list(main, 1);
		// The game page's expected rows are the articles carrying tag 3710, whether or not the
		// user follows it.
		List<Integer> game = ids(a -> a.tags.contains(3710));
		AppRun.runUntil(() -> !articles(games).isEmpty(), 5000);
		assertEquals(game.subList(0, Math.min(10, game.size())), articles(games));
		State.Article newGame = post("新游戏上线", 3710, "image");
		pullDown(games);
		AppRun.runUntil(() -> articles(games).contains(newGame.id), 5000);
		assertEquals(join(List.of(newGame.id), game.subList(0, Math.min(10, game.size()))), articles(games));

		PullToRefreshListView videos = list(main, 2);
		List<Integer> followed = app.server.state.user(1).subscribe;
		// The video page expects articles that are videos and also carry a followed tag; either
		// condition alone is not enough.
		List<Integer> video = ids(a -> "video".equals(a.media_type) && a.tags.stream().anyMatch(followed::contains));
		AppRun.runUntil(() -> !articles(videos).isEmpty(), 5000);
		assertEquals(video.subList(0, Math.min(10, video.size())), articles(videos));
		HomeFeeds.settled(main, 2);
		AppRun.screenshot(main, "home-video");
		// Posted under the first followed tag with media type video so it passes the video filter;
		// post also gives it a url for that type.
		State.Article newVideo = post("猫咪跳舞", followed.get(0), "video");
		pullDown(videos);
		AppRun.runUntil(() -> articles(videos).contains(newVideo.id), 5000);
		assertEquals(join(List.of(newVideo.id), video.subList(0, Math.min(10, video.size()))), articles(videos));
	}

	@Test
	public void moreOnTheFollowedTagsHeaderOpensAllCategories() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = openMain();
		PullToRefreshListView videos = list(main, 2);
		AppRun.runUntil(() -> !articles(videos).isEmpty(), 5000);
		HomeFeeds.settled(main, 2);
		// Scrolls to the top so the header row is laid out and findViewById on the list can reach
		// tv_more.
		videos.getRefreshableView().setSelection(0);
		AppRun.runUntil(() -> false, 300);
		android.view.View more = videos.getRefreshableView().findViewById(im.naodong.gaonengfunaaa.R.id.tv_more);
		// The title sits in the button's grandparent, so this ties the button to the followed-tags
		// header rather than another header.
		assertEquals("我关注的标签", ((android.widget.TextView) ((android.view.View) more.getParent().getParent())
				.findViewById(im.naodong.gaonengfunaaa.R.id.tv_recommend_topic_title)).getText().toString());
		while (AppRun.nextStarted(20) != null) ;
		// Intents left over from opening the app were drained just above, so the next started
		// intent is the one this click starts.
		more.performClick();
		CategoryListActivity all = AppRun.open(AppRun.nextStarted(2000));
		android.widget.ListView rows = (android.widget.ListView) all.findViewById(im.naodong.gaonengfunaaa.R.id.category_list_list);
		// One row per server tag shows that the whole category list loaded.
		assertTrue(AppRun.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == app.server.state.tags.size(), 5000));
		AppRun.screenshot(all, "category-list");
	}

	/** The server's articles newest first that pass the filter. */
	private List<Integer> ids(Predicate<State.Article> filter) {
		List<Integer> l = new ArrayList<>();
		// Keeps the server's newest-first order, so subList(0, 10) is what a list's first page
		// should show.
		for (State.Article a : app.server.state.newest()) if (filter.test(a)) l.add(a.id);
		return l;
	}

	/** A user (阿花) posts an article with one tag now. */
	private State.Article post(String title, int tag, String mediaType) {
		// The author is user 2 and the article has a single tag and a single image; only video
		// articles get a url.
		State.Article a = new State.Article();
		a.uid = 2;
		a.title = title;
		a.media_type = mediaType;
		a.tags.add(tag);
		a.images.add("pic_red.png");
		if ("video".equals(mediaType)) a.url = "http://v10.app.example/page/video";
		// Callers read the id from the returned article to find it in the lists.
		return app.server.state.addArticle(a);
	}

	@SafeVarargs
	private static List<Integer> join(List<Integer>... parts) {
		List<Integer> l = new ArrayList<>();
		for (List<Integer> p : parts) l.addAll(p);
		return l;
	}
}
