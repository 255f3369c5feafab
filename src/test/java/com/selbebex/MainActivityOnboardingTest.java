/*
 * Walks MainActivity's first-open onboarding on a fresh install and checks what each choice sends
 * to the server and keeps in DataStorer. The steps are the login guide dialog, then the category
 * picker, then the recommended-user picker. setUp opens MainActivity, whose latest dialog is then
 * the guide. Each test then signs in through AuthActivity, cancels that sign-in, or picks
 * browse-later from the guide. When it signs in or cancels, it hands the auth screen's result back
 * with receiveResult. next and loaded wait for the newest dialog and its fully built grid. Every
 * cell starts picked, so toggleFrom unpicks cells until only the chosen ones remain.
 */
package com.selbebex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.bramero.data.feeds.Term;
import com.bramero.data.feeds.User;
import com.bramero.datahelper.DataStorer;
import com.bramero.widget.CategoryDialog;
import com.bramero.widget.RecommendUserDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * First-run onboarding: MainActivity opened signed out on the first open shows the login guide (FloatDialog), then
 * the category picker (CategoryDialog, at least 2, category/subscribe) and the recommended users (RecommendUserDialog,
 * at least 2, PUT user/friends).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityOnboardingTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Opened signed out with nothing stored; the tests read the guide as the latest dialog
		// right after this.
		main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	@Test
	public void signInThenPicksAreRecordedOnTheServer() throws Exception {
		Dialog guide = ShadowDialog.getLatestDialog();
		AppRun.screenshot(guide, "onboarding-1-guide");
		guide.findViewById(R.id.float_btn).performClick();
		// A uid the seed lacks, so the server makes a new user with identity sina:5005 and the
		// nickname Neo.
		finishSignIn("uid=5005&screen_name=Neo");

		CategoryDialog categories = next(CategoryDialog.class);
		GridView grid = loaded(categories);
		toggleFrom(grid, 3); // every category starts picked: keep the first two
		AppRun.screenshot(categories, "onboarding-2-categories");
		// The left button confirms the picks and moves on to the next picker.
		categories.findViewById(R.id.dialog_btn_left).performClick();
		RecommendUserDialog users = next(RecommendUserDialog.class);
		GridView userGrid = loaded(users);
		toggleFrom(userGrid, 3);
		AppRun.screenshot(users, "onboarding-3-users");
		users.findViewById(R.id.dialog_btn_left).performClick();

		// Throws if the sign-in created no such user.
		State.User neo = app.server.state.users.stream().filter(u -> "sina:5005".equals(u.identity)).findFirst().get();
		assertEquals("Neo", neo.nickname);
		// The picks reach the server asynchronously, so this waits for both lists to hold two
		// entries.
		assertTrue(AppRun.runUntil(() -> neo.subscribe.size() == 2 && neo.follows.size() == 2, 5000));
		// The server keeps the picks in grid order.
		assertEquals(Arrays.asList(termId(grid, 1), termId(grid, 2)), neo.subscribe);
		assertEquals(Arrays.asList(uid(userGrid, 1), uid(userGrid, 2)), neo.follows);
		// DataStorer keeps the picked ids joined by commas, in the same order.
		assertEquals(termId(grid, 1) + "," + termId(grid, 2), DataStorer.getInstance().getCategoryIds());
	}

	@Test
	public void onePickIsRefusedInBothPickers() throws Exception {
		// sign-in cancelled from the guide: not signed in on the first open, the pickers follow all the same
		ShadowDialog.getLatestDialog().findViewById(R.id.float_btn).performClick();
		Intent login = AppRun.nextStarted(2000);
		Activity auth = AppRun.open(login);
		auth.onBackPressed();
		// No result data is passed, as for a sign-in left with back.
		shadowOf(main).receiveResult(login, shadowOf(auth).getResultCode(), null);

		CategoryDialog categories = next(CategoryDialog.class);
		GridView grid = loaded(categories);
		// Unpicks from cell 2 on, so only cell 1 stays picked.
		toggleFrom(grid, 2);
		categories.findViewById(R.id.dialog_btn_left).performClick();
		// One pick is refused: the dialog stays, a toast names the limit and no ids are stored.
		assertTrue(categories.isShowing());
		assertEquals(main.getString(R.string.selected_limit), ShadowToast.getTextOfLatestToast());
		assertTrue(android.text.TextUtils.isEmpty(DataStorer.getInstance().getCategoryIds()));
		// Picking cell 2 again makes two, and the same confirm then closes the dialog.
		toggle(grid, 2);
		categories.findViewById(R.id.dialog_btn_left).performClick();
		assertFalse(categories.isShowing());

		RecommendUserDialog users = next(RecommendUserDialog.class);
		GridView userGrid = loaded(users);
		toggleFrom(userGrid, 2);
		users.findViewById(R.id.dialog_btn_left).performClick();
		assertTrue(users.isShowing());
		assertEquals(main.getString(R.string.selected_limit_user), ShadowToast.getTextOfLatestToast());
		toggle(userGrid, 2);
		users.findViewById(R.id.dialog_btn_left).performClick();
		assertFalse(users.isShowing());
	}

	@Test
	public void browsingWithoutSignInSkipsTheUserPicker() throws Exception {
		// The guide's later button skips sign-in.
		ShadowDialog.getLatestDialog().findViewById(R.id.float_btn_later).performClick();
		CategoryDialog categories = next(CategoryDialog.class);
		GridView grid = loaded(categories);
		toggleFrom(grid, 3);
		categories.findViewById(R.id.dialog_btn_left).performClick();
		AppRun.runUntil(() -> false, 500);
		Dialog last = ShadowDialog.getLatestDialog();
		assertNotSame(categories, last);
		// Whatever dialog comes after the categories, it is neither the category picker nor the
		// user picker.
		assertFalse(last instanceof RecommendUserDialog);
		assertFalse(DataStorer.getInstance().isFirstOpen());
		assertEquals(termId(grid, 1) + "," + termId(grid, 2), DataStorer.getInstance().getCategoryIds());
	}

	private void finishSignIn(String identity) throws Exception {
		// This sets the identity the sign-in answers with, so it is set before the Weibo button is
		// tapped.
		System.setProperty("umeng.oauth.identity", identity);
		Intent login = AppRun.nextStarted(2000);
		Activity auth = AppRun.open(login);
		auth.findViewById(R.id.tv_login_sina).performClick();
		assertTrue(AppRun.runUntil(auth::isFinishing, 10000));
		// The sign-in's result and data are passed to the main screen by hand, as if the system
		// returned them.
		shadowOf(main).receiveResult(login, shadowOf(auth).getResultCode(), shadowOf(auth).getResultIntent());
	}

	private static <T extends Dialog> T next(Class<T> type) {
		assertTrue(AppRun.runUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()), 3000));
		return type.cast(ShadowDialog.getLatestDialog());
	}

	/** The dialog's grid once the server's list is in it; cell 0 is "all", the others start picked. */
	private static GridView loaded(Dialog dialog) {
		GridView grid = (GridView) dialog.findViewById(R.id.float_grid);
		// Waits until every adapter item has a child view, so that getChildAt(position) in toggle
		// and toggleFrom matches the adapter position.
		assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getCount(), 5000));
		return grid;
	}

	private static void toggle(GridView grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** Taps every cell from position from on. */
	private static void toggleFrom(GridView grid, int from) {
		// With five cells and from 3, cells 3 and 4 are tapped, leaving 1 and 2 picked beside cell
		// 0.
		for (int i = from; i < grid.getAdapter().getCount(); i++) grid.performItemClick(grid.getChildAt(i), i, i);
	}

	private static Integer termId(GridView grid, int position) {
		// term_id is turned into an Integer so it compares equal to the server's subscribe list.
		return Integer.valueOf(((Term) grid.getAdapter().getItem(position)).term_id);
	}

	private static Integer uid(GridView grid, int position) {
		return ((User) grid.getAdapter().getItem(position)).uid;
	}
}
