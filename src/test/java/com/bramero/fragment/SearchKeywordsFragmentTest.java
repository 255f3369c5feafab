/*
 * Drives the search screen against the test server. It covers keyword searches and their results,
 * the recent-search history, tabs that change what a search opens, and following tags and users.
 * openSearch builds MainActivity once per test and keeps it in main. Each later call taps the
 * discover tab's box again, starting a new SearchActivity2. The helpers list, tab and rowView
 * reach through SearchKeywordsFragment to its three child pages' list views. A search is typed
 * into the box and fired with the keyboard's search action. The started intent is only captured
 * through nextStarted, and AppRun.open builds the next screen only when a test needs it.
 */
package com.bramero.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.SearchActivity2;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.adapter.search.ItemEntity;
import com.bramero.adapter.search.ItemTagsEntity;
import com.bramero.data.baseuserinfo.BaseUserInfo;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.search.SearchResultActivity;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen (SearchActivity2 hosting this fragment and its three tabs), opened from the discover tab's box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchKeywordsFragmentTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private Application application;
	/**
	 * Null at the start of each test; openSearch fills it once and reuses it for every later
	 * openSearch in the same test.
	 */
	private MainActivity main;

	@Before
	public void start() throws Exception {
		application = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aKeywordSearchedListsTheServersArticlesAndOneOpens() throws Exception {
		SearchActivity2 search = openSearch();
		// The keyword tab's first entry must already be loaded from the server when openSearch
		// returns.
		assertEquals("游戏", ((ItemEntity) list(search, 0).getAdapter().getItem(0)).getContent());
		AppRun.screenshot(search, "search-keywords");

		// searchFor only captures the intent; the result screen exists after AppRun.open.
		Intent started = searchFor(search, "游戏");
		assertEquals(SearchResultActivity.class.getName(), started.getComponent().getClassName());
		SearchResultActivity result = AppRun.open(started);
		ListView rows = ((PullToRefreshListView) result.findViewById(R.id.ptlv_result)).getRefreshableView();
		// Its return value is not asserted; the assertions that follow fail if no rows arrived.
		AppRun.runUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0, 5000);
		// the titles holding the word (7, 12, 13) and the articles of the tag 游戏 (3, 9), newest first
		List<Integer> ids = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			Object row = rows.getAdapter().getItem(i);
			// The adapter may hold rows other than articles; only MainListFeedBean rows are
			// collected.
			if (row instanceof MainListFeedBean) ids.add(((MainListFeedBean) row).id);
		}
		// Both sets merged and sorted newest first give 13, 3, 7, 9, 12.
		assertEquals(Arrays.asList(13, 3, 7, 9, 12), ids);
		// The server counts searches per word, and this test searched the word once.
		assertEquals(Integer.valueOf(1), app.server.state.searched.get("游戏"));
		AppRun.screenshot(result, "search-result");

		// Taps the first row, which is article 13.
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		Intent detail = AppRun.nextStarted(3000);
		assertEquals(XKNewsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(13, detail.getIntExtra("id", 0));
		// the article screen hands back its item (980): the row takes its like count
		MainListFeedBean liked = (MainListFeedBean) detail.getSerializableExtra("feeditem");
		liked.counter.likes = 7;
		// receiveResult pairs the captured intent with its request and calls the result screen's
		// onActivityResult with 980 as the result code and the changed bean as data.
		shadowOf(result).receiveResult(detail, 980, new Intent().putExtra("feeditem", liked));
		// Lets the list rebind its rows before the count is read.
		AppRun.runUntil(() -> false, 200);
		assertEquals("7", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_common_great_number)).getText().toString());
	}

	@Test
	public void recentSearchesShowNewestFirstAndTheOldestDrops() throws Exception {
		SearchActivity2 search = openSearch();
		// Four searches; the history assertion below shows that only the last three are kept.
		for (String word : new String[] {"猫", "狗", "鱼", "鸟"}) searchFor(search, word);
		// a blank word starts nothing and is not kept
		EditText box = (EditText) search.findViewById(R.id.et_search);
		// Whitespace only, to check that such a word is treated as blank.
		box.setText("  ");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertNull(AppRun.nextStarted(500));

		// A second search screen on the same MainActivity reads the history that the searches
		// above stored.
		SearchActivity2 again = openSearch();
		ListAdapter keys = list(again, 0).getAdapter();
		List<String> recent = new ArrayList<>();
		for (int i = 0; i < keys.getCount(); i++) {
			ItemEntity e = (ItemEntity) keys.getItem(i);
			// History entries are told apart from other sections by their title prefix.
			if (e.getTitle().startsWith("最近搜索")) recent.add(e.getContent());
		}
		// Newest first, and the oldest word, 猫, has dropped out.
		assertEquals(Arrays.asList("鸟", "鱼", "狗"), recent);
		// With three history entries at 0 to 2, the hot-keyword section must start right after
		// them at index 3.
		assertEquals("热搜关键词", ((ItemEntity) keys.getItem(3)).getTitle());
	}

	@Test
	public void theSearchActionFollowsTheTabShown() throws Exception {
		SearchActivity2 search = openSearch();
		// Tab 1 is the label tab; a word there that names a tag opens that tag's screen with its
		// termId.
		tab(search, 1);
		Intent topic = searchFor(search, "萌宠");
		assertEquals(MultiNewsActivity.class.getName(), topic.getComponent().getClassName());
		assertEquals("102", topic.getStringExtra("termId"));
		// A word matching no tag falls back to the ordinary result screen.
		assertEquals(SearchResultActivity.class.getName(), searchFor(search, "不是标签").getComponent().getClassName());

		tab(search, 2);
		Intent users = searchFor(search, "小");
		assertEquals(DisTopUserActivity.class.getName(), users.getComponent().getClassName());
		// The users tab hands the word to the user list along with a from code of 1006.
		assertEquals(1006, users.getIntExtra("from", 0));
		assertEquals("小", users.getStringExtra("searchContent"));
	}

	@Test
	public void followingATagFromTheLabelTabReachesTheServer() throws Exception {
		// Following needs a signed-in user; seed user 1 is the one checked on the server.
		AppRun.signIn("uid=1001");
		SearchActivity2 search = openSearch();
		tab(search, 1);
		ListView tags = list(search, 1);
		// 音乐 stands in two sections (recently updated, hot)
		List<Integer> rows = new ArrayList<>();
		for (int i = 0; i < tags.getAdapter().getCount(); i++) {
			if ("音乐".equals(((ItemTagsEntity) tags.getAdapter().getItem(i)).mTerm.name)) rows.add(i);
		}
		Button follow = (Button) rowView(tags, rows.get(0)).findViewById(R.id.search_tabs_focus);
		assertEquals("+ 关注", follow.getText().toString());
		follow.performClick();
		// Waits for both the server's record of tag 104 and the button's new text, as the reply
		// updates the view.
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).subscribe.contains(104)
				&& "已关注".contentEquals(follow.getText()), 5000));
		// the reply keeps the tag list, and the tag's other row shows it followed too
		AppRun.runUntil(() -> false, 500);
		// The list must still reach the tag's second row after the reply.
		assertTrue(tags.getAdapter().getCount() > rows.get(1));
		Button other = (Button) rowView(tags, rows.get(1)).findViewById(R.id.search_tabs_focus);
		assertEquals("已关注", other.getText().toString());
		AppRun.screenshot(search, "search-tags");
	}

	@Test
	public void followingAUserFromTheUserTabReachesTheServer() throws Exception {
		AppRun.signIn("uid=1001");
		SearchActivity2 search = openSearch();
		tab(search, 2);
		ListView users = list(search, 2);
		int row = -1;
		// Stops at the first row whose uid is "4".
		for (int i = 0; i < users.getAdapter().getCount() && row < 0; i++) {
			if ("4".equals(((BaseUserInfo) users.getAdapter().getItem(i)).uid)) row = i;
		}
		Button follow = (Button) rowView(users, row).findViewById(R.id.user_top_chat_image);
		follow.performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).follows.contains(4), 5000));
		// Copy of row as an effectively final value, for use in the lambda.
		int at = row;
		// The row view is fetched again on each poll, as the list may rebind its children when the
		// reply arrives.
		assertTrue(AppRun.runUntil(() -> "已关注".contentEquals(
				((Button) rowView(users, at).findViewById(R.id.user_top_chat_image)).getText()), 3000));
		AppRun.screenshot(search, "search-users");
	}

	/** MainActivity's discover tab, its search box, then the search screen that it starts. */
	private SearchActivity2 openSearch() throws Exception {
		if (main == null) {
			main = AppRun.open(new Intent(application, MainActivity.class));
			// Two seconds of looper time for the main screen's first loads, then one more after
			// switching tabs.
			AppRun.runUntil(() -> false, 2000);
			main.findViewById(R.id.iv_tab_category_list).performClick();
			AppRun.runUntil(() -> false, 1000);
		}
		main.findViewById(R.id.et_search).performClick();
		// Each call starts a new SearchActivity2 from the box on the kept main screen.
		SearchActivity2 search = AppRun.open(AppRun.nextStarted(3000));
		// The keyword page's adapter is set once its first data is in; later helpers rely on it.
		AppRun.runUntil(() -> list(search, 0).getAdapter() != null, 5000);
		return search;
	}

	/** Types the word into the box and presses the keyboard's search key; returns the screen that it started. */
	private Intent searchFor(Activity search, String word) {
		EditText box = (EditText) search.findViewById(R.id.et_search);
		box.setText(word);
		// Simulates the keyboard's search key; nextStarted returns null if nothing starts within 3
		// s.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return AppRun.nextStarted(3000);
	}

	/** Taps the tab strip's tab and waits for that page's list. */
	private void tab(SearchActivity2 search, int index) {
		// The indicator's first child is the strip that holds one view per tab, in tab order.
		ViewGroup strip = (ViewGroup) ((ViewGroup) search.findViewById(R.id.search_indicator)).getChildAt(0);
		strip.getChildAt(index).performClick();
		// Waits for a non-empty list, so callers can index rows at once.
		AppRun.runUntil(() -> list(search, index).getAdapter() != null && list(search, index).getAdapter().getCount() > 0, 5000);
	}

	/** The list of the tab (0 keywords, 1 labels, 2 users). */
	private static ListView list(SearchActivity2 search, int index) {
		SearchKeywordsFragment f = (SearchKeywordsFragment) search.getSupportFragmentManager()
				.findFragmentById(R.id.serarch_framelayout_container);
		// Any index other than 0 or 1 gives the users page.
		Fragment page = index == 0 ? f.mSearchKeyFragment : index == 1 ? f.mSearchLableFragment : f.mSearchUserFragment;
		// All three pages use the same list id, so one lookup serves each.
		return (ListView) page.getView().findViewById(R.id.search_keywords_listview);
	}

	private static View rowView(ListView list, int position) {
		// A ListView only has child views for visible rows, so the position is scrolled into view
		// first.
		list.setSelection(position);
		AppRun.runUntil(() -> false, 100);
		// Children are counted from the first visible row: position 12 with row 10 first visible
		// gives child 2.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}
}
