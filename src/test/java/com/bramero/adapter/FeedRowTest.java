/*
 * Opens the main screen's first home feed list with the HomeFeeds helpers and acts on single rows:
 * like and unlike, the more sheet's four entries, and a plain tap. Each test picks its article
 * from the rows shown with first(), by a condition on the server's state, rather than by a fixed
 * id. Every action completes asynchronously, so runUntil polls the server state (and, for likes,
 * the row's text) until both agree.
 */
package com.bramero.adapter;

import static com.selbebex.fragment.HomeFeeds.articles;
import static com.selbebex.fragment.HomeFeeds.list;
import static com.selbebex.fragment.HomeFeeds.openMain;
import static com.selbebex.fragment.HomeFeeds.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.umeng.ShareActivity;
import com.selbebex.AppRun;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;
import com.selbebex.ui.dialog.ReportDialog2;
import com.selbebex.ui.dialog.ShowMoreActionDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

/**
 * A row of the home feed (NewsListAdapter): the like (article/like), the more sheet (ShowMoreActionDialog: follow the
 * author at user/friends, collect at article/favorite, report through ReportDialog2 at article/report, share), and
 * opening the article.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedRowTest {

	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	/**
	 * This is the server's record for the uid=1001 sign-in, read by the article filters and the
	 * assertions. It is fetched again in setUp, after the rule has built a new server.
	 */
	private State.User user;

	@Before
	public void setUp() throws Exception {
		user = app.server.state.user(1);
	}

	@Test
	public void aLikeMovesTheServersCountAndTheRowsAndAnUnlikeMovesThemBack() throws Exception {
		AppRun.signIn("uid=1001");
		PullToRefreshListView list = list(openMain(), 0);
		// Only an article user 1 has not liked is picked, so the first click is a like and the
		// second an unlike.
		State.Article a = first(list, x -> !user.likes.contains(x.id));
		int likes = app.server.state.likes(a);
		View row = row(list, a.id);
		TextView count = (TextView) row.findViewById(R.id.tv_common_great_number);
		// The row shows the server's like count as a plain number; a count of 12 shows as "12".
		assertEquals("" + likes, count.getText().toString());

		// In this row, root_layout takes the like tap, and the same click toggles the like off
		// again.
		row.findViewById(R.id.root_layout).performClick();
		// Both sides must move together: 12 likes become 13 on the server and "13" in the row.
		assertTrue(AppRun.runUntil(() -> app.server.state.likes(a) == likes + 1 && ("" + (likes + 1)).contentEquals(count.getText()), 5000));

		row.findViewById(R.id.root_layout).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.likes(a) == likes && ("" + likes).contentEquals(count.getText()), 5000));
	}

	@Test
	public void theMoreSheetFollowsTheAuthorCollectsReportsAndShares() throws Exception {
		AppRun.signIn("uid=1001");
		PullToRefreshListView list = list(openMain(), 0);
		// The author must not be user 1 and must not be followed yet, and the article must not be
		// a favourite yet, so each sheet entry can only move the state one way.
		State.Article a = first(list, x -> x.uid != 1 && !user.follows.contains(x.uid) && !user.favs.contains(x.id));

		more(list, a, R.id.tv_diaglog_focus);
		assertTrue(AppRun.runUntil(() -> user.follows.contains(a.uid), 5000));

		more(list, a, R.id.tv_dialog_shoucang);
		assertTrue(AppRun.runUntil(() -> user.favs.contains(a.id), 5000));

		more(list, a, R.id.tv_dialog_jubao);
		Dialog reasons = ShadowDialog.getLatestDialog();
		assertTrue(reasons instanceof ReportDialog2);
		// The assertion below shows this reason reaches the server as report type 2.
		reasons.findViewById(R.id.tv_edit_gender_female_two).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.reports.stream()
				.anyMatch(p -> p.uid == 1 && p.article_id == a.id && p.type == 2), 5000));

		more(list, a, R.id.tv_diag_share);
		Intent share = AppRun.nextStarted(3000);
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// The share intent carries the row's bean under "feed", so the ids must match.
		assertEquals(a.id, ((MainListFeedBean) share.getSerializableExtra("feed")).id);
	}

	@Test
	public void tappingARowOpensItsArticle() throws Exception {
		PullToRefreshListView list = list(openMain(), 0);
		int id = articles(list).get(1);
		View row = row(list, id);
		ListView lv = list.getRefreshableView();
		// The item position is looked up from the row's view rather than taken from the article's
		// index in the list.
		lv.performItemClick(row, lv.getPositionForView(row), 0);
		Intent detail = AppRun.nextStarted(3000);
		assertEquals(XKNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(id, detail.getIntExtra("id", 0));
		assertEquals(id, ((MainListFeedBean) detail.getSerializableExtra("feeditem")).id);
	}

	/** The first article shown in the list that passes the test. */
	private State.Article first(PullToRefreshListView list, java.util.function.Predicate<State.Article> test) {
		// Articles are checked in the order they are shown, so the topmost match is returned.
		for (int id : articles(list)) {
			if (test.test(app.server.state.article(id))) return app.server.state.article(id);
		}
		// If no shown article fits, the test fails here instead of going on with null.
		throw new AssertionError("no such article in the list");
	}

	/** Opens the row's more sheet and taps one of its entries. */
	private static void more(PullToRefreshListView list, State.Article a, int entry) {
		row(list, a.id).findViewById(R.id.iv_head_more).performClick();
		// This waits up to 3000 ms for the newest dialog to be the more sheet and showing, because
		// the entry is looked up in that dialog next.
		AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ShowMoreActionDialog
				&& ShadowDialog.getLatestDialog().isShowing(), 3000);
		ShadowDialog.getLatestDialog().findViewById(entry).performClick();
		// This keeps the app running for 300 ms so the entry's effects start before the next step.
		AppRun.runUntil(() -> false, 300);
	}
}
