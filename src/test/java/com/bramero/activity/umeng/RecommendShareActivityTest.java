package com.bramero.activity.umeng;

import android.app.Activity;
import android.content.Intent;

import com.bramero.activity.details.ArticleDetailsActivityTest;
import com.selbebex.AppRun;
import com.selbebex.MyApplication;
import com.selbebex.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The recommend-the-app share screen (RecommendShareActivity), opened as the settings screen opens it, its text
 * from the server's config (ver.share_social_copywriter, saved when the home screen starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendShareActivityTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Test
	public void recommendsTheAppWithACopywriterThatHasNoLink() throws Exception {
		// the seed's copywriter is text alone, no ",link" after it
		ArticleDetailsActivityTest.openHome();
		Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.rl_more_share).performClick();
		Intent started = AppRun.nextStarted(2000);
		assertEquals(RecommendShareActivity.class.getName(), started.getComponent().getClassName());
		Activity share = AppRun.open(started);
		AppRun.screenshot(share, "share-app");

		share.findViewById(R.id.rl_share_sms).performClick();
		assertTrue(AppRun.runUntil(share::isFinishing, 5000));
	}
}
