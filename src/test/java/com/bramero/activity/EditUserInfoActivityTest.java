/*
 * Robolectric tests that reach the profile editor the way a user does, from the main screen's mine
 * tab through the user's home page. They then check both the user stored in app.server.state and
 * what the screens show. Each step clicks a view, takes the activity the click started for a
 * result from the shadow, and builds it with AppRun.open. On the way back, each child's result
 * code and intent go to its parent through receiveResult, so results climb the same chain.
 * writePhoto plays the camera and crop apps by writing a solid JPEG wherever each intent asks.
 */
package com.bramero.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.activity.edit.EditNickNameActivity;
import com.selbebex.fragment.PrivateHouseFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile of seed user 1 (小明, "uid=1001") from my page: my page → my home → edit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditUserInfoActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	/** The mine tab of a new MainActivity, once it shows the signed-in user. */
	public static MainActivity openMyPage(String nickname) throws Exception {
		MainActivity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		// The condition never holds, so this only lets the start-up requests run until the 1500 ms
		// are over.
		AppRun.runUntil(() -> false, 1500); // the start's own requests (task/do install_app...)
		main.findViewById(R.id.iv_tab_fav).performClick();
		// Fails with a clear message when the nickname has not appeared within 8 s.
		if (!AppRun.runUntil(() -> nickname.equals(text(main, R.id.tv_ph_nickname)), 8000)) throw new AssertionError("my page did not load");
		return main;
	}

	/** The next activity of this class that the screen started for a result. */
	public static ShadowActivity.IntentForResult started(Activity from, Class<?> cls) {
		// Lets pending work run briefly before reading the queue. Started-for-result intents for
		// other classes are taken off the queue and dropped while searching, so a later call will
		// not see them.
		AppRun.runUntil(() -> false, 50);
		ShadowActivity.IntentForResult s;
		while ((s = shadowOf(from).getNextStartedActivityForResult()) != null) {
			if (s.intent.getComponent() != null && s.intent.getComponent().getClassName().equals(cls.getName())) return s;
		}
		throw new AssertionError(cls.getSimpleName() + " was not started for a result");
	}

	/** my page → my home page (ActivityMyHome) → its edit button → EditUserInfoActivity. */
	private static ShadowActivity.IntentForResult[] openEditor(MainActivity main, ActivityMyHome[] home) throws Exception {
		main.findViewById(R.id.rl_ph_login).performClick();
		ShadowActivity.IntentForResult toHome = started(main, ActivityMyHome.class);
		// home is an out parameter: the method returns the two intents, so the built home page
		// comes back through the array.
		home[0] = AppRun.open(toHome.intent);
		ActivityMyHome h = home[0];
		assertTrue(AppRun.runUntil(() -> "小明".equals(text(h, R.id.tv_my_home_nickname)), 5000));
		h.findViewById(R.id.iv_my_home_editor).performClick();
		// Index 0 started the home page from main and index 1 started the editor from the home
		// page; the tests use them to pass results back in that order.
		return new ShadowActivity.IntentForResult[]{toHome, started(h, EditUserInfoActivity.class)};
	}

	/** Types into the nickname/signature editor that the row opened, saves, and hands its result back. */
	private static void editField(EditUserInfoActivity edit, int row, String value) throws Exception {
		edit.findViewById(row).performClick();
		ShadowActivity.IntentForResult s = started(edit, EditNickNameActivity.class);
		EditNickNameActivity field = AppRun.open(s.intent);
		((EditText) field.findViewById(R.id.et_edit_nickname)).setText(value);
		field.findViewById(R.id.tv_navigation_save).performClick();
		// A valid value finishes the field editor, and its result is then handed to the editor
		// screen as the system would hand it.
		assertTrue(field.isFinishing());
		shadowOf(edit).receiveResult(s.intent, shadowOf(field).getResultCode(), shadowOf(field).getResultIntent());
	}

	/** Writes a solid-colour JPEG where a camera or crop intent was told to put its output. */
	private static void writePhoto(Intent intent, int color) throws Exception {
		Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// 240 by 240 pixels, saved as JPEG at quality 95. The intent must carry EXTRA_OUTPUT as a
		// Uri with a file path, or out.getPath fails.
		Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream o = new FileOutputStream(new File(out.getPath()))) {
			b.compress(Bitmap.CompressFormat.JPEG, 95, o);
		}
	}

	@Test
	public void newNicknameDescriptionAndAvatarAreKeptAndShownOnMyPage() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = openMyPage("小明");
		ActivityMyHome[] home = new ActivityMyHome[1];
		ShadowActivity.IntentForResult[] s = openEditor(main, home);
		EditUserInfoActivity edit = AppRun.open(s[1].intent);

		editField(edit, R.id.rl_edit_nickname, "大明");
		editField(edit, R.id.rl_edit_desc, "今天也要开心");
		// Each field round trip ends with its result delivered, so the nickname row already shows
		// 大明 before anything is saved.
		assertEquals("大明", text(edit, R.id.tv_edit_nick_name));

		// the avatar: the dialog's camera, then the crop, answered as the system would (files at EXTRA_OUTPUT)
		edit.findViewById(R.id.rl_edit_userinfo_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		writePhoto(camera.intent, Color.RED);
		// The camera result carries no data; the photo is read from the file just written, and the
		// crop request follows.
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		writePhoto(crop.intent, Color.RED);
		Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The crop result's action is the cropped file's Uri string, with an empty extras bundle.
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent(cropped.toString()).putExtras(new Bundle()));
		AppRun.screenshot(edit, "edit-userinfo");

		edit.findViewById(R.id.tv_navigation_save).performClick();
		// Saving goes to the server, and the editor finishes only after that, so this waits up to
		// 8 s.
		assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
		stubserver.State.User u = app.server.state.user(1);
		assertEquals("大明", u.nickname);
		assertEquals("今天也要开心", u.description);
		// The stored name is checked by its prefix only; on failure the message shows the actual
		// name.
		assertTrue(u.avatar, u.avatar.startsWith("avatar_1_"));
		Bitmap kept = BitmapFactory.decodeByteArray(app.server.state.images.get(u.avatar), 0, app.server.state.images.get(u.avatar).length);
		// JPEG is lossy, so the centre pixel only has to be clearly red, with a red channel above
		// 200, rather than exactly 255.
		assertTrue(Color.red(kept.getPixel(kept.getWidth() / 2, kept.getHeight() / 2)) > 200);

		// back on my home page, then on my page
		shadowOf(home[0]).receiveResult(s[1].intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("大明", text(home[0], R.id.tv_my_home_nickname));
		home[0].findViewById(R.id.iv_my_home_back).performClick();
		shadowOf(main).receiveResult(s[0].intent, shadowOf(home[0]).getResultCode(), shadowOf(home[0]).getResultIntent());
		assertEquals("大明", text(main, R.id.tv_ph_nickname));
		assertEquals("今天也要开心", text(main, R.id.tv_ph_sumary));
		ImageView avatar = PrivateHouseFragment.iv_ph_avtar;
		// The avatar loads asynchronously and redCentre is false until a bitmap is there, so this
		// polls.
		assertTrue(AppRun.runUntil(() -> redCentre(avatar.getDrawable()), 8000));
		AppRun.screenshot(main, "my-page");
	}

	@Test
	public void anEmptyNicknameIsRefused() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = openMyPage("小明");
		ShadowActivity.IntentForResult[] s = openEditor(main, new ActivityMyHome[1]);
		EditUserInfoActivity edit = AppRun.open(s[1].intent);
		edit.findViewById(R.id.rl_edit_nickname).performClick();
		EditNickNameActivity field = AppRun.open(started(edit, EditNickNameActivity.class).intent);

		((EditText) field.findViewById(R.id.et_edit_nickname)).setText("   ");
		field.findViewById(R.id.tv_navigation_save).performClick();
		// Three spaces count as empty: a toast appears, the editor stays open and the server still
		// has 小明.
		assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(field.isFinishing());
		assertEquals("小明", app.server.state.user(1).nickname);
	}

	@Test
	public void aCancelledPhotoKeepsTheAvatar() throws Exception {
		AppRun.signIn("uid=1001");
		MainActivity main = openMyPage("小明");
		ShadowActivity.IntentForResult[] s = openEditor(main, new ActivityMyHome[1]);
		EditUserInfoActivity edit = AppRun.open(s[1].intent);
		String avatar = app.server.state.user(1).avatar;

		edit.findViewById(R.id.rl_edit_userinfo_avatar).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit_take_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
		shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		// A cancelled camera must not lead to a crop request, and saving afterwards leaves the
		// avatar name unchanged.
		assertNull(shadowOf(edit).getNextStartedActivityForResult()); // no crop of a photo never taken
		edit.findViewById(R.id.tv_navigation_save).performClick();
		assertTrue(AppRun.runUntil(edit::isFinishing, 8000));
		assertEquals(avatar, app.server.state.user(1).avatar);
	}

	private static boolean redCentre(Drawable d) {
		// Returns false for anything other than a BitmapDrawable, such as an image still loading.
		// Otherwise it requires the centre pixel to be strongly red with little green, as
		// writePhoto made it.
		if (!(d instanceof BitmapDrawable)) return false;
		Bitmap b = ((BitmapDrawable) d).getBitmap();
		int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
		return Color.red(p) > 200 && Color.green(p) < 60;
	}

	static String text(Activity a, int id) {
		TextView t = (TextView) a.findViewById(id);
		// Null when the view is missing, so polls compare against null instead of throwing.
		return t == null ? null : t.getText().toString();
	}
}
