/*
 * Follows seed user 1 through the message tab. Opening it lists the conversations, and
 * mark-all-read must clear the server's unread state, the per-row counts and the tab dot. Tapping
 * a row's delete area must hide the conversation on the server, and a message sent afterwards from
 * another session must bring it back unread. Rows are found by nickname from child index 3 onward,
 * so the list's first three children are never treated as conversations. text returns null for a
 * hidden view, so a gone count compares equal to null.
 */
package com.selbebex.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selbebex.AppRun;
import com.selbebex.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;

/** The message tab (MessageFragment) of seed user 1 (小明, "uid=1001"), who has unread messages from 阿花 and 老王. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageFragmentTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void markAllReadThenDeleteAConversation() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// the tab's dot comes from pm/heart before the tab is opened
		assertTrue(AppRun.runUntil(() -> MainActivity.iv_tab_over_msg.getVisibility() == View.VISIBLE, 5000));
		// Drains intents started during launch, so none is left queued.
		while (AppRun.nextStarted(10) != null) { }
		main.findViewById(R.id.iv_tab_more).performClick();
		// Five children are the three leading rows plus two conversations.
		assertTrue(AppRun.runUntil(() -> rows(main) != null && rows(main).getChildCount() == 5, 8000));
		AppRun.runUntil(() -> false, 1000);
		AppRun.screenshot(main, "messages");
		assertEquals("1", text(row(main, "阿花"), R.id.tv_message_count));

		main.findViewById(R.id.tv_has_read).performClick();
		// Waits for all three at once: no unread message to user 1, an empty heart list on the
		// server, and the confirmation toast.
		assertTrue(AppRun.runUntil(() -> app.server.state.pms.stream().noneMatch(p -> p.target_uid == 1 && !p.read)
				&& app.server.state.user(1).heart.isEmpty() && "已全部标注为已读".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertNull(text(row(main, "阿花"), R.id.tv_message_count));
		assertNull(text(row(main, "老王"), R.id.tv_message_count));
		assertEquals(View.GONE, MainActivity.iv_tab_over_msg.getVisibility());

		// the delete area that a swipe uncovers
		row(main, "阿花").findViewById(R.id.holder).performClick();
		// Both the server's hidden list and the adapter count, down from five to four, must change
		// before the loop checks that the row is gone.
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).hidden.contains("1_2") && rows(main).getAdapter().getCount() == 4, 5000));
		for (int i = 3; i < rows(main).getChildCount(); i++) {
			assertNotEquals("阿花", text(rows(main).getChildAt(i), R.id.tv_message_nickname));
		}

		// 阿花 writes again from her phone: the tab's poll of pm/list shows the conversation again, unread
		HttpURLConnection c = (HttpURLConnection) new URL("http://v10.app.example/pm/send").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", "APPSESSION=" + app.server.state.newSession(2));
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(("target_uid=1&body=" + URLEncoder.encode("还在吗", "UTF-8")).getBytes(StandardCharsets.UTF_8));
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
		// Allows up to fifteen seconds because the tab only learns of the message on its next
		// poll.
		assertTrue(AppRun.runUntil(() -> rows(main).getChildCount() == 5, 15000));
		assertEquals("还在吗", text(row(main, "阿花"), R.id.tv_message_overview));
		assertEquals("1", text(row(main, "阿花"), R.id.tv_message_count));
		assertEquals(View.VISIBLE, MainActivity.iv_tab_over_msg.getVisibility());
	}

	private static ListView rows(MainActivity main) {
		return (ListView) main.findViewById(R.id.lv_message_list);
	}

	private static View row(MainActivity main, String nickname) {
		ListView lv = rows(main);
		for (int i = 3; i < lv.getChildCount(); i++) {
			if (nickname.equals(text(lv.getChildAt(i), R.id.tv_message_nickname))) return lv.getChildAt(i);
		}
		throw new AssertionError("no conversation with " + nickname);
	}

	private static String text(View row, int id) {
		TextView t = (TextView) row.findViewById(id);
		// A hidden view gives null, so callers can assert that a count is not shown.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}
}
