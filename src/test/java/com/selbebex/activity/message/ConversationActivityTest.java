package com.selbebex.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selbebex.AppRun;
import com.selbebex.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;

/**
 * Private messages between two users on one device: A (seed user 1, 小明, "uid=1001") and B (seed user 3, 老王,
 * "uid=3003") sign in in turn; MainActivity's message tab (MessageFragment) opens the conversation
 * (ConversationActivity) as the app does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private MainActivity main;

	@Test
	public void aWritesToBAndSeesTheAnswer() throws Exception {
		signInAndOpenMessages("uid=1001");
		ActivityController<ConversationActivity> a = openConversation("老王");
		assertEquals("新游戏的攻略发你了", lastBubble(a.get()));
		AppRun.runUntil(() -> false, 1100); // a moment to write: the answer is from a later second than the opening
		send(a.get(), "攻略收到了，周末一起玩？");
		assertTrue(AppRun.runUntil(() -> last().body.equals("攻略收到了，周末一起玩？"), 5000));
		assertEquals(1, last().uid);
		assertEquals(3, last().target_uid);
		close(a);
		// back in the list, the conversation shows what A just wrote
		assertTrue(AppRun.runUntil(() -> "攻略收到了，周末一起玩？".equals(text(row("老王"), R.id.tv_message_overview)), 3000));

		signInAndOpenMessages("uid=3003");
		View row = row("小明");
		assertEquals("攻略收到了，周末一起玩？", text(row, R.id.tv_message_overview));
		assertEquals("1", text(row, R.id.tv_message_count));
		assertEquals(View.VISIBLE, MainActivity.iv_tab_over_msg.getVisibility());
		AppRun.runUntil(() -> false, 1000);
		AppRun.screenshot(main, "b-messages");
		ActivityController<ConversationActivity> b = openConversation("小明");
		assertEquals("攻略收到了，周末一起玩？", lastBubble(b.get()));
		// B answers with words and an emoticon from the input's emoticon pages
		b.get().findViewById(R.id.input_txt).performClick();
		((EditText) b.get().findViewById(R.id.input_edit)).setText("好，周六见");
		b.get().findViewById(R.id.details_emoticon).performClick();
		AppRun.runUntil(() -> false, 300);
		GridView emoticons = (GridView) ((ViewPager) b.get().findViewById(R.id.details_vp)).getChildAt(0).findViewById(R.id.gv_emot);
		emoticons.performItemClick(emoticons.getChildAt(0), 0, 0);
		b.get().findViewById(R.id.details_send).performClick();
		assertTrue(AppRun.runUntil(() -> last().body.equals("好，周六见w(ﾟДﾟ)w"), 5000));
		AppRun.screenshot(b.get(), "b-conversation");
		close(b);

		signInAndOpenMessages("uid=1001");
		row = row("老王");
		assertEquals("好，周六见w(ﾟДﾟ)w", text(row, R.id.tv_message_overview));
		assertEquals("1", text(row, R.id.tv_message_count));
		ActivityController<ConversationActivity> open = openConversation("老王");
		assertEquals("好，周六见w(ﾟДﾟ)w", lastBubble(open.get()));

		// B writes again from another phone while A's conversation is open: A's poll of pm/heart brings it in
		sendFromAnotherPhone(3, 1, "记得带手柄");
		assertTrue(AppRun.runUntil(() -> "记得带手柄".equals(lastBubble(open.get())), 15000));
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).heart.isEmpty(), 5000));
		close(open);
	}

	@Test
	public void aBlockedSenderIsRefused() throws Exception {
		signInAndOpenMessages("uid=3003");
		ActivityController<ConversationActivity> b = openConversation("小明");
		AlertDialog dialog = moreDialog(b.get());
		assertEquals("果断屏蔽", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		AppRun.screenshot(dialog, "block");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(3).blocks.contains(1), 5000));
		close(b);

		signInAndOpenMessages("uid=1001");
		ActivityController<ConversationActivity> a = openConversation("老王");
		int before = app.server.state.pms.size();
		send(a.get(), "在吗？");
		AppRun.runUntil(() -> false, 1500);
		assertEquals(before, app.server.state.pms.size());
		close(a);

		// the block shows when B comes back (pm/blockList), and lifting it lets A write again
		signInAndOpenMessages("uid=3003");
		b = openConversation("小明");
		dialog = moreDialog(b.get());
		assertEquals("解除屏蔽", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(3).blocks.isEmpty(), 5000));
		close(b);
		signInAndOpenMessages("uid=1001");
		a = openConversation("老王");
		send(a.get(), "在吗？");
		assertTrue(AppRun.runUntil(() -> last().body.equals("在吗？"), 5000));
		close(a);
	}

	@Test
	public void emptyAndTooFastMessagesAreNotSent() throws Exception {
		signInAndOpenMessages("uid=1001");
		ActivityController<ConversationActivity> a = openConversation("阿花");
		int before = app.server.state.pms.size(), rows = list(a.get()).getAdapter().getCount();
		send(a.get(), "");
		AppRun.runUntil(() -> false, 1000);
		assertEquals(before, app.server.state.pms.size());
		assertEquals(rows, list(a.get()).getAdapter().getCount());

		// at most 4 messages within 5 seconds: the 5th is held back with a toast
		for (int i = 1; i <= 5; i++) send(a.get(), "第" + i + "条");
		assertTrue(AppRun.runUntil(() -> app.server.state.pms.size() == before + 4, 5000));
		AppRun.runUntil(() -> false, 1000);
		assertEquals(before + 4, app.server.state.pms.size());
		assertEquals("第4条", last().body);
		assertEquals("输入太频繁啦，话太多小心被嫌弃哦 >_<」", ShadowToast.getTextOfLatestToast());
		close(a);
	}

	// ---------------------------------------------------------------- as the user does it

	/** Signs in, then shows the message tab of the one MainActivity with a conversation under its three fixed rows. */
	private void signInAndOpenMessages(String identity) throws Exception {
		main = signInAndOpenMessages(main, identity, 4);
	}

	/**
	 * Signs in, then shows the message tab of main, made here when null (when not, another tab first, so that the tab
	 * is remade for the new user as MainActivity does after a sign-in), once it shows at least minRows rows.
	 */
	public static MainActivity signInAndOpenMessages(MainActivity main, String identity, int minRows) throws Exception {
		AppRun.signIn(identity);
		if (main == null) {
			main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
			AppRun.runUntil(() -> false, 1000);
		} else {
			main.findViewById(R.id.iv_tab_home).performClick();
		}
		while (AppRun.nextStarted(10) != null) { }
		main.findViewById(R.id.iv_tab_more).performClick();
		MainActivity shown = main;
		assertTrue(AppRun.runUntil(() -> {
			ListView rows = (ListView) shown.findViewById(R.id.lv_message_list);
			return rows != null && rows.getAdapter() != null && rows.getChildCount() >= minRows;
		}, 8000));
		return main;
	}

	private ListView messages() {
		return (ListView) main.findViewById(R.id.lv_message_list);
	}

	private View row(String nickname) {
		ListView lv = messages();
		for (int i = 3; i < lv.getChildCount(); i++) {
			if (nickname.equals(text(lv.getChildAt(i), R.id.tv_message_nickname))) return lv.getChildAt(i);
		}
		throw new AssertionError("no conversation with " + nickname);
	}

	/** Taps the row as the user does; the app starts ConversationActivity, built here as Android would. */
	private ActivityController<ConversationActivity> openConversation(String nickname) throws Exception {
		View row = row(nickname);
		ListView lv = messages();
		int position = lv.indexOfChild(row);
		lv.performItemClick(row, position, position);
		Intent intent = AppRun.nextStarted(2000);
		assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class, intent).setup();
		assertTrue(AppRun.runUntil(() -> list(c.get()).getAdapter() != null && list(c.get()).getAdapter().getCount() > 2, 5000));
		return c;
	}

	/** The back arrow, then Android destroys the finished screen (its poll stops). */
	private static void close(ActivityController<ConversationActivity> c) {
		c.get().findViewById(R.id.iv_conver_back).performClick();
		assertTrue(c.get().isFinishing());
		c.pause().stop().destroy();
	}

	private static void send(Activity conv, String text) {
		conv.findViewById(R.id.input_txt).performClick();
		((EditText) conv.findViewById(R.id.input_edit)).setText(text);
		conv.findViewById(R.id.details_send).performClick();
	}

	private static AlertDialog moreDialog(Activity conv) {
		AppRun.runUntil(() -> false, 500);
		conv.findViewById(R.id.iv_conver_more).performClick();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static ListView list(Activity conv) {
		return (ListView) conv.findViewById(R.id.lv_convers);
	}

	/** The text of the lowest bubble on screen (the list shows its newest end). */
	private static String lastBubble(Activity conv) {
		ListView lv = list(conv);
		String text = null;
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView t = (TextView) lv.getChildAt(i).findViewById(R.id.tv_msg_content);
			if (t != null) text = t.getText().toString();
		}
		return text;
	}

	/** pm/send as user uid with a session of its own, as that user's other phone would. */
	private void sendFromAnotherPhone(int uid, int target, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://v10.app.example/pm/send").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Cookie", "APPSESSION=" + app.server.state.newSession(uid));
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(("target_uid=" + target + "&body=" + URLEncoder.encode(body, "UTF-8")).getBytes(StandardCharsets.UTF_8));
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
	}

	private State.Pm last() {
		return app.server.state.pms.get(app.server.state.pms.size() - 1);
	}

	private static String text(View row, int id) {
		TextView t = (TextView) row.findViewById(id);
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}
}
