/* Stand-in for the old data binding runtime (android.databinding, ViewDataBinding): base of the generated bindings in im.naodong.gaonengfunaaa.databinding, written from this app's calls. */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the root view of a bound layout. Setters of a binding mark their dirty flags and call
 * requestRebind; the rebind then runs executeBindings once on the main thread, unless
 * executePendingBindings does it earlier.
 */
public abstract class ViewDataBinding implements Observable {

	private final View mRoot;
	private final Handler mUiHandler = new Handler(Looper.getMainLooper());
	private boolean mPendingRebind;
	private final CopyOnWriteArrayList<OnPropertyChangedCallback> mCallbacks = new CopyOnWriteArrayList<OnPropertyChangedCallback>();

	private final Runnable mRebindRunnable = new Runnable() {
		@Override
		public void run() {
			executePendingBindings();
		}
	};

	/**
	 * localFieldCount is the number of observed fields of the generated class; the bindings of this
	 * app never register one, so nothing is kept for them.
	 */
	protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
		mRoot = root;
	}

	public View getRoot() {
		return mRoot;
	}

	public abstract void invalidateAll();

	public abstract boolean hasPendingBindings();

	public abstract boolean setVariable(int variableId, Object value);

	protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

	protected abstract void executeBindings();

	/**
	 * Runs the pending bindings now, on the calling thread. A rebind already posted is dropped.
	 */
	public void executePendingBindings() {
		synchronized (this) {
			mPendingRebind = false;
		}
		mUiHandler.removeCallbacks(mRebindRunnable);
		if (hasPendingBindings()) {
			executeBindings();
		}
	}

	/**
	 * Posts one rebind to the main thread; further calls before it runs are folded into it.
	 */
	protected void requestRebind() {
		synchronized (this) {
			if (mPendingRebind) {
				return;
			}
			mPendingRebind = true;
		}
		mUiHandler.post(mRebindRunnable);
	}

	/**
	 * The root keeps its binding as its tag (the generated constructors clear the layout tag first).
	 */
	protected void setRootTag(View view) {
		view.setTag(this);
	}

	@Override
	public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		mCallbacks.add(callback);
	}

	@Override
	public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
		mCallbacks.remove(callback);
	}

	public void notifyPropertyChanged(int fieldId) {
		for (OnPropertyChangedCallback callback : mCallbacks) {
			callback.onPropertyChanged(this, fieldId);
		}
	}

	/**
	 * null for a null list or an index outside it.
	 */
	protected static <T> T getFromList(List<T> list, int index) {
		if (list == null || index < 0 || index >= list.size()) {
			return null;
		}
		return list.get(index);
	}

	/**
	 * Collects the views of a bound layout into an array of numBindings slots:
	 * the root (tag "layout.../name_N") goes to N, a view tagged "binding_N" to N, a view whose id
	 * is a key of viewsWithIds to the slot mapped there, and an included binding layout (its root
	 * tagged "layout.../name_0") found among the children of slot i to the slot that includes
	 * lists for i and that name, bound to its own binding class. Included layouts are not searched
	 * further, their views belong to their own binding.
	 */
	protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
			IncludedLayouts includes, SparseIntArray viewsWithIds) {
		Object[] bindings = new Object[numBindings];
		mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
		return bindings;
	}

	private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
			IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
		Object tag = view.getTag();
		String tagString = tag instanceof String ? (String) tag : null;
		int index = -1;
		if (isRoot && tagString != null && tagString.startsWith("layout")) {
			index = Integer.parseInt(tagString.substring(tagString.lastIndexOf('_') + 1));
		} else if (tagString != null && tagString.startsWith("binding_")) {
			index = Integer.parseInt(tagString.substring("binding_".length()));
		} else if (viewsWithIds != null && view.getId() != View.NO_ID) {
			index = viewsWithIds.get(view.getId(), -1);
		}
		if (index >= 0 && bindings[index] == null) {
			bindings[index] = view;
		}
		if (!(view instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) view;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			Object childTag = child.getTag();
			if (childTag instanceof String && ((String) childTag).startsWith("layout")) {
				if (index >= 0 && includes != null) {
					bindInclude(bindingComponent, child, (String) childTag, bindings, includes, index);
				}
				continue;
			}
			mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
		}
	}

	/**
	 * Two includes of the same layout under one parent take their slots in the order of the views.
	 */
	private static void bindInclude(DataBindingComponent bindingComponent, View child, String childTag,
			Object[] bindings, IncludedLayouts includes, int parentIndex) {
		if (parentIndex >= includes.layouts.length || includes.layouts[parentIndex] == null) {
			return;
		}
		String[] names = includes.layouts[parentIndex];
		int[] indexes = includes.indexes[parentIndex];
		int[] layoutIds = includes.layoutIds[parentIndex];
		for (int k = 0; k < names.length; k++) {
			if (childTag.endsWith("/" + names[k] + "_0") && bindings[indexes[k]] == null) {
				bindings[indexes[k]] = DataBindingUtil.bind(bindingComponent, child, layoutIds[k]);
				return;
			}
		}
	}

	/**
	 * For each binding slot that holds a view group: the layouts included in it and the slots and
	 * layout ids they get.
	 */
	public static class IncludedLayouts {
		final String[][] layouts;
		final int[][] indexes;
		final int[][] layoutIds;

		public IncludedLayouts(int bindingCount) {
			layouts = new String[bindingCount][];
			indexes = new int[bindingCount][];
			layoutIds = new int[bindingCount][];
		}

		public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
			this.layouts[index] = layouts;
			this.indexes[index] = indexes;
			this.layoutIds[index] = layoutIds;
		}
	}
}
