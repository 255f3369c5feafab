/*
 * Binds a recommendation block of two rows, each with two cells that use the same four-image item
 * layout, to a list of feed items and one click listener. Setting either variable marks a dirty
 * bit, notifies observers with its BR id and schedules a rebind. executeBindings then hands list
 * entries 0 to 3 to the four cells and gives all four the same listener. The cells are executed
 * right after, so one executePendingBindings on this object updates the whole block.
 */
package im.naodong.gaonengfunaaa.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class DisRecommentHostTypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the click listener changed, bit 2 the hotRecommend list, bit 4 a full
     * invalidation; executeBindings tests them with masks 5 and 6.
     */
    private long mDirtyFlags;
    private List<MainListFeedBean> mHotRecommend;
    private View.OnClickListener mOnClickLis;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Cells are named by row, then column: 11 and 12 form the first row, 21 and 22 the second.
     */
    private final GridviewFourImageItemBinding mboundView11;
    private final GridviewFourImageItemBinding mboundView12;
    private final LinearLayout mboundView2;
    private final GridviewFourImageItemBinding mboundView21;
    private final GridviewFourImageItemBinding mboundView22;
    public final View newsListSettingTop;

    public DisRecommentHostTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: the list and listener are plain variables, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven slots: 0 is the root, 1 and 2 are the row layouts, and 3 to 6 are the cell
        // bindings as laid out in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (GridviewFourImageItemBinding) bindings[3];
        this.mboundView12 = (GridviewFourImageItemBinding) bindings[4];
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (GridviewFourImageItemBinding) bindings[5];
        this.mboundView22 = (GridviewFourImageItemBinding) bindings[6];
        // newsListSettingTop is the same slot-0 root object as mboundView0.
        this.newsListSettingTop = (View) bindings[0];
        this.newsListSettingTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, which both masks in executeBindings match, and passes
            // the invalidation down to the four cells.
            this.mDirtyFlags = 4;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView21.invalidateAll();
        this.mboundView22.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView21.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 3:
                setHotRecommend((List) variable);
                return true;
            case 5:
                setOnClickLis((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Bit 1 refreshes only the cells' listeners and leaves their items as they are; 5 is the
     * onClickLis id.
     */
    public void setOnClickLis(View.OnClickListener OnClickLis) {
        this.mOnClickLis = OnClickLis;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public View.OnClickListener getOnClickLis() {
        return this.mOnClickLis;
    }

    /**
     * Bit 2 refreshes only the four cell items; the list is not watched, so a change to its
     * contents after this call shows only after another set or invalidateAll.
     */
    public void setHotRecommend(List<MainListFeedBean> hotRecommend) {
        this.mHotRecommend = hotRecommend;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public List<MainListFeedBean> getHotRecommend() {
        return this.mHotRecommend;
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
        View.OnClickListener onClickLis = this.mOnClickLis;
        List<MainListFeedBean> hotRecommend = this.mHotRecommend;
        MainListFeedBean item2 = null;
        MainListFeedBean item0 = null;
        MainListFeedBean item1 = null;
        MainListFeedBean item3 = null;
        // Entries are read only when the list or everything changed. Example: after setOnClickLis
        // alone the flags are 1, so 1&6 is 0 and this step is skipped, while 1&5 is 1 and the
        // listeners are pushed.
        if ((dirtyFlags & 6) != 0 && hotRecommend != null) {
            item0 = getFromList(hotRecommend, 0);
            item3 = getFromList(hotRecommend, 3);
            item2 = getFromList(hotRecommend, 2);
            item1 = getFromList(hotRecommend, 1);
        }
        // Runs even for a null list, so clearing hotRecommend hands null to all four cells.
        if ((dirtyFlags & 6) != 0) {
            // Index order is row-major: entries 0 and 1 go to the first row, 2 and 3 to the
            // second.
            this.mboundView11.setItem(item0);
            this.mboundView12.setItem(item1);
            this.mboundView21.setItem(item2);
            this.mboundView22.setItem(item3);
        }
        if ((dirtyFlags & 5) != 0) {
            this.mboundView11.setOnClickLis(onClickLis);
            this.mboundView12.setOnClickLis(onClickLis);
            this.mboundView21.setOnClickLis(onClickLis);
            this.mboundView22.setOnClickLis(onClickLis);
        }
        // Cells are executed on every pass whatever the flags are, so changes set directly on a
        // cell binding also apply now.
        this.mboundView11.executePendingBindings();
        this.mboundView12.executePendingBindings();
        this.mboundView21.executePendingBindings();
        this.mboundView22.executePendingBindings();
    }

    public static DisRecommentHostTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DisRecommentHostTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dis_recomment_host_type, null, false), bindingComponent);
    }

    public static DisRecommentHostTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DisRecommentHostTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DisRecommentHostTypeBinding) DataBindingUtil.inflate(inflater, R.layout.dis_recomment_host_type, root, attachToRoot, bindingComponent);
    }

    public static DisRecommentHostTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DisRecommentHostTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dis_recomment_host_type_0".equals(view.getTag())) {
            return new DisRecommentHostTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        sIncludes = includedLayouts;
        // Slot 2, the second row, includes cells bound to slots 5 and 6; slot 1, the first row,
        // gets slots 3 and 4. sIncludes is the same object as includedLayouts.
        includedLayouts.setIncludes(2, new String[]{"gridview_four_image_item", "gridview_four_image_item"}, new int[]{5, 6}, new int[]{R.layout.gridview_four_image_item, R.layout.gridview_four_image_item});
        sIncludes.setIncludes(1, new String[]{"gridview_four_image_item", "gridview_four_image_item"}, new int[]{3, 4}, new int[]{R.layout.gridview_four_image_item, R.layout.gridview_four_image_item});
        sViewsWithIds = null;
    }
}
