/*
 * Checks that favouriting an article on its detail screen adds it to the signed-in user's
 * favourites list, ahead of the article already there. The test reuses the home-feed helpers of
 * the detail test to open article 3 and taps the favourite icon. It waits until the stub server
 * records the favourite, then goes back and opens the favourites row from the my-page tab. The
 * favourites list is read once its adapter holds both items.
 */
package com.bramero.activity.list;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;

/** The favourites list (MyNewsListActivity from my page) of seed user 1 (小明, "uid=1001"), who has favourited article 4. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyNewsListActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void aFavouritedArticleIsInTheFavourites() throws Exception {
		AppRun.signIn("uid=1001");
		FragmentActivity main = ArticleDetailsActivityTest.openHome();
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(main, 3);
		detail.findViewById(R.id.iv_article_detail_favorite).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).favs.contains(3), 5000));
		detail.findViewById(R.id.iv_back).performClick();

		main.findViewById(R.id.iv_tab_fav).performClick();
		// The condition is never true, so this wait lasts its full half second while the tab
		// switch settles. The loop after it drains intents started so far, so the nextStarted
		// below returns the one the favourites row starts.
		AppRun.runUntil(() -> false, 500);
		while (AppRun.nextStarted(50) != null) ;
		main.findViewById(R.id.rl_ph_fav).performClick();
		Intent started = AppRun.nextStarted(2000);
		// The started intent must carry 708 under "from", the value the favourites row puts there.
		assertEquals(708, started.getIntExtra("from", 0));
		MyNewsListActivity favs = AppRun.open(started);
		PullToRefreshListView list = (PullToRefreshListView) favs.findViewById(R.id.news_normal_listview);
		assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 5000));
		AppRun.screenshot(favs, "favourites");
		ListAdapter a = list.getAdapter();
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) ids.add(((MainListFeedBean) a.getItem(i)).id);
		// Ids are read in adapter order, so the article favourited in this test must come before
		// the seed favourite.
		assertEquals(List.of(3, 4), ids); // the latest favourite first
	}
}
