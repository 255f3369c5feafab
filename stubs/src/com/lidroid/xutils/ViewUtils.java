/* Stand-in for xUtils 2 (com.lidroid.xutils): ViewUtils.inject(Activity), written from this app's calls.
 * Sets every @ViewInject field declared in the activity's class to findViewById(id). */
package com.lidroid.xutils;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	public static void inject(Activity activity) {
		for (Field field : activity.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null)
				continue;
			field.setAccessible(true);
			try {
				field.set(activity, activity.findViewById(viewInject.value()));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
