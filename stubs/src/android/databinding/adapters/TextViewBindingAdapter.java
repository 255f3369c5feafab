/* Stand-in for the old data binding runtime (android.databinding.adapters.TextViewBindingAdapter): the android:text setter of the generated bindings, written from this app's calls. */
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

	public static void setText(TextView view, CharSequence text) {
		view.setText(text);
	}
}
