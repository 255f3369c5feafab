/*
 * Checks the mine tab of seed user 1: the figures it shows, the screens its rows open, and two
 * account bindings that complete tasks and pay gold. Tests reach the page through
 * EditUserInfoActivityTest.openMyPage. They open the linked screens through tap, or through
 * EditUserInfoActivityTest.started plus AppRun.open, then wait with AppRun.runUntil for lists to
 * fill or for the server's user record to change. text returns null when no view has the id, so a
 * missing view fails an equals check instead of throwing.
 */
package com.selbebex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bramero.activity.BindAccountActivity;
import com.bramero.activity.EditUserInfoActivity;
import com.bramero.activity.EditUserInfoActivityTest;
import com.bramero.activity.MyTaskActivity;
import com.bramero.activity.MyTaskExplainActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.activity.myzone.MyAtrrToWebActivity;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab (PrivateHouseFragment) of seed user 1 (小明, "uid=1001": LV3, 420 exp, 86 gold, 1 badge, 5 uploads). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateHouseFragmentTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	/** Taps a row of my page and opens the screen it starts. */
	private static <T extends Activity> T tap(MainActivity main, int row) throws Exception {
		while (AppRun.nextStarted(20) != null) ;
		// Intents left from earlier steps were drained just above, so the intent taken next is the
		// one this click starts; the generic return lets callers assign it to the activity class
		// they expect.
		main.findViewById(row).performClick();
		return AppRun.open(AppRun.nextStarted(2000));
	}

	@Test
	public void myPageShowsTheUserAndItsLinksOpenTheirScreens() throws Exception {
		AppRun.signIn("uid=1001");
		// Gold is read right after sign-in because the install task reward may land before or
		// after the page fetches the user.
		int goldAtSignIn = app.server.state.user(1).gold;
		MainActivity main = EditUserInfoActivityTest.openMyPage("小明");
		assertEquals("LV3", text(main, R.id.user_grade_name));
		// the coins of the last user record fetched: before or after the start's install task reward, as replies come
		String coins = text(main, R.id.tv_my_money_number);
		// Either value passes, shown with two decimal places; the message shows what was actually
		// on screen.
		assertTrue(coins, coins.equals(goldAtSignIn + ".00") || coins.equals(app.server.state.user(1).gold + ".00"));
		assertEquals("1", text(main, R.id.private_badge_munber));
		assertEquals("5", text(main, R.id.private_upload_txt));

		Activity tasks = tap(main, R.id.rl_my_task);
		// Waits for three newbie task rows; the first and third are then checked by their labels.
		assertTrue(AppRun.runUntil(() -> ((android.view.ViewGroup) tasks.findViewById(R.id.lv_new_task)).getChildCount() == 3, 5000));
		AppRun.screenshot(tasks, "tasks");
		android.view.ViewGroup newbie = (android.view.ViewGroup) tasks.findViewById(R.id.lv_new_task);
		assertEquals("绑定新浪微博", ((TextView) newbie.getChildAt(0).findViewById(R.id.tv_indicate)).getText().toString());
		assertEquals("安装应用", ((TextView) newbie.getChildAt(2).findViewById(R.id.tv_indicate)).getText().toString());
		Activity gold = tap(main, R.id.rl_my_money);
		AppRun.screenshot(gold, "gold");
		Activity badges = tap(main, R.id.private_layout_badge);
		GridView grid = (GridView) badges.findViewById(R.id.gv_badges);
		assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1, 5000));
		assertEquals("我的徽章 ( 1 )", text(badges, R.id.title_txt));
		AppRun.screenshot(badges, "badges");
		MyAtrrToWebActivity attr = tap(main, R.id.private_layout_attr);
		AppRun.screenshot(attr, "attr");
		// The attribute screen must have loaded a URL containing the dna page path with a query.
		assertTrue(shadowOf((android.webkit.WebView) attr.findViewById(R.id.details_webview)).getLastLoadedUrl().contains("/page/dna?"));
		Activity focus = tap(main, R.id.private_layout_focus);
		// the 用户 page (the 标签 page is a grid): the two followed users, out from under the loading cover
		PullToRefreshListView users = (PullToRefreshListView) focus.findViewById(R.id.news_listview);
		assertTrue(AppRun.runUntil(() -> users.getAdapter() != null && users.getAdapter().getCount() == 2
				&& focus.findViewById(R.id.animation_layout).getVisibility() == android.view.View.GONE, 5000));
		((android.support.v4.view.ViewPager) focus.findViewById(R.id.myzone_viewpager)).setCurrentItem(1, false);
		AppRun.screenshot(focus, "focus");
		NewsListActivity uploads = tap(main, R.id.private_layout_upload);
		PullToRefreshListView list = (PullToRefreshListView) uploads.findViewById(R.id.news_normal_listview);
		// Five rows match user 1's five uploads.
		assertTrue(AppRun.runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5, 5000));
		AppRun.screenshot(uploads, "uploads");
	}

	@Test
	public void bindingQQKeepsItAndDoesTheTask() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = EditUserInfoActivityTest.openMyPage("小明");
		// Gold is read after the page has opened, so the later gain of twenty comes from the
		// binding task alone.
		int gold = app.server.state.user(1).gold;
		main.findViewById(R.id.rl_ph_login).performClick();
		ActivityMyHome home = AppRun.open(EditUserInfoActivityTest.started(main, ActivityMyHome.class).intent);
		assertTrue(AppRun.runUntil(() -> "小明".equals(text(home, R.id.tv_my_home_nickname)), 5000));
		home.findViewById(R.id.iv_my_home_editor).performClick();
		EditUserInfoActivity edit = AppRun.open(EditUserInfoActivityTest.started(home, EditUserInfoActivity.class).intent);
		edit.findViewById(R.id.rl_qqzone).performClick();
		ShadowActivity.IntentForResult s = EditUserInfoActivityTest.started(edit, BindAccountActivity.class);
		BindAccountActivity bind = AppRun.open(s.intent);
		((EditText) bind.findViewById(R.id.et_input_content)).setText("12345");
		bind.findViewById(R.id.tv_navigation_save).performClick();
		// Binding pays twenty gold; the wait is on the server's record, not on the screen.
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).gold == gold + 20, 5000));
		assertEquals("12345", app.server.state.user(1).qq);
		assertTrue(AppRun.runUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 3000));
		AppRun.screenshot(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "bind-task-done");
		org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); // the task-done dialog
		// Once the dialog is dismissed, the bind screen must start finishing within two seconds.
		assertTrue(AppRun.runUntil(bind::isFinishing, 2000));
		// Hands the bind screen's result code and intent to the edit screen's result handler, so
		// it updates as it would on return.
		shadowOf(edit).receiveResult(s.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
		assertEquals(android.view.View.VISIBLE, edit.findViewById(R.id.iv_qq_zone).getVisibility());
		// After the result, the QQ row shows the icon and hides its text.
		assertEquals(android.view.View.GONE, edit.findViewById(R.id.tv_qq_zone).getVisibility());
		// the icon stays at the row's right end, off the 'QQ空间' label
		android.view.View row = edit.findViewById(R.id.rl_qqzone), icon = edit.findViewById(R.id.iv_qq_zone);
		assertTrue(AppRun.runUntil(() -> !icon.isLayoutRequested() && row.getWidth() > 0, 2000));
		// The icon's left edge must lie past the row's middle; for a row 1080 wide, its left must
		// be above 540.
		assertTrue(icon.getLeft() + " of " + row.getWidth(), icon.getLeft() > row.getWidth() / 2);
	}

	@Test
	public void aBindTaskRowBindsAndPaysOtherRowsExplainTheirTask() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = EditUserInfoActivityTest.openMyPage("小明");
		MyTaskActivity tasks = tap(main, R.id.rl_my_task);
		android.view.ViewGroup newbie = (android.view.ViewGroup) tasks.findViewById(R.id.lv_new_task);
		assertTrue(AppRun.runUntil(() -> newbie.getChildCount() == 3, 5000));
		// Read after the task list has loaded, so the check below measures only the binding's
		// reward.
		int gold = app.server.state.user(1).gold;

		newbie.getChildAt(0).performClick(); // 绑定新浪微博
		ShadowActivity.IntentForResult s = EditUserInfoActivityTest.started(tasks, BindAccountActivity.class);
		// The first newbie row opens the bind screen for weibo, which the extra names.
		assertEquals("weibo", s.intent.getStringExtra("bind"));
		BindAccountActivity bind = AppRun.open(s.intent);
		((EditText) bind.findViewById(R.id.et_input_content)).setText("xiaoming");
		bind.findViewById(R.id.tv_navigation_save).performClick();
		assertTrue(AppRun.runUntil(() -> app.server.state.user(1).gold == gold + 20, 5000));
		assertEquals("xiaoming", app.server.state.user(1).weibo);

		android.view.ViewGroup daily = (android.view.ViewGroup) tasks.findViewById(R.id.lv_day_task);
		daily.getChildAt(0).performClick(); // 发表评论
		Intent explain = AppRun.nextStarted(2000);
		assertEquals(MyTaskExplainActivity.class.getName(), explain.getComponent().getClassName());
		// The first daily row opens the task explanation screen with kind 1 rather than a binding.
		assertEquals(1, explain.getIntExtra("kind", -1));
	}

	static String text(Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		// Null when no view has the id, so an assertEquals fails instead of throwing.
		return t == null ? null : t.getText().toString();
	}
}
