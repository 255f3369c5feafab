/*
 * Covers publishing photos from the three places that start it: the home upload button, a topic
 * page and the join link in an article page. Each test seeds two camera photos into a media
 * provider registered under the "media" authority. It then walks the picker, the edit screen and,
 * where needed, the label screen as a user would, and waits for the stub server to hold the new
 * article so that its title, body, images and tags can be checked. Other tests cover refusals
 * before sending, the publish-rule level dialog, a retry after lost sessions and cancelling from
 * the banner.
 */
package com.bramero.activity.publish;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.activity.list.NewsListActivity;
import com.bramero.data.PhotoInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.widget.FloatDialog;
import com.selbebex.AppRun;
import com.selbebex.MainActivity;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import im.naodong.gaonengfunaaa.R;
import stubserver.State;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh install from the rule; setUp then resets the app's stored sign-in state
 * before the provider and photos are put in place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublishTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();
	private Application application;
	/**
	 * Kept so that tearDown can close the in-memory database behind the provider.
	 */
	private Media media;

	/** The device's media provider (authority "media") with the images table that the system's scanner fills. */
	public static class Media extends ContentProvider {
		/**
		 * create(null) makes an in-memory database with no file, so each setUp's new provider
		 * starts with only the rows photo() inserts.
		 */
		private SQLiteDatabase db;
		@Override public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("create table images (_id integer primary key autoincrement, _data text, _display_name text,"
					+ " mime_type text, date_added integer, date_modified integer, width integer, height integer, _size integer)");
			return true;
		}
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The Uri is not looked at: any Uri of this authority reads the images table with the
			// caller's projection, filter and sort order.
			return db.query("images", projection, selection, args, null, null, sortOrder);
		}
		@Override public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the Uri the caller passed; for example, row 2 under
			// the external images Uri comes back as that Uri with /2 added.
			return ContentUris.withAppendedId(uri, db.insert("images", null, values));
		}
		@Override public String getType(Uri uri) { return "image/jpeg"; }
		@Override public int delete(Uri uri, String where, String[] args) { return db.delete("images", where, args); }
		@Override public int update(Uri uri, ContentValues v, String where, String[] args) { return db.update("images", v, where, args); }
	}

	/** A camera photo: a JPEG in DCIM/Camera and its MediaStore row, as the system would have them. */
	private static void photo(String name, int color, long modified) throws Exception {
		// The file goes under the external storage root, so its path ends in /DCIM/Camera/ plus
		// the name, which the first test checks.
		File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
		f.getParentFile().mkdirs();
		// A 320 by 240 bitmap of one colour; the MediaStore row below repeats these sizes and the
		// length of the written file.
		Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ContentValues v = new ContentValues();
		v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
		v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// Both dates take the given value, so IMG_2 at 2000 is newer than IMG_1 at 1000, and the
		// first test expects IMG_2 at grid position 0.
		v.put(MediaStore.Images.Media.DATE_ADDED, modified);
		v.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
		v.put(MediaStore.Images.Media.WIDTH, 320);
		v.put(MediaStore.Images.Media.HEIGHT, 240);
		v.put(MediaStore.Images.Media.SIZE, f.length());
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
	}

	@Before
	public void setUp() throws Exception {
		application = RuntimeEnvironment.getApplication();
		// Starts signed out with no stored user info and the first-open flag off, so each test's
		// own signIn decides who is signed in.
		DataStorer.getInstance().setLogin(false);
		DataStorer.getInstance().clearUserInfo();
		DataStorer.getInstance().setFirstOpen(false);
		// Registers Media under "media", the authority of the MediaStore Uris, so the app's image
		// queries reach it; this must run before photo() inserts rows through the resolver.
		media = Robolectric.setupContentProvider(Media.class, "media");
		photo("IMG_1.jpg", Color.RED, 1000);
		photo("IMG_2.jpg", Color.BLUE, 2000);
	}

	@After
	public void tearDown() {
		media.db.close();
	}

	/** Signs in, opens the main screen and taps the home upload button: the photo picker. */
	private ImagePreviewActivity openPicker(String identity, MainActivity[] main) throws Exception {
		// main is a one-element array used as an out parameter, so the caller gets back the main
		// screen whose banner views it reads later.
		AppRun.signIn(identity);
		main[0] = AppRun.open(new Intent(application, MainActivity.class));
		AppRun.runUntil(() -> false, 2000);
		// After a two-second settle, this drops what the main screen started, so nextStarted
		// returns the picker that the upload button starts.
		shadowOf(application).clearNextStartedActivities();
		main[0].findViewById(R.id.iv_upload_photo).performClick();
		ImagePreviewActivity picker = AppRun.open(AppRun.nextStarted(3000));
		GridView grid = (GridView) picker.findViewById(R.id.photo_gridview);
		assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0, 5000));
		AppRun.runUntil(() -> false, 1000);
		return picker;
	}

	/** Picks the photos at these grid positions and confirms: the edit screen. */
	private PublishEditActivity pick(ImagePreviewActivity picker, int... positions) throws Exception {
		GridView grid = (GridView) picker.findViewById(R.id.photo_gridview);
		// Each position is passed as both the child index and the item position, which match while
		// the grid shows its first rows.
		for (int p : positions) grid.performItemClick(grid.getChildAt(p), p, p);
		picker.findViewById(R.id.title_right).performClick();
		return AppRun.open(AppRun.nextStarted(2000));
	}

	/** On the edit screen: the label through LabelActivity (typed and added, as a user does), then send. */
	private static void labelAndSend(PublishEditActivity edit, String title, String labelText) throws Exception {
		((EditText) edit.findViewById(R.id.publish_title)).setText(title);
		edit.findViewById(R.id.publish_layout_label).performClick();
		Intent labelIntent = AppRun.nextStarted(2000);
		LabelActivity label = AppRun.open(labelIntent);
		((EditText) label.findViewById(R.id.label_edit_title)).setText(labelText);
		label.findViewById(R.id.label_text_add).performClick();
		AppRun.screenshot(label, "label");
		label.findViewById(R.id.label_btn_done).performClick();
		// Robolectric does not deliver the label screen's result by itself, so its code and intent
		// are handed to the edit screen with the same request intent.
		shadowOf(edit).receiveResult(labelIntent, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
		assertEquals(labelText, ((TextView) edit.findViewById(R.id.publish_label)).getText().toString());
		AppRun.screenshot(edit, "edit");
		edit.findViewById(R.id.title_right).performClick();
	}

	private State.Article posted(int before) {
		// Waits up to ten seconds for the article count to pass the count taken before sending,
		// then returns the first entry of newest().
		assertTrue("the post reaches the server", AppRun.runUntil(() -> app.server.state.articles.size() > before, 10000));
		return app.server.state.newest().get(0);
	}

	/** Picks the newest photo in the picker that this intent opens, titles the post and sends it (labels as preset). */
	private PublishEditActivity postOnePhoto(Intent started, String title) throws Exception {
		ImagePreviewActivity picker = AppRun.open(started);
		GridView grid = (GridView) picker.findViewById(R.id.photo_gridview);
		assertTrue(AppRun.runUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0, 5000));
		PublishEditActivity edit = pick(picker, 0);
		((EditText) edit.findViewById(R.id.publish_title)).setText(title);
		edit.findViewById(R.id.title_right).performClick();
		return edit;
	}

	@Test
	public void twoPhotosTitleAndLabelFromHomeBecomeAnArticleInMyUploads() throws Exception {
		MainActivity[] main = new MainActivity[1];
		ImagePreviewActivity picker = openPicker("uid=1001", main);
		GridView grid = (GridView) picker.findViewById(R.id.photo_gridview);
		// Exactly the two photos that setUp inserted.
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue("newest first", ((PhotoInfo) grid.getAdapter().getItem(0)).srcPath.endsWith("/DCIM/Camera/IMG_2.jpg"));
		// The level dialog is a FloatDialog; any other latest dialog, or none at all, passes this
		// check.
		assertFalse("publish/rule lets user 1 (level 3) publish", ShadowDialog.getLatestDialog() instanceof FloatDialog);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// With two photos picked, the confirm button shows the title_selectphoto string formatted
		// with 2.
		assertEquals(picker.getString(R.string.title_selectphoto, 2), ((TextView) picker.findViewById(R.id.title_right)).getText().toString());
		AppRun.screenshot(picker, "preview");
		picker.findViewById(R.id.title_right).performClick();
		PublishEditActivity edit = AppRun.open(AppRun.nextStarted(2000));
		((EditText) edit.findViewById(R.id.publish_content)).setText("红的和蓝的");
		// Counted after the edit screen opens and before sending, so posted() waits for the
		// article this send creates.
		int before = app.server.state.articles.size();
		labelAndSend(edit, "我的两张新照片", "晒图");
		assertTrue(edit.isFinishing());
		// The result is not checked, so a banner that has already hidden again does not fail the
		// test here.
		AppRun.runUntil(() -> main[0].findViewById(R.id.uploader).getVisibility() == View.VISIBLE, 2000);
		AppRun.screenshot(main[0], "progress");

		State.Article a = posted(before);
		assertEquals(1, a.uid);
		assertEquals("我的两张新照片", a.title);
		assertEquals("红的和蓝的", a.body);
		assertEquals(2, a.images.size());
		// Each image name in the article must map to an upload stored on the server.
		for (String im : a.images) assertNotNull("the image is kept", app.server.state.images.get(im));
		// The article carries the tag's id; the tag found by that id must have the typed name, and
		// user 1 must end up subscribed to its term_id.
		State.Tag tag = app.server.state.tag(a.tags.get(0));
		assertEquals("晒图", tag.name);
		assertTrue("the new tag is followed", AppRun.runUntil(() -> app.server.state.user(1).subscribe.contains(tag.term_id), 5000));
		assertTrue("the banner hides when done", AppRun.runUntil(() -> main[0].findViewById(R.id.uploader).getVisibility() == View.GONE, 5000));

		main[0].findViewById(R.id.iv_tab_fav).performClick();
		AppRun.runUntil(() -> false, 500);
		// Drops earlier starts, so nextStarted returns the uploads list that the my-page row
		// opens.
		shadowOf(application).clearNextStartedActivities();
		main[0].findViewById(R.id.private_layout_upload).performClick();
		NewsListActivity uploads = AppRun.open(AppRun.nextStarted(2000));
		PullToRefreshListView lv = (PullToRefreshListView) uploads.findViewById(R.id.news_normal_listview);
		assertTrue(AppRun.runUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0, 5000));
		MainListFeedBean first = (MainListFeedBean) lv.getAdapter().getItem(0);
		assertEquals(a.id, first.id);
		assertEquals("我的两张新照片", first.title);
	}

	@Test
	public void aTitleUnderFiveCharactersOrNoLabelIsRefused() throws Exception {
		PublishEditActivity edit = pick(openPicker("uid=1001", new MainActivity[1]), 0);
		int before = app.server.state.articles.size();
		((EditText) edit.findViewById(R.id.publish_title)).setText("一二三四");
		edit.findViewById(R.id.title_right).performClick();
		// Four characters fail the title check, while five pass it and reach the missing-label
		// message, so the title is checked before the label.
		assertEquals(edit.getString(R.string.publish_title_limit), ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.publish_title)).setText("一二三四五");
		edit.findViewById(R.id.title_right).performClick();
		assertEquals(edit.getString(R.string.publish_label_empty), ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		AppRun.runUntil(() -> false, 1000);
		// A second later the count is unchanged: neither refused tap sent anything.
		assertEquals(before, app.server.state.articles.size());
	}

	@Test
	public void aRefusedPublishRuleShowsTheLevelDialog() throws Exception {
		ImagePreviewActivity picker = openPicker("uid=5005", new MainActivity[1]); // a new user: level 1, publish_lv_limit a-2
		// The picker shows the dialog on its own; tapping its button must close the dialog and
		// finish the picker.
		assertTrue(AppRun.runUntil(() -> ShadowDialog.getLatestDialog() instanceof FloatDialog, 3000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.float_btn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(picker.isFinishing());
	}

	@Test
	public void aFailedUploadIsRetriedFromTheBanner() throws Exception {
		MainActivity[] main = new MainActivity[1];
		PublishEditActivity edit = pick(openPicker("uid=1001", main), 0, 1);
		// A copy is kept, then the server's sessions are cleared, so the send is turned away as
		// signed out; putAll restores them before the retry.
		Map<String, Integer> sessions = new HashMap<>(app.server.state.sessions);
		app.server.state.sessions.clear();
		int before = app.server.state.articles.size();
		labelAndSend(edit, "重试之后发出去", "搞笑");
		View retry = main[0].findViewById(R.id.publish_update);
		assertTrue(AppRun.runUntil(() -> retry.getVisibility() == View.VISIBLE, 5000));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

		app.server.state.sessions.putAll(sessions);
		retry.performClick();
		State.Article a = posted(before);
		assertEquals("重试之后发出去", a.title);
		// The typed label 搞笑 arrives as tag 101, the same id that the article-page test expects
		// for that tag.
		assertEquals(Arrays.asList(101), a.tags);
		assertEquals(2, a.images.size());
		// Counts the stored images with the u1_ prefix across both attempts; the count must equal
		// the two photos picked.
		assertEquals("no image sent twice", 2, app.server.state.images.keySet().stream().filter(n -> n.startsWith("u1_")).count());
	}

	@Test
	public void closingTheBannerCancelsTheUpload() throws Exception {
		MainActivity[] main = new MainActivity[1];
		PublishEditActivity edit = pick(openPicker("uid=1001", main), 0, 1);
		int before = app.server.state.articles.size();
		View banner = main[0].findViewById(R.id.uploader);
		// The block holds the send, the banner wait and the close; once it ends the server may
		// answer, and the checks after it show that nothing was posted.
		synchronized (app.server.state) { // the server answers nothing until the banner is closed
			labelAndSend(edit, "发到一半不发了", "搞笑");
			assertTrue(AppRun.runUntil(() -> banner.getVisibility() == View.VISIBLE, 2000));
			main[0].findViewById(R.id.publish_close).performClick();
		}
		assertEquals(View.GONE, banner.getVisibility());
		AppRun.runUntil(() -> false, 3000);
		assertEquals(before, app.server.state.articles.size());
		assertFalse("the next image is not sent", app.server.state.images.containsKey("u1_2.jpg"));
	}

	@Test
	public void aTopicPagePostCarriesItsTagAndShowsItsOwnBanner() throws Exception {
		AppRun.signIn("uid=1001");
		Intent topicIntent = new Intent(application, MultiNewsActivity.class);
		topicIntent.putExtra("termId", "102");
		topicIntent.putExtra("termName", "萌宠");
		// The topic id goes as the string "102"; the post made from this page must carry tag 102.
		topicIntent.putExtra("from", 0);
		MultiNewsActivity topic = AppRun.open(topicIntent);
		shadowOf(application).clearNextStartedActivities();
		topic.findViewById(R.id.multi_btn_upload).performClick();
		int before = app.server.state.articles.size();
		postOnePhoto(AppRun.nextStarted(2000), "萌宠话题里的照片");
		assertTrue(AppRun.runUntil(() -> topic.findViewById(R.id.multi_uploader).getVisibility() == View.VISIBLE, 2000));
		State.Article a = posted(before);
		assertEquals("萌宠话题里的照片", a.title);
		assertEquals(Arrays.asList(102), a.tags);
	}

	@Test
	public void theArticlePagesJoinLinkPostsWithItsTagAndShowsTheBannerThere() throws Exception {
		AppRun.signIn("uid=1001");
		FragmentActivity main = ArticleDetailsActivityTest.openHome();
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(main, 1);
		String tag = URLEncoder.encode("搞笑", "UTF-8");
		// The page must hold the join link with the URL-encoded tag name; calling openPublish with
		// those arguments makes the call that link makes.
		assertTrue(ArticleDetailsActivityTest.page(detail).contains("android.openPublish('" + tag + "',''"));
		shadowOf(application).clearNextStartedActivities();
		ArticleDetailsActivityTest.bridge(detail).openPublish(tag, "");
		int before = app.server.state.articles.size();
		postOnePhoto(AppRun.nextStarted(2000), "跟着这篇也来一张");
		// The progress banner shows on the detail screen that started the publish.
		assertTrue(AppRun.runUntil(() -> detail.findViewById(R.id.details_uploader).getVisibility() == View.VISIBLE, 2000));
		State.Article a = posted(before);
		assertEquals("跟着这篇也来一张", a.title);
		assertEquals(Arrays.asList(101), a.tags);
	}
}
