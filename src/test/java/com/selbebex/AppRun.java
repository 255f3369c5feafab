package com.selbebex;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start share: the stand-in server, running the main looper while replies come, screenshots. */
public class AppRun {

	/** Starts the stand-in server from its seed and points the JVM's proxy settings at it. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = ApiServer.start(Paths.get("stubs/seed/seed.json"));
		server.useAsProxy();
		return server;
	}

	/**
	 * Drops the preference files that DataStorer keeps open for the process (login, user, favourites, config...),
	 * so that the next use opens this test's files: a test starts signed out, as on a new install.
	 */
	public static void forgetStoredState() throws Exception {
		for (String name : new String[]{"mShared", "mUserShared", "mTopicShared", "mSubscribeShared", "mTopicWaterfallShared", "mInstance"}) {
			java.lang.reflect.Field f = com.bramero.datahelper.DataStorer.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/**
	 * Drops FragmentController's process-wide instance, which keeps the fragment manager of the first MainActivity
	 * built: a test that builds a MainActivity after another test did needs a new one, or its tabs do not switch.
	 */
	public static void forgetFragmentController() throws Exception {
		java.lang.reflect.Field f = com.selbebex.controller.FragmentController.class.getDeclaredField("mFragmentController");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Drops the push aliases that the push stand-in keeps for the process (a signed-in user's "UserId<uid>"). */
	public static void forgetPushAliases() {
		Application app = RuntimeEnvironment.getApplication();
		for (String alias : com.xiaomi.mipush.sdk.MiPushClient.getAllAlias(app)) {
			com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(app, alias, null);
		}
	}

	/** Drops TaskManager's process-wide instance and its task slots (sign-in, like...), as on a new start. */
	public static void forgetTaskManager() throws Exception {
		java.lang.reflect.Field f = com.bramero.datahelper.TaskManager.class.getDeclaredField("mInstance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * A test's start as on a new install: the stored state, the fragment controller, the task manager and the push
	 * aliases forgotten, the stand-in server started. After the test, the replies still on their way are let in, the
	 * activities that the test left open are destroyed (so that their timers and receivers end with it) and the server
	 * stops.
	 */
	public static class NewInstall extends org.junit.rules.ExternalResource {
		public ApiServer server;
		private final java.util.List<Activity> open = new java.util.ArrayList<>();

		@Override
		protected void before() throws Throwable {
			forgetStoredState();
			forgetFragmentController();
			forgetTaskManager();
			forgetPushAliases();
			server = startServer();
			RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				public void onActivityCreated(Activity a, android.os.Bundle b) { open.add(a); }
				public void onActivityDestroyed(Activity a) { open.remove(a); }
				public void onActivityStarted(Activity a) { }
				public void onActivityResumed(Activity a) { }
				public void onActivityPaused(Activity a) { }
				public void onActivityStopped(Activity a) { }
				public void onActivitySaveInstanceState(Activity a, android.os.Bundle b) { }
			});
		}

		@Override
		protected void after() {
			runUntil(() -> false, 200);
			for (Activity a : new java.util.ArrayList<>(open)) {
				try {
					androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
				} catch (RuntimeException e) {
					// an activity that its test left half-made
				}
			}
			server.stop();
		}
	}

	/** Runs the main looper until done says so or the time is up; returns done's last answer. */
	public static boolean runUntil(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
	}

	/** A finger drag on the view from y fromY to y toY (view coordinates, x 100) in ten moves, as a user pulls. */
	public static void drag(View view, float fromY, float toY) {
		long t = android.os.SystemClock.uptimeMillis();
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, 100, toY, 0));
	}

	/** The next activity that the app started, waiting for it up to millis. */
	public static Intent nextStarted(long millis) {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] found = new Intent[1];
		runUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, millis);
		return found[0];
	}

	/** Builds and shows the activity that the intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * Signs in as the app does: AuthActivity, the Weibo button, the OAuth stand-in answering with this identity
	 * (e.g. "uid=1001" is the seed's user 1), then user/open_callback at the server. Returns the finished screen.
	 */
	public static Activity signIn(String identity) throws Exception {
		System.setProperty("umeng.oauth.identity", identity);
		Activity auth = Robolectric.buildActivity(com.bramero.activity.umeng.AuthActivity.class).setup().get();
		auth.findViewById(im.naodong.gaonengfunaaa.R.id.tv_login_sina).performClick();
		if (!runUntil(auth::isFinishing, 10000)) throw new AssertionError("sign-in did not finish");
		return auth;
	}

	/** Draws the activity's window into target/screens/NAME.png. */
	public static void screenshot(Activity activity, String name) throws Exception {
		screenshot(activity.getWindow().getDecorView(), name);
	}

	/** Draws a dialog's window into target/screens/NAME.png. */
	public static void screenshot(android.app.Dialog dialog, String name) throws Exception {
		screenshot(dialog.getWindow().getDecorView(), name);
	}

	private static void screenshot(View root, String name) throws Exception {
		int w = 480, h = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
