/*
 * Binds the discover screen's root LinearLayout, which holds four included layouts: an ad block, a
 * user play-column block, and two copies of one recommendation layout used for hot video and hot
 * music. The outer binding watches each included binding as an observed field, so a whole-object
 * change in one of them sets that include's own dirty bit here. Invalidation, pending-binding
 * checks and execution all pass down to the four includes in a fixed order: ad, play column,
 * video, music. It binds no expression of its own.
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

import com.selbebex.domain.discovery.DiscoveryBean;

import im.naodong.gaonengfunaaa.R;

public class ContentDiscoverBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final DiscoverAdItemBinding includeDisAd;
    public final DisRecommentHostTypeBinding includeDisRecommendHotMusic;
    public final DisRecommentHostTypeBinding includeDisRecommendHotVideo;
    public final View includeDisUserNotes;
    public final FragmentDisUserPlayColBinding includeDisUserPlayCol;
    /**
     * Bit set of pending changes: bits 1, 2, 4 and 8 mark the music, ad, play-column and video
     * includes (local fields 0 to 3), and 64 means rebind everything.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    public ContentDiscoverBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves four observed-field slots, one per included binding, matching
        // the local field ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        this.mDirtyFlags = -1;
        // mapBindings walks the view tree and fills a five-slot array: slot 0 is the root, and
        // slots 1 to 4 hold the included bindings as laid out by sIncludes.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includeDisAd = (DiscoverAdItemBinding) bindings[1];
        this.includeDisRecommendHotMusic = (DisRecommentHostTypeBinding) bindings[4];
        this.includeDisRecommendHotVideo = (DisRecommentHostTypeBinding) bindings[3];
        // includeDisUserNotes and mboundView0 are the same slot-0 object, the root layout.
        this.includeDisUserNotes = (View) bindings[0];
        this.includeDisUserNotes.setTag(null);
        this.includeDisUserPlayCol = (FragmentDisUserPlayColBinding) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with every bit pending, so the first executeBindings pushes state into all
        // includes.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 64, then forces each included binding into full invalidation
     * before scheduling a rebind of this one.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.includeDisAd.invalidateAll();
        this.includeDisUserPlayCol.invalidateAll();
        this.includeDisRecommendHotVideo.invalidateAll();
        this.includeDisRecommendHotMusic.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any include has work queued, checking the includes
     * in the same order executeBindings runs them.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeDisAd.hasPendingBindings()) {
            return true;
        }
        if (this.includeDisUserPlayCol.hasPendingBindings()) {
            return true;
        }
        if (this.includeDisRecommendHotVideo.hasPendingBindings()) {
            return true;
        }
        if (this.includeDisRecommendHotMusic.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // The discovery and onClickLis variables are accepted but not bound in this layout.
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
            case 5:
                return true;
            default:
                return false;
        }
    }

    public void setOnClickLis(View OnClickLis) {
    }

    public View getOnClickLis() {
        return null;
    }

    public void setDiscovery(DiscoveryBean.DiscoveryBodyBean Discovery) {
    }

    public DiscoveryBean.DiscoveryBodyBean getDiscovery() {
        return null;
    }

    /**
     * localFieldId selects the include that changed (0 music, 1 ad, 2 play column, 3 video); only
     * fieldId 0, a change to the whole observed object, marks it dirty, and any other id returns
     * false so no rebind is requested.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeDisRe((DisRecommentHostTypeBinding) object, fieldId);
            case 1:
                return onChangeIncludeDisAd((DiscoverAdItemBinding) object, fieldId);
            case 2:
                return onChangeIncludeDisUs((FragmentDisUserPlayColBinding) object, fieldId);
            case 3:
                return onChangeIncludeDisRe1((DisRecommentHostTypeBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeDisRe(DisRecommentHostTypeBinding IncludeDisRecommendHotMusic, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeDisAd(DiscoverAdItemBinding IncludeDisAd, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeDisUs(FragmentDisUserPlayColBinding IncludeDisUserPlayCol, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeDisRe1(DisRecommentHostTypeBinding IncludeDisRecommendHotVideo, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Clears the flags under the lock, then runs each include's pending bindings; this layout has
     * no bound expressions, so all visible updates come from the four includes.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeDisAd.executePendingBindings();
        this.includeDisUserPlayCol.executePendingBindings();
        this.includeDisRecommendHotVideo.executePendingBindings();
        this.includeDisRecommendHotMusic.executePendingBindings();
    }

    public static ContentDiscoverBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDiscoverBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.content_discover, null, false), bindingComponent);
    }

    public static ContentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ContentDiscoverBinding) DataBindingUtil.inflate(inflater, R.layout.content_discover, root, attachToRoot, bindingComponent);
    }

    public static ContentDiscoverBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContentDiscoverBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or a null one, throws instead of
        // binding the wrong class.
        if ("layout/content_discover_0".equals(view.getTag())) {
            return new ContentDiscoverBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        // Includes sit under view slot 0, the root, and map in order to binding slots 1 to 4, so
        // the same dis_recomment_host_type layout fills slot 3 (video) and slot 4 (music).
        includedLayouts.setIncludes(0, new String[]{"discover_ad_item", "fragment_dis_user_play_col", "dis_recomment_host_type", "dis_recomment_host_type"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.discover_ad_item, R.layout.fragment_dis_user_play_col, R.layout.dis_recomment_host_type, R.layout.dis_recomment_host_type});
        // No views are looked up by id alone in this layout.
        sViewsWithIds = null;
    }
}
