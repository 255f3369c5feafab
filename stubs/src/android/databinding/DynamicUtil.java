/* Stand-in for the old data binding runtime (android.databinding.DynamicUtil): resource look-ups of the generated bindings, written from this app's calls. */
package android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DynamicUtil {

	/**
	 * The drawable resourceId in the theme of the view's context.
	 */
	public static Drawable getDrawableFromResource(View view, int resourceId) {
		return view.getContext().getDrawable(resourceId);
	}
}
