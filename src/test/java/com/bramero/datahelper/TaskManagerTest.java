/*
 * Checks that a like from the home feed advances the like_article task on the server, and that the
 * app shows dialogs only for the like that reaches the task's total. Each test starts from a fresh
 * install with seed user 1 signed in and install_app already counted. It opens the main screen's
 * first feed list and likes one unliked article through like. The first test sets progress and
 * experience one step short, so a single like must show the task-done dialog and then the level-up
 * dialog in turn. The second starts from zero and expects the like to be counted with no dialog.
 */
package com.bramero.datahelper;

import static com.selbebex.fragment.HomeFeeds.articles;
import static com.selbebex.fragment.HomeFeeds.list;
import static com.selbebex.fragment.HomeFeeds.openMain;
import static com.selbebex.fragment.HomeFeeds.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.bramero.widget.TaskDoneDialog;
import com.bramero.widget.UpgradeDialog;
import com.selbebex.AppRun;
import com.selbebex.pullrefreshview.PullToRefreshListView;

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
 * Tasks (TaskManager, task/do): a like from the home feed is a step of the like_article task (slot 4); the step
 * that reaches the task's total shows TaskDoneDialog with the task's reward, and a level-up the UpgradeDialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskManagerTest {

	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	/**
	 * Taken from the server's state in setUp; the assertions read these objects after the app's
	 * calls to see what the server recorded.
	 */
	private State.User user;
	private State.TaskDef likeTask;

	@Before
	public void setUp() throws Exception {
		user = app.server.state.user(1);
		likeTask = app.server.state.taskDef("like_article");
		// install_app done already, so that only the likes move the user's experience
		app.server.state.progress(user, app.server.state.taskDef("install_app")).current = 1;
		AppRun.signIn("uid=1001");
	}

	@Test
	public void theLikeThatReachesTheTaskTotalShowsTaskDoneThenTheLevelUp() throws Exception {
		// One step short of the total: with a total of 5, current becomes 4, so the next like
		// makes it 5 and completes the task.
		app.server.state.progress(user, likeTask).current = likeTask.total - 1;
		int level = State.level(user.exp);
		// Exactly one task reward below the next level: if nextExp(level) is 100 and the task
		// gives 10, exp becomes 90, so finishing the task lands on 100 and adds one level.
		user.exp = State.nextExp(level) - likeTask.exp;
		PullToRefreshListView list = list(openMain(), 0);

		like(list);
		// The dialog follows the server's reply, so the main looper runs for up to 5 s until the
		// latest dialog is a TaskDoneDialog.
		assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof TaskDoneDialog, 5000));
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals(likeTask.total, app.server.state.progress(user, likeTask).current);
		assertEquals(level + 1, State.level(user.exp));
		assertEquals("点赞文章", text(done, R.id.task_title));
		assertEquals("+" + likeTask.exp, text(done, R.id.task_exp));
		assertEquals("+" + likeTask.gold, text(done, R.id.task_gold));
		AppRun.screenshot(done, "task-done");

		// The upgrade dialog comes after the task-done one, and the next assertion requires the
		// first to be closed by then.
		assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog, 5000));
		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertFalse(done.isShowing());
		// Only checks that the new level's number appears somewhere in the title.
		assertTrue(text(upgrade, R.id.task_title).contains("" + (level + 1)));
		AppRun.screenshot(upgrade, "task-upgrade");
	}

	@Test
	public void likesShortOfTheTotalAreCountedWithoutADialog() throws Exception {
		PullToRefreshListView list = list(openMain(), 0);
		like(list);
		// The like reaches the server asynchronously, so this waits for the count rather than
		// reading it at once.
		assertTrue(AppRun.runUntil(() -> app.server.state.progress(user, likeTask).current == 1, 5000));
		// Runs the looper 500 ms with a condition that is never true, giving a late dialog time to
		// appear before asserting that none did.
		AppRun.runUntil(() -> false, 500);
		assertFalse(ShadowDialog.getLatestDialog() instanceof TaskDoneDialog);
		// The app's own like slot must agree with the server's count of 1.
		assertEquals(1, TaskManager.getInstance().getTask(null, TaskManager.CODE_LIKE_ARTI).current);
	}

	/** Likes the first article in the list that the user has not liked yet. */
	private void like(PullToRefreshListView list) {
		for (int id : articles(list)) {
			// Skips articles the server already lists as liked, so the tap is a new like.
			if (!user.likes.contains(id)) {
				row(list, id).findViewById(R.id.root_layout).performClick();
				return;
			}
		}
		// Reached only when every article in the list is already in user.likes.
		throw new AssertionError("every article is liked already");
	}

	private static String text(Dialog d, int id) {
		// Assumes the id names a TextView inside the dialog.
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
