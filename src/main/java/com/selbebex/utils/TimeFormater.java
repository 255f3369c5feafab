/*
 * Turns timestamps into short display strings: relative ones such as 'n分钟前' or '昨天' when recent,
 * and a date or clock time otherwise. It also checks time windows against the current clock.
 * parseYMDtime and getFormatTime take seconds and use getDayCount to decide same day or yesterday
 * in the default time zone; parseHeaderTime takes milliseconds. The relative formats read the
 * current clock themselves, so their results follow the device time and zone.
 */
package com.selbebex.utils;

import com.selbebex.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormater {

    private static final String TAG = "TimeFormater";
    private static final String ONE_YEAR_AGO = "年前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_SECOND_AGO = "秒前";
    private static final long ONE_WEEK = 7 * 24 * 60 * 60 * 1000L;
    private static final long ONE_DAY = 24 * 60 * 60 * 1000L;
    private static final long ONE_HOUR = 60 * 60 * 1000L;
    private static long SIX_HOUR = 6 * 60 * 60 * 1000L;
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long HALF_ONE_HOUR = 30 * 60 * 1000L;
    private static final long TEST_HALF_ONE_HOUR = 5 * 60 * 1000L;

    /**
     * Parses the begin and end strings on MyApplication with this pattern and sets the reward flag
     * when now lies between them, bounds included. It only ever sets the flag to true, and a
     * ParseException leaves the flag unchanged.
     */
    public static void parseTimeToOppo() {

        SimpleDateFormat endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long nowTime = System.currentTimeMillis();
        try {
            Date start_date = endTime.parse(MyApplication.begin_date);
            Date end_date = endTime.parse(MyApplication.end_date);
            Date nowInfo = new Date(nowTime);
            if (nowInfo.getTime() >= start_date.getTime() && nowInfo.getTime() <= end_date.getTime()) {
                MyApplication.startOppoReward = true;
            }
            System.out.println("Format To times:" + start_date.getTime());
            System.out.println("Format To times:" + end_date.getTime());
            System.out.println("Format To times:" + nowInfo.getTime());

        } catch (ParseException e) {

            e.printStackTrace();
        }

    }

    public static String parseHeaderTime(long time) {
        // Takes milliseconds, unlike the seconds-based methods below. A time of 09:05 local gives
        // '09:05', with both fields padded.
        SimpleDateFormat dateFm = new SimpleDateFormat("HH:mm");

        String dateTime = dateFm.format(time);
        return dateTime;
    }

    public static String parseYMDtime(long time) {

        // 当前时间毫秒值
        long currentTime = System.currentTimeMillis();
        // 指定时间
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 毫秒值转日期
        String newtime = s.format(time * 1000);
        // Splits the formatted 'yyyy-MM-dd HH:mm' text back into numbers. Integer parsing drops
        // leading zeros, which is why the minute and day are re-padded by hand below.
        String[] dateAndTime = newtime.split(" ");
        String[] dateParts = dateAndTime[0].split("-");
        String[] timeParts = dateAndTime[1].split(":");
        int year = Integer.valueOf(dateParts[0]);
        int month = Integer.valueOf(dateParts[1]);
        int day = Integer.valueOf(dateParts[2]);
        int hour = Integer.valueOf(timeParts[0]);
        int minute = Integer.valueOf(timeParts[1]);

        // Uses the absolute gap, so future times format like past ones. Under an hour gives whole
        // minutes: 1,500,000 ms apart gives '25分钟前'. Under six hours gives whole hours: 3.5 h
        // gives '3小时前'.
        if (Math.abs(currentTime - time * 1000) < ONE_HOUR) {
            return Math.abs(currentTime - time * 1000) / ONE_MINUTE + "分钟前";
        } else {

            if (Math.abs(currentTime - time * 1000) < SIX_HOUR) {

                return Math.abs(currentTime - time * 1000) / ONE_HOUR + "小时前";

            } else {

                // Beyond six hours, calendar days decide the format. The same local day gives
                // 'H:mm' with only the minute padded, as in 9:05. A one-day gap gives '昨天'.
                // Anything older gives year.month.day with only the day padded, as in 2023.3.07.
                if (Math.abs(getDayCount(currentTime) - getDayCount(time * 1000)) == 0) {

                    if (minute < 10) {
                        return hour + ":" + "0" + minute;
                    } else {
                        return hour + ":" + minute;
                    }

                } else if ((Math.abs(getDayCount(currentTime) - getDayCount(time * 1000))) == 1) {
                    return "昨天";
                } else {
                    if (day < 10) {
                        return year + "." + month + "." + "0" + day;
                    } else {
                        return year + "." + month + "." + day;
                    }
                }

            }
        }
    }

    /**
     * Buckets the gap from now: under 1 minute by seconds, under 45 minutes by minutes, under 24
     * hours by hours, under 48 hours as '昨天', under 30 days by days, under 48 weeks by 30-day
     * months, and otherwise by 360-day years. Each count is floored and raised to at least 1, so a
     * 340-day gap gives 11 months, then 0 years, printed as '1年前'. A negative gap lands in the
     * first branch as '1秒前'.
     */
    public static String format(final Date date) {
        long delta = new Date().getTime() - date.getTime() * 1000;
        String ftime = "";
        if (delta < 1 * ONE_MINUTE) {
            long seconds = toSeconds(delta);
            ftime = (seconds <= 0 ? 1 : seconds) + "秒前";
        } else if (delta < 45 * ONE_MINUTE) {
            long minutes = toMinutes(delta);
            ftime = (minutes <= 0 ? 1 : minutes) + "分钟前";
        } else if (delta < 24 * ONE_HOUR) {
            long hours = toHours(delta);
            ftime = (hours <= 0 ? 1 : hours) + "小时前";
        } else if (delta < 48 * ONE_HOUR) {
            ftime = "昨天";
        } else if (delta < 30 * ONE_DAY) {
            long days = toDays(delta);
            ftime = (days <= 0 ? 1 : days) + "天前";
        } else if (delta < 12 * 4 * ONE_WEEK) {
            long months = toMonths(delta);
            ftime = (months <= 0 ? 1 : months) + "月前";
        } else {
            long years = toYears(delta);
            ftime = (years <= 0 ? 1 : years) + "年前";
        }
        return ftime;
    }

    /**
     * Each conversion divides the previous one, so every step floors: 5,400,000 ms is 5400 s, then
     * 90 min, then 1 h.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    private static long toYears(long date) {
        return toMonths(date) / 12L;
    }

    /**
     * True when more than 30 minutes separate now and startTime, in either direction. A start 31
     * minutes ago or 31 minutes ahead gives true; exactly 30 minutes gives false.
     */
    public static boolean isRequestFresh(long startTime) {
        long mills = System.currentTimeMillis() - startTime;
        long minutes = Math.abs(mills);
        if (Math.abs(minutes) > HALF_ONE_HOUR) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same thresholds and same-day rules as parseYMDtime. Only the oldest case differs:
     * it prints month-day with the day padded, as in 3-07, and no year.
     */
    public static String getFormatTime(long time) {

        // 当前时间毫秒值
        long currentTime = System.currentTimeMillis();
        // 指定时间
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 毫秒值转日期
        String newtime = s.format(time * 1000);
        String[] dateAndTime = newtime.split(" ");
        String[] dateParts = dateAndTime[0].split("-");
        String[] timeParts = dateAndTime[1].split(":");
        int month = Integer.valueOf(dateParts[1]);
        int day = Integer.valueOf(dateParts[2]);
        int hour = Integer.valueOf(timeParts[0]);
        int minute = Integer.valueOf(timeParts[1]);

        if (Math.abs(currentTime - time * 1000) < ONE_HOUR) {
            return Math.abs(currentTime - time * 1000) / ONE_MINUTE + "分钟前";
        } else {

            if (Math.abs(currentTime - time * 1000) < SIX_HOUR) {

                return Math.abs(currentTime - time * 1000) / ONE_HOUR + "小时前";

            } else {

                if (Math.abs(getDayCount(currentTime) - getDayCount(time * 1000)) == 0) {

                    if (minute < 10) {
                        return hour + ":" + "0" + minute;
                    } else {
                        return hour + ":" + minute;
                    }

                } else if ((Math.abs(getDayCount(currentTime) - getDayCount(time * 1000))) == 1) {
                    return "昨天";
                } else {
                    if (day < 10) {
                        return month + "-" + "0" + day;
                    } else {
                        return month + "-" + day;
                    }
                }

            }
        }
    }

    /**
     * Counts days since 1970-01-01, so dates compare across months and years.
     * It uses the default time zone.
     */
    public static int getDayCount(long sj) {

        // Adding the zone offset before dividing makes the count change at local midnight. At
        // UTC+8, 72,000,000 ms (20:00 UTC on the first day) plus 28,800,000 is 100,800,000, which
        // divides to day 1.
        return (int) ((sj + java.util.TimeZone.getDefault().getOffset(sj)) / ONE_DAY);

    }

    /**
     * Sums month lengths recursively from mm down to 1. A month outside 1..12 matches no case and
     * returns 0, which ends the recursion. February adds 29 when yy is divisible by 4, else 28, so
     * (2023, 3) gives 31 + 28 + 31 = 90.
     */
    public static int getAllDaysTillCurrentMonth(int yy, int mm) {
        int count = 0;
        switch (mm) {
            case 1:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;

                break;
            case 2:

                if (yy % 4 == 0) {
                    count = getAllDaysTillCurrentMonth(yy, mm - 1) + 29;
                } else {
                    count = getAllDaysTillCurrentMonth(yy, mm - 1) + 28;
                }
                break;

            case 3:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 4:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 5:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 6:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 7:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 8:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 9:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 10:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;

                break;
            case 11:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;
                break;
            case 12:
                count = getAllDaysTillCurrentMonth(yy, mm - 1) + 31;

                break;
        }

        return count;

    }

}
