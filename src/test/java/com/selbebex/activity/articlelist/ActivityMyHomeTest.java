/*
 * Follows a profile visit end to end. Seed user 1 opens seed user 3's page from an article's
 * comment through the article bridge. The stub server's state is then checked for the recorded
 * visit and for the visitor count on the page, and the follow button is used to unfollow. The test
 * then signs in as user 3, opens his own page from the profile tab and then his visitor list,
 * which must hold exactly one row, for user 1. Navigation comes from helpers in
 * ArticleDetailsActivityTest and EditUserInfoActivityTest. The text helper reads a TextView by id,
 * or null when the view is absent.
 */
package com.selbebex.activity.articlelist;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.EditUserInfoActivityTest;
import com.bramero.activity.MyHomeControlActivity;
import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;

/** A user's page (ActivityMyHome): 小明 ("uid=1001") visits 老王 (uid 3, "uid=3003"), who then sees him among his visitors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityMyHomeTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void aVisitIsInTheVisitedUsersVisitors() throws Exception {
		AppRun.signIn("uid=1001");
		// The visit count before the visit; the later checks expect exactly one more.
		int visits = app.server.state.user(3).guest;
		// 小明 taps 老王's name under his comment in an article
		FragmentActivity main = ArticleDetailsActivityTest.openHome();
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(main, 3);
		ArticleDetailsActivityTest.bridge(detail).openHomePage(3, "老王");
		ActivityMyHome his = AppRun.open(AppRun.nextStarted(2000));
		assertTrue(AppRun.runUntil(() -> "老王".equals(text(his, R.id.tv_my_home_nickname)), 5000));
		AppRun.screenshot(his, "his-home");
		// The first recorded guest of user 3 must be uid 1.
		assertEquals(1, (int) app.server.state.user(3).guests.get(0));
		assertEquals(visits + 1, app.server.state.user(3).guest);
		// The page shows the new count as plain digits: a count of 5 before the visit shows "6".
		assertEquals("" + (visits + 1), text(his, R.id.tv_visitor_numbers));

		// he follows 老王 already: the button unfollows
		assertEquals(his.getString(R.string.fans_delete), text(his, R.id.myhome_follow));
		his.findViewById(R.id.myhome_follow).performClick();
		// The server's follow list and the button label are polled one after the other, each with
		// its own timeout.
		assertTrue(AppRun.runUntil(() -> !app.server.state.user(1).follows.contains(3), 5000));
		assertTrue(AppRun.runUntil(() -> his.getString(R.string.fans_follow).equals(text(his, R.id.myhome_follow)), 3000));

		// 老王 signs in, opens his page from my page, then his visitors
		AppRun.forgetFragmentController();
		AppRun.signIn("uid=3003");
		MainActivity mine = EditUserInfoActivityTest.openMyPage("老王");
		mine.findViewById(R.id.rl_ph_login).performClick();
		ActivityMyHome own = AppRun.open(EditUserInfoActivityTest.started(mine, ActivityMyHome.class).intent);
		assertTrue(AppRun.runUntil(() -> "老王".equals(text(own, R.id.tv_my_home_nickname)), 5000));
		AppRun.screenshot(own, "own-home");
		assertEquals(visits + 1, app.server.state.user(3).guest); // his own visit is not counted
		own.findViewById(R.id.rl_my_visitor).performClick();
		MyHomeControlActivity visitors = AppRun.open(EditUserInfoActivityTest.started(own, MyHomeControlActivity.class).intent);
		ListView rows = ((PullToRefreshListView) visitors.findViewById(R.id.pull_to_refrsh_listview)).getRefreshableView();
		// Waits for the adapter to exist and hold exactly one row, so a second visitor row fails
		// the test.
		assertTrue(AppRun.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1, 3000));
		AppRun.screenshot(visitors, "visitors");
		assertEquals("小明", ((com.selbebex.domain.privatehome.HomePageGuestBean) rows.getAdapter().getItem(0)).nickname);
	}

	@Test
	public void aDescriptionWithAPercentSignIsShown() throws Exception {
		AppRun.signIn("uid=1001");
		// The description must reach the page unchanged, percent sign included, so the shown text
		// equals the server's string exactly.
		app.server.state.user(3).description = "通关率100%";
		FragmentActivity main = ArticleDetailsActivityTest.openHome();
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(main, 3);
		ArticleDetailsActivityTest.bridge(detail).openHomePage(3, "老王");
		ActivityMyHome his = AppRun.open(AppRun.nextStarted(2000));
		assertTrue(AppRun.runUntil(() -> "通关率100%".equals(text(his, R.id.tv_my_home_description)), 5000));
	}

	/**
	 * Returns null for a missing view, which the equality checks inside runUntil treat as not yet
	 * loaded.
	 */
	static String text(android.app.Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		return t == null ? null : t.getText().toString();
	}
}
