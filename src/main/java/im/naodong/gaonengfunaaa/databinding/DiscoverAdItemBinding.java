/*
 * Binds a block that shows two terms, each as a rounded image and a name text, from a list of Term
 * objects. setTerms stores the list, sets dirty bit 1, notifies with the terms id and schedules a
 * rebind. executeBindings then reads entries 0 and 1 and pushes each one's cover and name into the
 * matching image and text views. Three more text views are reachable only by id and get no bound
 * value.
 */
package im.naodong.gaonengfunaaa.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramero.data.feeds.Term;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selbebex.util.DataBindingUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class DiscoverAdItemBinding extends ViewDataBinding {
    /**
     * No included layouts; the id table in the static block lets mapBindings place the three
     * unbound text views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RoundedImageView ivCrop1;
    public final RoundedImageView ivCrop2;
    /**
     * Bit 1 marks a new terms list, bit 2 a full invalidation; mask 3 in executeBindings matches
     * either.
     */
    private long mDirtyFlags;
    private List<Term> mTerms;
    private final LinearLayout mboundView0;
    public final TextView tvBjjx;
    public final TextView tvCrop1;
    public final TextView tvCrop2;
    public final TextView tvLastUpdate;
    public final TextView tvMore;

    public DiscoverAdItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eight slots: 0 is the root, 1 to 4 are the bound image and name pairs found by tag, and
        // 5 to 7 are the id-only text views.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivCrop1 = (RoundedImageView) bindings[1];
        this.ivCrop1.setTag(null);
        this.ivCrop2 = (RoundedImageView) bindings[3];
        this.ivCrop2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvBjjx, tvLastUpdate and tvMore are assigned but never written by executeBindings, so
        // callers must set their content.
        this.tvBjjx = (TextView) bindings[6];
        this.tvCrop1 = (TextView) bindings[2];
        this.tvCrop1.setTag(null);
        this.tvCrop2 = (TextView) bindings[4];
        this.tvCrop2.setTag(null);
        this.tvLastUpdate = (TextView) bindings[5];
        this.tvMore = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 6:
                setTerms((List) variable);
                return true;
            default:
                return false;
        }
    }

    public void setTerms(List<Term> terms) {
        this.mTerms = terms;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public List<Term> getTerms() {
        return this.mTerms;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        List<Term> terms = this.mTerms;
        String termsCover1 = null;
        String termsName1 = null;
        String termsName0 = null;
        String termsCover0 = null;
        Term terms1 = null;
        Term terms0 = null;
        // Entry 0 feeds ivCrop1 and tvCrop1, and entry 1 feeds the second pair. Example: a
        // one-element list makes getFromList return null for index 1, so ivCrop2 gets a null cover
        // with the default icon and tvCrop2 gets null text; a null list leaves both pairs empty.
        if ((dirtyFlags & 3) != 0) {
            if (terms != null) {
                terms1 = getFromList(terms, 1);
                terms0 = getFromList(terms, 0);
            }
            if (terms1 != null) {
                termsCover1 = terms1.cover;
                termsName1 = terms1.name;
            }
            if (terms0 != null) {
                termsName0 = terms0.name;
                termsCover0 = terms0.cover;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Each image goes through the app's bindImage helper with a null third argument and
            // the head_default_icon drawable, loaded from resources on each matching pass.
            DataBindingUtil.bindImage(this.ivCrop1, termsCover0, (String) null, DynamicUtil.getDrawableFromResource(this.ivCrop1, R.drawable.head_default_icon));
            DataBindingUtil.bindImage(this.ivCrop2, termsCover1, (String) null, DynamicUtil.getDrawableFromResource(this.ivCrop2, R.drawable.head_default_icon));
            TextViewBindingAdapter.setText(this.tvCrop1, termsName0);
            TextViewBindingAdapter.setText(this.tvCrop2, termsName1);
        }
    }

    public static DiscoverAdItemBinding inflate(LayoutInflater inflater) {
        // The app's own DataBindingUtil is imported under the same simple name, so the library
        // class is named in full here.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverAdItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.discover_ad_item, null, false), bindingComponent);
    }

    public static DiscoverAdItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverAdItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DiscoverAdItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.discover_ad_item, root, attachToRoot, bindingComponent);
    }

    public static DiscoverAdItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static DiscoverAdItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged with the xhdpi-qualified variant of the layout is accepted; a view
        // carrying any other tag throws.
        if ("layout-xhdpi/discover_ad_item_0".equals(view.getTag())) {
            return new DiscoverAdItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Maps the three view ids to binding slots 5 to 7, so mapBindings fills them without tags.
        sViewsWithIds.put(R.id.tv_last_update, 5);
        sViewsWithIds.put(R.id.tv_bjjx, 6);
        sViewsWithIds.put(R.id.tv_more, 7);
    }
}
