/* Stand-in for Umeng analytics internals (u.aly.bl): p(Context) answers the app key, written from this app's calls. */
package u.aly;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class bl {

	/**
	 * The app key from the manifest's meta-data UMENG_APPKEY; null when there is none.
	 */
	public static String p(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData.getString("UMENG_APPKEY");
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}
