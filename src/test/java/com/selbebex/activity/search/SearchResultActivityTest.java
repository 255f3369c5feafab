/*
 * Opens the search result screen directly with the searchContent extra and checks how it pages the
 * stub server's results. The first test adds twelve matching articles, expects ten rows after the
 * first load, then selects row 9 and expects the remaining two. The second searches a word no
 * article holds and expects the empty-result view and no adapter on the pull-to-refresh list.
 * titles() reads article titles back from whatever adapter the list has at that moment.
 */
package com.selbebex.activity.search;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.selbebex.AppRun;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The result list as the search screen opens it (extra searchContent): article/search page by page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchResultActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void theFirstPageComesFirstAndScrollingDownBringsTheRest() throws Exception {
		// Twelve articles by user 2, all titled with the search word; create_at steps back 60 s
		// per index, so 周末 1 is the newest and 周末 12 the oldest, matching the expected order.
		for (int i = 1; i <= 12; i++) {
			State.Article a = new State.Article();
			a.uid = 2;
			a.title = "周末 " + i;
			a.create_at = State.now() - i * 60;
			a.images.add("pic_blue.png");
			app.server.state.addArticle(a);
		}
		SearchResultActivity result = open("周末");
		ListView rows = ((PullToRefreshListView) result.findViewById(R.id.ptlv_result)).getRefreshableView();
		AppRun.runUntil(() -> titles(rows).size() > 0, 5000);
		// The first page holds ten of the twelve matches.
		assertEquals(10, titles(rows).size());
		assertEquals("周末 1", titles(rows).get(0));

		// Selecting index 9, the last loaded row, brings the list's end into view, which is what
		// fetches the next page.
		rows.setSelection(9);
		AppRun.runUntil(() -> titles(rows).size() > 10, 5000);
		assertEquals(12, titles(rows).size());
		assertEquals("周末 12", titles(rows).get(11));
	}

	@Test
	public void aWordThatNothingHoldsShowsTheEmptyResult() throws Exception {
		SearchResultActivity result = open("没有这个词");
		View none = result.findViewById(R.id.rl_none_result);
		AppRun.runUntil(() -> none.getVisibility() == View.VISIBLE, 5000);
		assertEquals(View.VISIBLE, none.getVisibility());
		// When nothing matched, no adapter is set at all.
		assertNull(((PullToRefreshListView) result.findViewById(R.id.ptlv_result)).getAdapter());
		AppRun.screenshot(result, "search-none");
	}

	/**
	 * Builds the intent the search screen would send, with the word in extra searchContent, and
	 * opens it.
	 */
	private static SearchResultActivity open(String word) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
		intent.putExtra("searchContent", word);
		return AppRun.open(intent);
	}

	private static List<String> titles(ListView rows) {
		List<String> l = new ArrayList<>();
		// The adapter is checked on every round, so a list without one yields an empty list; items
		// that are not MainListFeedBean are skipped.
		for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
			Object row = rows.getAdapter().getItem(i);
			if (row instanceof MainListFeedBean) l.add(((MainListFeedBean) row).title);
		}
		return l;
	}
}
