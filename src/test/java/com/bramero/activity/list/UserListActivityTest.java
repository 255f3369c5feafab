/*
 * Drives following from a topic's user list. From the discover tab the test opens a topic page,
 * then its UP主 list, and checks each row's follow button against the stub server's follow records.
 * A follow tap must add one to the user's follow set and to the target's follower count, and it
 * must relabel the button. An unfollow tap first shows a confirm dialog: its negative button
 * leaves everything unchanged, and its positive button undoes both counts. The button helper reads
 * only the row views the list currently shows.
 */
package com.bramero.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.widget.CustomDialog;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.fragment.DiscoverFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;

/** A user list of a topic (its "UP主", tag/heightUp), opened from the topic page, and following from it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserListActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void followingAndUnfollowingFromTheListMovesBothCountersAndUnfollowAsksFirst() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ListView discover = DiscoverFragmentTest.openDiscover(main);
		// Drains every activity started so far, so the nextStarted below returns the topic page
		// that the image tap starts.
		while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		discover.findViewById(R.id.iv_crop2).performClick();
		MultiNewsActivity topic = AppRun.open(AppRun.nextStarted(2000));
		// The up-user view may not exist until the topic page has loaded, so the wait repeats
		// until findViewById returns it.
		assertTrue(AppRun.runUntil(() -> topic.findViewById(R.id.topic_up_user_upPerson) != null, 5000));
		topic.findViewById(R.id.topic_up_user_upPerson).performClick();
		UserListActivity users = AppRun.open(AppRun.nextStarted(2000));

		// the posters of 萌宠 by level: 阿花 (followed by 小明 and following him), then Mia
		ListView list = ((com.selbebex.pullrefreshview.PullToRefreshListView) users.findViewById(R.id.news_normal_listview)).getRefreshableView();
		assertTrue(AppRun.runUntil(() -> DiscoverFragmentTest.texts(list, R.id.top_user_name, new ArrayList<>())
				.equals(Arrays.asList("阿花", "Mia")), 5000));
		assertEquals("互相关注", button(list, 0).getText().toString());
		AppRun.screenshot(users, "userlist");

		State.User ming = app.server.state.user(1);
		// Baselines for both counters: the size of user 1's follow set and the follower count of
		// user 4, the account whose button is in row 1.
		int friends = ming.follows.size(), fans = app.server.state.followers(4);
		button(list, 1).performClick();
		assertTrue(AppRun.runUntil(() -> ming.follows.contains(4), 5000));
		assertEquals(friends + 1, ming.follows.size());
		assertEquals(fans + 1, app.server.state.followers(4));
		assertTrue(AppRun.runUntil(() -> "已关注".equals(button(list, 1).getText().toString()), 2000));

		// unfollow asks first; "再想想" keeps the follow
		button(list, 1).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof CustomDialog && ask.isShowing());
		assertEquals("确定不再关注TA了吗？", ((TextView) ask.findViewById(R.id.message)).getText().toString());
		AppRun.screenshot(ask, "unfollow-ask");
		ask.findViewById(R.id.negativeButton).performClick();
		AppRun.runUntil(() -> false, 500);
		assertTrue(ming.follows.contains(4));

		button(list, 1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertTrue(AppRun.runUntil(() -> !ming.follows.contains(4), 5000));
		assertEquals(friends, ming.follows.size());
		assertEquals(fans, app.server.state.followers(4));
		assertTrue(AppRun.runUntil(() -> "+ 关注".equals(button(list, 1).getText().toString()), 2000));
	}

	/** The follow button of the row at this position. */
	private static Button button(ListView list, int position) {
		// getChildAt counts only laid-out views, header views included, so the adapter position is
		// shifted by the first visible position and the header count; a row scrolled out of view
		// has no child here.
		View row = list.getChildAt(position - list.getFirstVisiblePosition() + list.getHeaderViewsCount());
		return (Button) row.findViewById(R.id.user_top_chat_image);
	}
}
