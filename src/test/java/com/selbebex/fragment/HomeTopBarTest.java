/*
 * Checks the home top bar against the server state held by the test rule. Tapping check-in opens
 * SigninDialog, whose figures must equal what the server recorded; its button leads on to
 * BallotDialog, whose ballot is found by title among the server's ballots. The upload button must
 * start ImagePreviewActivity. Each test signs in as user 1 in setUp and opens MainActivity through
 * HomeFeeds.openMain, then compares screen text with server records such as the gold summed by
 * coins.
 */
package com.selbebex.fragment;

import static com.selbebex.fragment.HomeFeeds.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.datahelper.DataStorer;
import com.bramero.widget.BallotDialog;
import com.bramero.widget.SigninDialog;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

/**
 * The home tab's top bar: the daily check-in (task/book_in, SigninDialog with assets/calendar.json), the fortune
 * ballot after it (task/ballot, BallotDialog), and the upload button (publish/rule) into ImagePreviewActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTopBarTest {

	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	/**
	 * Server record of user 1, taken in setUp; its check-in counter is read after the tap.
	 */
	private State.User user;

	@Before
	public void setUp() throws Exception {
		user = app.server.state.user(1);
		AppRun.signIn("uid=1001");
	}

	@Test
	public void checkInGivesTheDaysRewardOnceThenTheFortune() throws Exception {
		MainActivity main = openMain();
		View checkIn = main.findViewById(R.id.home_signin);
		assertTrue("the check-in button shows once task/list says it is open", AppRun.runUntil(checkIn::isShown, 5000));
		AppRun.screenshot(main, "home-topbar");

		checkIn.performClick();
		AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof SigninDialog, 5000);
		Dialog signin = ShadowDialog.getLatestDialog();
		State.TaskDef bookIn = app.server.state.taskDef("book_in");
		// The gold the server grants user 1 for this check-in; the dialog and the recorded coins
		// must both match it.
		int gold = app.server.state.signinGold(1);
		// A new install has checked in once after the tap, so the counter, day text and progress
		// all read one.
		assertEquals(1, user.c_sigin);
		assertEquals(gold, coins("book_in"));
		assertEquals("1hits", text(signin, R.id.signin_days));
		assertEquals("经验值+" + bookIn.exp, text(signin, R.id.task_exp));
		assertEquals("金币+" + gold, text(signin, R.id.task_gold));
		assertEquals("1/1", text(signin, R.id.signin_progress_text));
		// the day's good and bad things, two of calendar.json's each
		assertTrue(text(signin, R.id.signin_good).contains("、"));
		assertTrue(text(signin, R.id.signin_bad).contains("、"));
		assertFalse(checkIn.isShown());
		AppRun.screenshot(signin, "home-signin");

		signin.findViewById(R.id.signin_btn).performClick();
		AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BallotDialog, 5000);
		Dialog ballot = ShadowDialog.getLatestDialog();
		State.Ballot drawn = null;
		// The dialog shows only the title, so the drawn ballot is found by matching it; if titles
		// repeat, the last match wins.
		for (State.Ballot b : app.server.state.ballots) if (b.title.equals(text(ballot, R.id.ballot_title))) drawn = b;
		assertNotNull(drawn);
		// The dialog puts each comma-separated part of the ballot info on its own line.
		assertEquals(drawn.info.replace(",", "\n"), text(ballot, R.id.ballot_content));
		assertEquals("" + drawn.gold, text(ballot, R.id.ballot_gold));
		assertEquals(drawn.gold, coins("ballot"));
		AppRun.screenshot(ballot, "home-ballot");
	}

	@Test
	public void aSecondCheckInTheSameDayGetsTheServersAnswerAndNoReward() throws Exception {
		MainActivity main = openMain();
		View checkIn = main.findViewById(R.id.home_signin);
		AppRun.runUntil(checkIn::isShown, 5000);
		// the same account checks in on another phone first
		HttpURLConnection other = (HttpURLConnection) new URL("http://v10.app.example/task/book_in").openConnection();
		// A new session for user 1 lets this request act as the other phone while the app keeps
		// its own session.
		other.setRequestProperty("Cookie", "APPSESSION=" + app.server.state.newSession(1));
		assertEquals(200, other.getResponseCode());
		other.getInputStream().close();
		// Gold from that first check-in; the app's own tap below must not add to it.
		int reward = coins("book_in");

		checkIn.performClick();
		AppRun.runUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		assertEquals(reward, coins("book_in"));
		// A refused check-in shows only the toast: no sign-in dialog opens and the button still
		// hides.
		assertFalse(ShadowDialog.getLatestDialog() instanceof SigninDialog);
		assertFalse(checkIn.isShown());
	}

	@Test
	public void uploadOpensThePhotoScreenAlsoWhenTheServerAnnouncesAnAd() throws Exception {
		MainActivity main = openMain();
		View upload = main.findViewById(R.id.iv_upload_photo);
		upload.performClick();
		assertEquals(ImagePreviewActivity.class.getName(), AppRun.nextStarted(3000).getComponent().getClassName());

		// publish/rule now carries an ad: the tap's request brings it, the next tap shows it
		app.server.state.config.getAsJsonObject("rule").addProperty("PAD", "http://v10.app.example/page/ad");
		upload.performClick();
		// This first tap after the change still starts a screen; its request is what brings the
		// new rule in.
		assertNotNull(AppRun.nextStarted(3000));
		// Waits until the stored reply holds the PAD key, so the third tap sees the ad rule.
		AppRun.runUntil(() -> DataStorer.getInstance().getADResult(null).contains("PAD"), 5000);
		upload.performClick();
		Intent ad = AppRun.nextStarted(3000);
		assertNotNull("the tap after the ad reply opens nothing", ad);
		assertEquals(ImagePreviewActivity.class.getName(), ad.getComponent().getClassName());
	}

	/** The gold that the server gave user 1 for the event. */
	private int coins(String event) {
		int g = 0;
		// Adds up every coin record of user 1 for the event; the result is zero when there are
		// none.
		for (State.Coin c : app.server.state.coins) if (c.uid == 1 && c.event.equals(event)) g += c.gold;
		return g;
	}

	private static String text(Dialog d, int id) {
		// A missing id or a view that is not a TextView throws here rather than returning a value.
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
