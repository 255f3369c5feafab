/*
 * Shows long or short toasts through one shared Toast. The Toast is created on first use and then
 * reused, so a new message replaces the text and duration of the current toast instead of queuing
 * another.
 */
package com.xk.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
	public static final int TOAST_TYPE_NORMAL = 0;
	public static final int TOAST_TYPE_CUSTOM = 1;
	public static int TOAST_TYPE = TOAST_TYPE_NORMAL;
	private static Toast toast = null;

	public static void toastLong(Context context, String str){
		if(context == null)
			return; 
		
		if(toast == null){      	
			// Building the toast from the application context keeps the cached static Toast from
			// holding a reference to the calling Activity.
			toast =Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
			toast.show();		
		}
		else
		{
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(str);
			toast.show();
		}
	}
	
	public static void toastLong(Context context,int resId){
		// A null context skips the resource lookup, which would otherwise throw.
		if(context != null)
			toastLong(context,context.getResources().getString(resId));
	}
	
	public static void toastShort(Context context,int resId){
		if(context != null)
			toastShort(context,context.getResources().getString(resId));
	}
	
	public static void toastShort(Context context, String str){
		if(context == null)
			return; 
		
		if(toast == null){      	
			toast =Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
			toast.show();		
		}
		else
		{
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setText(str);
			toast.show();
		}
	}
}
