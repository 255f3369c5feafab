package com.bramero.datahelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bramero.data.UserInfo;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DataStorer keeps the login state, the user record and the sign-in platform in the "userinfo"
 * preferences through DataSharedPreferences; objects (the platform, the last search keywords) go in
 * serialized and come back as equal objects.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStorerTest {

	private static final String USER_REPLY = "{\"code\":0,\"body\":{\"uid\":42,\"nickname\":\"脑洞君\","
			+ "\"avatar\":\"http://img.example/a.png\",\"gender\":\"m\",\"qq\":\"10001\"}}";

	@Test
	public void loginUserAndPlatformAreKeptAndCleared() {
		DataStorer ds = DataStorer.getInstance();
		ds.setLogin(true);
		ds.setUserInfo(USER_REPLY);
		ds.setPlatForm(SHARE_MEDIA.QZONE);
		ds.setPlatFormAccessToken("tok");

		assertTrue(ds.isLogin());
		UserInfo user = ds.getUserInfo();
		assertEquals(42, user.uid);
		assertEquals("脑洞君", user.nickname);
		assertEquals(SHARE_MEDIA.QZONE, ds.getPlatForm());
		assertEquals("tok", ds.getPlatFormAccessToken());

		// a new avatar gets a cache-busting query, the rest of the record stays
		ds.updateUserInfo(USER_REPLY, true);
		assertTrue(ds.getUserInfo().avatar.startsWith("http://img.example/a.png?"));
		assertEquals("10001", ds.getUserInfo().qq);

		// logging out: the record, the token and the platform are gone
		ds.setLogin(false);
		ds.clearUserInfo();
		assertFalse(ds.isLogin());
		assertNull(ds.getUserInfo());
		assertNull(ds.getPlatForm());
		assertEquals("", ds.getPlatFormAccessToken());
	}

	@Test
	public void searchKeywordsKeepTheLastThreeWithoutRepeats() {
		DataStorer.saveSearchKeyWord("猫");
		DataStorer.saveSearchKeyWord("狗");
		DataStorer.saveSearchKeyWord("猫");
		DataStorer.saveSearchKeyWord("鱼");
		DataStorer.saveSearchKeyWord("鸟");

		ArrayBlockingQueue<?> queue = DataStorer.getSearchKeyWord();
		assertEquals(Arrays.asList("狗", "鱼", "鸟"), new ArrayList<Object>(queue));
	}
}
