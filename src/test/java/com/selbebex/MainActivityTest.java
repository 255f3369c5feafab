/*
 * Drives the app's start and MainActivity under Robolectric on a fixed 480x800dp screen, against
 * the stub server whose seed data the AppRun.NewInstall rule exposes through app.server.state. In
 * setUp each test is signed out with no stored user. The test then sets the first-open flag,
 * builds the splash or MainActivity, taps views as a user would, and polls with AppRun.runUntil
 * until the server's data shows. The helpers loaded and texts together form the poll condition:
 * loaded gives back a list root only once its loading cover is gone, and texts then collects which
 * expected strings are visible under that root.
 */
package com.selbebex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramero.activity.XKSplashActivity;
import com.bramero.datahelper.DataStorer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The start (splash or first-run guide, then MainActivity with the home feed) and the five tabs of MainActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest {
	/**
	 * The rule's server field holds the seed articles, tags, users and messages that the
	 * assertions compare the screen against.
	 */
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private final Application application = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Starts each test signed out. As a result, only eachTabShowsWhatTheServerSends, which
		// calls AppRun.signIn, sees a signed-in profile, and tabsStillSwitchWhenMainIsCreatedAgain
		// sees the sign-in prompt.
		DataStorer.getInstance().setLogin(false);
		DataStorer.getInstance().clearUserInfo();
	}

	@Test
	public void firstOpenShowsTheGuideWhoseLastPageOpensMain() throws Exception {
		// The first-open flag picks between the guide pager and the loading image on the splash;
		// true here picks the guide.
		DataStorer.getInstance().setFirstOpen(true);
		Activity splash = Robolectric.buildActivity(XKSplashActivity.class).setup().get();
		ViewPager guide = (ViewPager) splash.findViewById(R.id.splash_viewpage);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.iv_splash_loading_dx2).getVisibility());
		// The guide adapter has three pages, so last is 2, and the assertion pins that count.
		int last = guide.getAdapter().getCount() - 1;
		assertEquals(2, last);
		// Jumps to the last page without smooth scrolling. The runUntil call that follows has a
		// condition that never holds, so it just waits 200 ms for the pager to lay that page out.
		guide.setCurrentItem(last, false);
		AppRun.runUntil(() -> false, 200);
		// Child order in a ViewPager need not match page order, so the page to click is found by
		// its tag, which must equal the Integer page index.
		for (int i = 0; i < guide.getChildCount(); i++) {
			if (Integer.valueOf(last).equals(guide.getChildAt(i).getTag())) guide.getChildAt(i).performClick();
		}
		// Clicking the last guide page must start MainActivity within 1000 ms and finish the
		// splash.
		Intent next = AppRun.nextStarted(1000);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterOpenShowsTheSplashThenMainWithTheHomeFeed() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		Activity splash = Robolectric.buildActivity(XKSplashActivity.class).setup().get();
		assertEquals(View.GONE, splash.findViewById(R.id.splash_viewpage).getVisibility());
		assertNotNull(((android.widget.ImageView) splash.findViewById(R.id.iv_splash_loading_dx2)).getDrawable());
		Intent next = AppRun.nextStarted(5000); // the splash's 1.2 s timer
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Builds the activity for the intent the splash started, so the home feed loads from the
		// stub server.
		Activity main = AppRun.open(next);
		View feed = main.findViewById(R.id.news_listview);
		List<String> titles = new ArrayList<>();
		for (State.Article a : app.server.state.articles) titles.add(a.title);
		// Passes once any seed article title shows under news_listview with its loading cover
		// gone; a title visible while the cover is still up does not count.
		assertTrue("a seed article's title in the home feed", AppRun.runUntil(() -> !texts(loaded(feed), titles).isEmpty(), 10000));
		AppRun.screenshot(main, "main-home");
	}

	@Test
	public void eachTabShowsWhatTheServerSends() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// Signs in as seed user 1, whose nickname, description and messages the profile and
		// message tabs are checked against.
		AppRun.signIn("uid=1001");
		State.User me = app.server.state.user(1);
		Activity main = AppRun.open(new Intent(application, MainActivity.class));
		// Tab pages are swapped into fl_feedlist, so the shop and profile views are looked up
		// under it inside each poll, after their tab's click.
		View body = main.findViewById(R.id.fl_feedlist);

		main.findViewById(R.id.iv_tab_category_list).performClick();
		List<String> tags = new ArrayList<>();
		for (State.Tag t : app.server.state.tags) tags.add(t.name);
		// Passes once any seed tag name shows in the discover pager after its loading cover is
		// gone.
		assertTrue("discover blocks with the server's tags", AppRun.runUntil(
				() -> !texts(loaded(main.findViewById(R.id.discover_viewpager)), tags).isEmpty(), 10000));
		AppRun.screenshot(main, "main-discover");

		main.findViewById(R.id.iv_tab_shopping).performClick();
		// The shop page is loaded with loadDataWithBaseURL, so the poll reads Robolectric's shadow
		// record of that call rather than a loaded URL.
		assertTrue("shop page loaded", AppRun.runUntil(() -> {
			WebView shop = (WebView) body.findViewById(R.id.details_webview);
			return shop != null && shadowOf(shop).getLastLoadDataWithBaseURL() != null;
		}, 10000));
		WebView shop = (WebView) body.findViewById(R.id.details_webview);
		assertTrue(shadowOf(shop).getLastLoadDataWithBaseURL().data.contains("我的金币")); // the signed-in shop
		View cover = main.findViewById(R.id.fragment_shopping_cover); // the shop's guide cover, if shown: tap to go on
		if (cover.getVisibility() == View.VISIBLE) cover.performClick();

		main.findViewById(R.id.iv_tab_more).performClick();
		List<String> partners = new ArrayList<>();
		// Collects the other party's nickname from each seed message involving user 1, in either
		// direction; a conversation row showing any one of them passes.
		for (State.Pm p : app.server.state.pms) {
			if (p.uid == me.uid) partners.add(app.server.state.user(p.target_uid).nickname);
			if (p.target_uid == me.uid) partners.add(app.server.state.user(p.uid).nickname);
		}
		assertTrue("conversation rows", AppRun.runUntil(
				() -> !texts(loaded(main.findViewById(R.id.lv_message_list)), partners).isEmpty(), 10000));
		AppRun.screenshot(main, "main-message");

		main.findViewById(R.id.iv_tab_fav).performClick();
		// The profile page is made after the tab click, so the nickname view is looked up again on
		// each poll until it shows user 1's nickname.
		assertTrue("my profile", AppRun.runUntil(() -> {
			TextView nick = (TextView) body.findViewById(R.id.tv_ph_nickname);
			return nick != null && me.nickname.equals(nick.getText().toString());
		}, 10000));
		assertEquals(me.description, ((TextView) body.findViewById(R.id.tv_ph_sumary)).getText().toString());
		AppRun.screenshot(main, "main-mine");

		main.findViewById(R.id.iv_tab_home).performClick();
		// There is nothing to wait for; the 200 ms only lets the tab switch settle before
		// news_listview must be shown again.
		AppRun.runUntil(() -> false, 200);
		assertTrue(main.findViewById(R.id.news_listview).isShown());
	}

	@Test
	public void tabsStillSwitchWhenMainIsCreatedAgain() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		// e.g. the phone turned: Android builds a new MainActivity in the same process
		Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(application, MainActivity.class)).setup().recreate().get();
		main.findViewById(R.id.iv_tab_fav).performClick();
		AppRun.runUntil(() -> false, 500);
		TextView nick = (TextView) main.findViewById(R.id.tv_ph_nickname);
		assertTrue("the mine page shows", nick != null && nick.isShown());
		// Signed out by setUp, the profile header shows the sign-in prompt in place of a nickname.
		assertEquals("登录/注册", nick.getText().toString());
	}

	/** root once the loading cover beside it (animation_layout, in its parent) is gone. */
	private static View loaded(View root) {
		// Returns root only when the animation_layout cover among its parent's views is gone or
		// absent, and null otherwise or for a null root. texts then returns an empty list for
		// null, so the poll keeps waiting.
		View cover = root == null ? null : ((View) root.getParent()).findViewById(R.id.animation_layout);
		return cover == null || cover.getVisibility() == View.GONE ? root : null;
	}

	/** The texts among wanted that views shown under root carry. */
	private static List<String> texts(View root, List<String> wanted) {
		List<String> found = new ArrayList<>();
		// isShown checks the whole parent chain, so a hidden view or hidden ancestor ends the
		// walk, and the children of a hidden group are skipped with it.
		if (root == null || !root.isShown()) return found;
		if (root instanceof TextView && wanted.contains(((TextView) root).getText().toString())) {
			found.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			// Walks depth-first, adding a parent's match before its children's; a text shown twice
			// is added twice.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), wanted));
		}
		return found;
	}
}
