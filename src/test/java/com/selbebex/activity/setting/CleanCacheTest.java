package com.selbebex.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.bramero.datahelper.DataStorer;
import com.selbebex.AppRun;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;

/** The settings' clear-cache row empties the app's cache and files folders through DataCleanManager. */
@RunWith(RobolectricTestRunner.class)
public class CleanCacheTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a phone
		// the image loader is kept for the process: give it this test's cache folder, as a new start would
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().destroy();
		com.bramero.utils.ImageManager.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void cleanCacheEmptiesCacheFolders() throws Exception {
		Activity settings = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
		File internal = new File(settings.getCacheDir(), "page.tmp"), external = new File(settings.getExternalCacheDir(), "img.tmp"),
				files = new File(settings.getFilesDir(), "draft.tmp");
		for (File f : new File[]{internal, external, files}) Files.write(f.toPath(), new byte[]{1, 2, 3});
		settings.findViewById(R.id.rl_more_clean_cache).performClick();
		assertFalse(internal.exists());
		assertFalse(external.exists());
		assertFalse(files.exists());
		assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
	}
}
