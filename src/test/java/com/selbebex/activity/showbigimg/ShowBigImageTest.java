/*
 * Opens an article from the home feed and calls the page's JavaScript bridge as a tap on its
 * second image would. It then checks the image viewer that this starts. The viewer must open on
 * the second of three images and update its counter as the pager moves. Its save button must write
 * the shown image to the gaonengfun folder of external storage. Helpers from
 * ArticleDetailsActivityTest open the home screen, the article and its bridge.
 */
package com.selbebex.activity.showbigimg;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.bramero.activity.details.XKNewsDetailsActivity;
import com.selbebex.AppRun;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The big image viewer, opened as an article's page opens it: a tap on one of its images. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBigImageTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void swipesThroughAnArticlesImagesAndSavesOne() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a device with its sd card in
		XKNewsDetailsActivity detail = ArticleDetailsActivityTest.openFromFeed(ArticleDetailsActivityTest.openHome(), 3);
		// the page's second image: <img src=".../pic_blue.png" onclick="android.openImageSlider(this.src)">
		ArticleDetailsActivityTest.bridge(detail).openImageSlider("http://v10.app.example/attach/img/pic_blue.png");
		// The bridge call starts the viewer through an intent, read here from the started
		// activities.
		Intent started = AppRun.nextStarted(2000);
		assertEquals(ShowBigImage.class.getName(), started.getComponent().getClassName());
		ShowBigImage viewer = AppRun.open(started);
		// Gives the viewer 1 s to load its images before the screenshot.
		AppRun.runUntil(() -> false, 1000);
		AppRun.screenshot(viewer, "bigimage");

		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pre_image_viewPager);
		TextView index = (TextView) viewer.findViewById(R.id.bottom_index_count);
		// The tapped image is the second of three: the pager index is 0-based (1), while the
		// counter is 1-based ("2") and the sum shows "3".
		assertEquals(1, pager.getCurrentItem());
		assertEquals("2", index.getText().toString());
		assertEquals("3", ((TextView) viewer.findViewById(R.id.bottom_index_count_sum)).getText().toString());
		pager.setCurrentItem(2);
		// The counter must follow the pager at once, without waiting.
		assertEquals("3", index.getText().toString());

		viewer.findViewById(R.id.iv_bitmap_save_img).performClick();
		// Saving is asynchronous, so the test polls up to 10 s for the success toast.
		assertTrue(AppRun.runUntil(() -> "已成功保存到相册gaonengfun".equals(ShadowToast.getTextOfLatestToast()), 10000));
		File[] saved = new File(Environment.getExternalStorageDirectory(), "gaonengfun").listFiles();
		assertEquals(1, saved.length);
		// Exactly one file is saved, named after the shown image pic_red rather than the tapped
		// pic_blue, plus five hex digits.
		assertTrue(saved[0].getName(), saved[0].getName().matches("GNF_pic_red_[0-9a-f]{5}\\.png"));
		byte[] bytes = java.nio.file.Files.readAllBytes(saved[0].toPath());
		// The & 0xff masks make Java's signed bytes compare with the unsigned values.
		assertTrue(bytes.length > 100 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8); // a JPEG, as the code writes
	}
}
