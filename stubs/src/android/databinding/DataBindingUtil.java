/* Stand-in for the old data binding runtime (android.databinding.DataBindingUtil): inflates a bound layout and hands back its binding, written from this app's calls. */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Which binding class belongs to a layout is the app's DataBinderMapper.
 */
public class DataBindingUtil {

	private static final DataBinderMapper sMapper = new DataBinderMapper();

	/**
	 * The app sets no DataBindingComponent (its only binding adapter is static), so there is none.
	 */
	public static DataBindingComponent getDefaultComponent() {
		return null;
	}

	public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
	}

	/**
	 * When attached, the layout's root is the view that the inflation added to parent.
	 */
	public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent,
			DataBindingComponent bindingComponent) {
		boolean attached = attachToParent && parent != null;
		int startChildren = attached ? parent.getChildCount() : 0;
		View view = inflater.inflate(layoutId, parent, attachToParent);
		if (attached) {
			view = parent.getChildAt(startChildren);
		}
		return bind(bindingComponent, view, layoutId);
	}

	/**
	 * null when layoutId is no binding layout.
	 */
	static ViewDataBinding bind(DataBindingComponent bindingComponent, View root, int layoutId) {
		return sMapper.getDataBinder(bindingComponent, root, layoutId);
	}
}
