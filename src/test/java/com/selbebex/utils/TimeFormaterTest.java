package com.selbebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Times from the server are seconds (create_at, last_active). The feed cards show them as "N秒前/分钟前/
 * 小时前/昨天/天前"; the message list shows recent ones as minutes or hours ago, then the clock time, "昨天",
 * or month-day.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeFormaterTest {

	private static long secondsAgo(long seconds) {
		return System.currentTimeMillis() / 1000 - seconds;
	}

	@Test
	public void feedCardsShowHowLongAgo() {
		assertEquals("30秒前", TimeFormater.format(new Date(secondsAgo(30))));
		assertEquals("10分钟前", TimeFormater.format(new Date(secondsAgo(10 * 60 + 5))));
		assertEquals("3小时前", TimeFormater.format(new Date(secondsAgo(3 * 3600 + 60))));
		assertEquals("昨天", TimeFormater.format(new Date(secondsAgo(30 * 3600))));
		assertEquals("5天前", TimeFormater.format(new Date(secondsAgo(5 * 24 * 3600 + 60))));
	}

	@Test
	public void messageListShowsMinutesHoursClockOrDay() {
		assertEquals("10分钟前", TimeFormater.getFormatTime(secondsAgo(10 * 60 + 5)));
		assertEquals("2小时前", TimeFormater.getFormatTime(secondsAgo(2 * 3600 + 60)));

		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals("昨天", TimeFormater.getFormatTime(yesterday.getTimeInMillis() / 1000));

		Calendar older = Calendar.getInstance();
		older.add(Calendar.DAY_OF_MONTH, -10);
		int day = older.get(Calendar.DAY_OF_MONTH);
		assertEquals((older.get(Calendar.MONTH) + 1) + "-" + (day < 10 ? "0" + day : "" + day),
				TimeFormater.getFormatTime(older.getTimeInMillis() / 1000));
	}

	@Test
	public void recommendListRefreshesAfterHalfAnHour() {
		// the first-open time is kept in milliseconds
		assertTrue(TimeFormater.isRequestFresh(System.currentTimeMillis() - 31 * 60 * 1000L));
		assertFalse(TimeFormater.isRequestFresh(System.currentTimeMillis() - 5 * 60 * 1000L));
	}
}
