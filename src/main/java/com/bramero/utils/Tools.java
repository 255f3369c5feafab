/*
 * Static helpers for date checks on formatted strings, a day-seeded pick of entries from a
 * calendar JSON asset, an avatar URL rewrite, and lookups of the app channel meta-data and the
 * status bar height. getTodayCalendarInfo reads the asset list and hashes today's yyyyMMdd date
 * with StringUtils.md5. It then takes the first four distinct characters of the hash and maps each
 * to a list index, so every call on the same day yields the same two strings. Several helpers
 * catch their own exceptions and return a fallback value instead of throwing.
 */
package com.bramero.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bramero.data.CalendarInfo;
import com.bramero.datahelper.GnfConstants;
import com.xk.utils.FileUtils;
import com.xk.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
	public static boolean isBeforeToday(String sdate, String formatString){
		// Empty input, and any parse failure below, counts as before today.
		if(TextUtils.isEmpty(sdate)){
			return true;
		}
		
		boolean bResult = true;
		try {
			// Today is formatted and reparsed with the same pattern, so the comparison uses only
			// that pattern's precision. With a day-only pattern, today is not before today; only
			// earlier days are.
			String nowdate = getFormatDate(formatString);
			SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
			Date nowDate = sdf.parse(nowdate);
			Date dataCur = sdf.parse(sdate);  
			
			bResult = dataCur.before(nowDate);        
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bResult;
	}
	
	public static String getFormatDate(String formatStr) {
		SimpleDateFormat formatter = new SimpleDateFormat(formatStr,
				Locale.getDefault());
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String date = formatter.format(curDate);
		return date;
	}
	
	public static int getWeekdayIndex(){
		Calendar calendar = Calendar.getInstance();
		Date curDate = new Date();
		calendar.setTime(curDate);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this returns 0 for Sunday
		// through 6 for Saturday.
		return week - 1;
	}
	
	public static String[] getTodayCalendarInfo(Context context, String flag){
		List<CalendarInfo> list = readCalendarData(context);
		String[] ret = new String[2];
		
		try{
			String formatStr = "yyyyMMdd";
			String date = getFormatDate(formatStr);
			String md5 = StringUtils.md5(date);
			// Lower-casing keeps letters at or after 'a', so getCalendarIndex maps them from zero.
			char[] param = findMd5Char(md5.toLowerCase(), 4);
			// Characters 0 and 1 pick the two names in ret[0], and characters 2 and 3 pick those
			// in ret[1]; each pair is joined by flag. An empty list makes get throw, and any
			// exception makes the method return null.
			int temp = getCalendarIndex(param[0], list.size());
			ret[0] = list.get(temp).getName();
			temp = getCalendarIndex(param[1], list.size());
			ret[0] += flag + list.get(temp).getName();
			temp = getCalendarIndex(param[2], list.size());
			ret[1] = list.get(temp).getName();
			temp = getCalendarIndex(param[3], list.size());
			ret[1] += flag + list.get(temp).getName();
		}catch(Exception e){
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}
	
	private static int getCalendarIndex(char param, int count){
		// Letters map from 'a' to 0, so 'c' gives 2. Characters below 'a', such as digits, map to
		// 26 plus their digit, so '3' gives 29. Any index not below count falls back to 0: with
		// count 30, '5' gives 31 and becomes 0.
		int temp = param - 'a';
		if(temp < 0){
			temp = 26 + (param - '0');
		}
		if(temp >= count){
			temp = 0;
		}
		
		return temp;
	}
	
	private static char[] findMd5Char(String md5, int charCount){
		char[] result = new char[charCount]; 
		
		int len = md5.length();
		int size = 0;
		for (int i = 0; i < len; i++) {
			char temp = md5.charAt(i);
			
			boolean bFind = true;
			for (int j = 0; j < size; j++) {
				if(temp == result[j]){
					bFind = false;
					break;
				}
			}
			if(bFind){
				result[size] = temp;
				// After filling the last slot the loop stops without incrementing size, so size
				// never reaches charCount and result is never overrun.
				if(size >= charCount - 1){
					break;
				}
				size++;
			}
		}
		
		return result;
	}
	
	private static List<CalendarInfo> readCalendarData(Context context){
		List<CalendarInfo> calendarList = new ArrayList<CalendarInfo>();
		// Each list entry must have name, good and bad. A JSON error stops reading and returns the
		// entries parsed before it, possibly none.
		String json = FileUtils.readAssetsFileToString(context, GnfConstants.FILE_PATH_CALENDAR);
		try {
			JSONObject obj = new JSONObject(json);
			JSONArray jsonArray = obj.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject node = jsonArray.getJSONObject(i);
				CalendarInfo meta = new CalendarInfo();
				meta.setName(node.getString("name"));
				meta.setGood(node.getString("good"));
				meta.setBad(node.getString("bad"));
				calendarList.add(meta);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return calendarList;
	}
	
	public static String replaceQQHead(String src){
		if(TextUtils.isEmpty(src)){
			return src;
		}
		
		String url = src;
		// Only URLs from this one host that end in /100 change: the trailing 100 becomes 40, so
		// …/100 becomes …/40. Anything else is returned unchanged.
		if(url.startsWith("http://q.qlogo.cn/") && url.endsWith("/100")){
			url = url.substring(0, url.length() - 3);
			url += "40";
			src = url;
		}
		
		return src;
	}
	
	public static String getChanelName(Context context){
        Object chanelName = null;
        try {
            // Reads the channel entry from the application's meta-data and returns its string
            // form.
            chanelName = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return chanelName.toString();
    }
	
	public static int getStatusBarHeight(Context context){
		int sbar = 0;
		try {
			// Looks up the status_bar_height field of the platform's internal dimen class by
			// reflection to get its resource id, then converts that resource to pixels. Any
			// failure leaves the result at 0.
			Class<?> c = Class.forName("com.android.internal.R$dimen");  
			Object obj = c.newInstance();  
			int x = Integer.parseInt(c.getField("status_bar_height").get(obj).toString());  
			sbar = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
		}  
		
		return sbar;
	}
}
