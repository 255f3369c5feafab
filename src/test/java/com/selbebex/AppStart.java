package com.selbebex;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bramero.activity.XKSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;
import stubserver.ApiServer;

/**
 * The start (README: mvn -B -Pstart test): the stand-in server, then the app from its launcher as Android would
 * run it, XKSplashActivity (the first-run guide), then MainActivity when the splash hands over. Prints each
 * activity that it reaches and writes a screenshot of each to target/screens/. Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp") // the window is the screenshots' size, so what they show was laid out (and its images loaded) before
public class AppStart {

	@Test
	public void start() throws Exception {
		ApiServer server = AppRun.startServer();
		try {
			Activity splash = Robolectric.buildActivity(XKSplashActivity.class).setup().get();
			reached(splash, "1-splash");
			ViewPager guide = (ViewPager) splash.findViewById(R.id.splash_viewpage);
			if (guide != null && guide.getVisibility() == View.VISIBLE) {
				// first run: the guide's pages, its last one hands over
				guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
				AppRun.runUntil(() -> false, 300);
				reached(splash, "2-guide");
				guide.getChildAt(guide.getChildCount() - 1).performClick();
			}
			Intent next = AppRun.nextStarted(10000);
			if (next == null) throw new AssertionError("the splash handed over to no activity");
			Activity main = AppRun.open(next);
			AppRun.runUntil(() -> false, 5000);
			reached(main, "3-main");
		} finally {
			server.stop();
		}
	}

	private static void reached(Activity activity, String name) throws Exception {
		AppRun.screenshot(activity, name);
		System.out.println("START: showing " + activity.getClass().getName() + " -> target/screens/" + name + ".png");
	}
}
