/*
 * Checks that the shop tab's guide cover shows on the first visit to that tab and stays hidden
 * after one tap. MainActivity is opened signed out with first-open off. The cover's visibility is
 * then compared before the tab click, after it, after a tap on the cover, and after leaving the
 * tab and coming back. DataStorer's shopping-cover status must read false once the tap has hidden
 * the cover.
 */
package com.selbebex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bramero.datahelper.DataStorer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import im.naodong.gaonengfunaaa.R;

import static org.junit.Assert.*;

/**
 * MainActivity.showShoppingCoverGuid, joined to the shop tab: the first visit shows the cover
 * (fragment_shopping_cover), a tap on it hides it for good (userinfo first_shopping_cover).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingCoverGuideTest {
	@Rule
	public final AppRun.NewInstall app = new AppRun.NewInstall();

	@Before
	public void setUp() throws Exception {
		DataStorer.getInstance().setFirstOpen(false);
	}

	@Test
	public void shopTabShowsCoverOnceUntilTapped() throws Exception {
		Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
		View cover = main.findViewById(R.id.fragment_shopping_cover);
		// Before the shop tab is chosen, the cover is INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, cover.getVisibility());

		main.findViewById(R.id.iv_tab_shopping).performClick();
		// No condition to wait for; the 300 ms lets the tab switch show the cover.
		AppRun.runUntil(() -> false, 300);
		assertEquals(View.VISIBLE, cover.getVisibility());
		AppRun.screenshot(main, "shopping_cover_guide");

		cover.performClick();
		assertEquals(View.INVISIBLE, cover.getVisibility());
		// The tap also clears the stored status, which is why the later return to the shop tab
		// keeps the cover hidden.
		assertFalse(DataStorer.getInstance().getShoppingCoverStatus());

		main.findViewById(R.id.iv_tab_home).performClick();
		main.findViewById(R.id.iv_tab_shopping).performClick();
		assertEquals(View.INVISIBLE, cover.getVisibility());
	}
}
