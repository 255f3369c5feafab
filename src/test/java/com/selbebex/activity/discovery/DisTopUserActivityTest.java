/*
 * Tests the fans ranking reached from the discover tab. openFansRanking opens MainActivity,
 * scrolls the discover list to the fans box, taps it, and builds the activity that tap started.
 * The test compares the ranking's names with the seed users sorted by the server's follower
 * counts. It then taps follow on the top row while signed out and checks that a dialog shows and
 * that the follower count stays the same. Finally, the dialog's negative button must start
 * AuthActivity for a result with request code 1023.
 */
package com.selbebex.activity.discovery;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.bramero.activity.umeng.AuthActivity;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.fragment.DiscoverFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The user rankings of the discover tab (category/userRank) and following from them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisTopUserActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	/** The discover tab's "吸粉大触" box: the users with the most followers. */
	private DisTopUserActivity openFansRanking() throws Exception {
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		ListView discover = DiscoverFragmentTest.openDiscover(main);
		// Drains the intents started while opening the main screen and the discover tab, so the
		// next started intent read is the one from the box's tap.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
		DiscoverFragmentTest.scrollTo(discover, R.id.ll_topuser_xifendachu).performClick();
		return AppRun.open(AppRun.nextStarted(2000));
	}

	@Test
	public void signedOutFollowAsksToSignInAndSendsNothing() throws Exception {
		DisTopUserActivity ranking = openFansRanking();
		ListView list = (ListView) ((com.selbebex.pullrefreshview.PullToRefreshListView) ranking.findViewById(R.id.dis_top_user_listview)).getRefreshableView();
		// most followers first, as the server counts them
		List<State.User> byFans = new ArrayList<>(app.server.state.users);
		// Sorts by follower count, highest first: a user with 5 followers comes before one with 2.
		// List.sort is stable, so users with equal counts keep their seed order, and the test
		// expects the list in that same order.
		byFans.sort((x, y) -> app.server.state.followers(y.uid) - app.server.state.followers(x.uid));
		List<String> names = new ArrayList<>();
		for (State.User u : byFans) names.add(u.nickname);
		// The top_user_name texts read from the list must equal names in full: same order and same
		// length.
		assertTrue(AppRun.runUntil(() -> DiscoverFragmentTest.texts(list, R.id.top_user_name, new ArrayList<>()).equals(names), 5000));
		AppRun.screenshot(ranking, "ranking");

		int fans = app.server.state.followers(byFans.get(0).uid);
		// The first row after any header views belongs to the top-ranked user.
		Button follow = (Button) list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.user_top_chat_image);
		follow.performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof AlertDialog && prompt.isShowing());
		AppRun.runUntil(() -> false, 500);
		// After 500 ms the top user's follower count must be unchanged, so the signed-out tap sent
		// no follow.
		assertEquals(fans, app.server.state.followers(byFans.get(0).uid));
		((AlertDialog) prompt).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// "立即登录" opens the sign-in for a result
		ShadowActivity.IntentForResult[] auth = {null};
		// Reads the activity's started-for-result queue, skipping entries for other classes, until
		// one for AuthActivity appears; the one-slot array lets the lambda keep it.
		assertTrue(AppRun.runUntil(() -> {
			ShadowActivity.IntentForResult r = shadowOf(ranking).getNextStartedActivityForResult();
			if (r != null && r.intent.getComponent().getClassName().equals(AuthActivity.class.getName())) auth[0] = r;
			return auth[0] != null;
		}, 2000));
		assertEquals(1023, auth[0].requestCode);
	}
}
