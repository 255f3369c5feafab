package com.bramero.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.articledetail.OtherDetailActivity;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.message.ConversationActivityTest;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * System notices (SysMsgListActivity, SysMsgDetailActivity) from the message tab's first row, with notices that
 * other users' actions made on the server. A is seed user 1 (小明, "uid=1001"), B seed user 3 (老王, "uid=3003").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SysMsgListActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private MainActivity main;

	@Test
	public void aFollowBecomesANoticeThatOpensTheFollowersPage() throws Exception {
		// B follows A from the friend suggestions of B's message tab
		signInAndOpenMessages("uid=3003");
		Activity friends = openRow(1, DisTopUserActivity.class);
		assertEquals(5001, friends.getIntent().getIntExtra("from", 0));
		ListView users = ((PullToRefreshListView) friends.findViewById(R.id.dis_top_user_listview)).getRefreshableView();
		assertTrue(AppRun.runUntil(() -> users.getChildCount() > 0, 5000));
		View row = null;
		for (int i = 0; i < users.getChildCount(); i++) {
			TextView name = (TextView) users.getChildAt(i).findViewById(R.id.top_user_name);
			if (name != null && "小明".equals(name.getText().toString())) row = users.getChildAt(i);
		}
		assertNotNull(row);
		row.findViewById(R.id.user_top_chat_image).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(3).follows.contains(1), 5000));

		// A's notices show it first; it opens its detail, whose link opens B's page
		signInAndOpenMessages("uid=1001");
		SysMsgListActivity list = openRow(0, SysMsgListActivity.class);
		ListView notices = notices(list);
		assertEquals("老王 关注了你", ((TextView) notices.getChildAt(0).findViewById(R.id.sys_msg_item_content)).getText().toString());
		State.Notice follow = app.server.state.notices.get(app.server.state.notices.size() - 1);
		assertTrue(follow.is_new);
		AppRun.screenshot(list, "notices");
		notices.performItemClick(notices.getChildAt(0), 0, 0);
		Intent next = AppRun.nextStarted(2000);
		assertEquals(SysMsgDetailActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(AppRun.runUntil(() -> !follow.is_new, 5000));

		Activity detail = AppRun.open(next);
		TextView text = (TextView) detail.findViewById(R.id.message_system_detail);
		assertEquals("老王 关注了你 >>去看看TA", text.getText().toString());
		AppRun.screenshot(detail, "notice-detail");
		ClickableSpan[] link = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		link[0].onClick(text);
		next = AppRun.nextStarted(2000);
		assertEquals(OtherDetailActivity.class.getName(), next.getComponent().getClassName());
		String page = read(next.getStringExtra("url"));
		assertTrue(page, page.contains("<h3>老王</h3>"));
	}

	@Test
	public void allNoticesMarkedReadAndACommentNoticeOpensItsArticle() throws Exception {
		signInAndOpenMessages("uid=1001");
		SysMsgListActivity list = openRow(0, SysMsgListActivity.class);
		ListView notices = notices(list);
		assertEquals(2, notices.getAdapter().getCount() - notices.getFooterViewsCount());
		assertTrue(app.server.state.notices.get(0).is_new);

		list.findViewById(R.id.switch_random_scan).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.notices.stream().noneMatch(n -> n.is_new), 5000));
		AppRun.runUntil(() -> false, 500);
		assertEquals(2, notices.getAdapter().getCount() - notices.getFooterViewsCount());

		// the comment of 阿花 on A's article 1: the article opens at that comment
		notices.performItemClick(notices.getChildAt(0), 0, 0);
		Intent next = AppRun.nextStarted(2000);
		assertEquals(XKNewsDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("id"));
		assertEquals(1, next.getIntExtra("comment_id", 0));
		assertTrue(next.getStringExtra("url").contains("/article/detail?") && next.getStringExtra("url").endsWith("&comment_id=1"));
		shadowOf(list).receiveResult(next, Activity.RESULT_CANCELED, null);
		AppRun.runUntil(() -> false, 500);
		assertEquals(2, notices.getAdapter().getCount() - notices.getFooterViewsCount());
	}

	// ---------------------------------------------------------------- as the user does it

	/** Signs in, then shows the message tab of the one MainActivity (another tab first, so that the tab is remade
	 * for the new user as MainActivity does after a sign-in). */
	private void signInAndOpenMessages(String identity) throws Exception {
		main = ConversationActivityTest.signInAndOpenMessages(main, identity, 3);
	}

	/** Taps one of the message tab's fixed rows and builds the screen that the app starts. */
	private <T extends Activity> T openRow(int position, Class<T> expected) throws Exception {
		ListView rows = (ListView) main.findViewById(R.id.lv_message_list);
		rows.performItemClick(rows.getChildAt(position), position, position);
		Intent next = AppRun.nextStarted(2000);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return AppRun.open(next);
	}

	private static ListView notices(SysMsgListActivity list) {
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.news_normal_listview)).getRefreshableView();
		assertTrue(AppRun.runUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 1, 5000));
		return lv;
	}

	/** The page as a WebView would get it (this process's proxy settings lead to the stand-in server). */
	private static String read(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
