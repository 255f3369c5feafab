/*
 * Binds a layout of one large image and a row of two smaller images to a DiscoveryExtended value
 * and a click listener. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the bits, picks the first entry of col_a and the first
 * two entries of col_b, and pushes their covers, tags and visibility to the views. It attaches the
 * one shared listener to all three images. Each image view's tag holds the bean it shows.
 */
package im.naodong.gaonengfunaaa.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbebex.domain.discovery.CoolGameBean;
import com.selbebex.domain.discovery.DiscoveryExtended;
import com.selbebex.util.DataBindingUtil;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class FragmentDisUserPlayColBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView disCoolGameOneItemImage;
    public final ImageView disPlayImageTwo1;
    public final ImageView disPlayImageTwo2;
    public final LinearLayout disUserPlay;
    public final TextView disUserPlayTitle;
    private DiscoveryExtended mExt;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows the flags to
     * 4.
     */
    private long mDirtyFlags = -1L;
    private View.OnClickListener mOnClickLis;
    /**
     * Row that holds the two col_b images; it is hidden as a whole when col_b is null or empty.
     */
    private final LinearLayout mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title is the only view with an id and no binding expression; 5 is its slot in the
        // six-entry bindings array.
        sViewsWithIds.put(R.id.dis_user_play_title, 5);
    }

    public FragmentDisUserPlayColBinding(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 0);
        // Slots 0 to 4 are views found by their binding tags, so each of those tags is cleared
        // after the cast.
        Object[] bindings = mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.disCoolGameOneItemImage = (ImageView) bindings[1];
        this.disCoolGameOneItemImage.setTag(null);
        this.disPlayImageTwo1 = (ImageView) bindings[3];
        this.disPlayImageTwo1.setTag(null);
        this.disPlayImageTwo2 = (ImageView) bindings[4];
        this.disPlayImageTwo2.setTag(null);
        this.disUserPlay = (LinearLayout) bindings[0];
        this.disUserPlay.setTag(null);
        this.disUserPlayTitle = (TextView) bindings[5];
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(view);
        // Schedules the first bind, with bit 4 forcing every branch of executeBindings.
        invalidateAll();
    }

    public static FragmentDisUserPlayColBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDisUserPlayColBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root tagged with this layout variant is accepted; any other view throws.
        if ("layout-xhdpi/fragment_dis_user_play_col_0".equals(view.getTag())) {
            return new FragmentDisUserPlayColBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentDisUserPlayColBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDisUserPlayColBinding inflate(LayoutInflater layoutInflater, DataBindingComponent dataBindingComponent) {
        // Inflated with no parent and not attached.
        return bind(layoutInflater.inflate(R.layout.fragment_dis_user_play_col, null, false), dataBindingComponent);
    }

    public static FragmentDisUserPlayColBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentDisUserPlayColBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, DataBindingComponent dataBindingComponent) {
        return (FragmentDisUserPlayColBinding) android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dis_user_play_col, viewGroup, attachToRoot, dataBindingComponent);
    }

    // Dirty flag bits: 1 = onClickLis, 2 = ext, 4 = everything invalidated;
    // higher bits record which branch of each conditional expression applies.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during the bind
        // sets bits for the next pass and no change is lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.mOnClickLis;
        DiscoveryExtended discoveryExtended = this.mExt;
        CoolGameBean colBSecond = null;
        List<CoolGameBean> colA = null;
        String colBSecondCover = null;
        List<CoolGameBean> colB = null;
        int colAFirstVisibility = 0;
        CoolGameBean colBFirst = null;
        boolean colAFirstNotNull = false;
        boolean colBNotNull = false;
        boolean colBNotEmpty = false;
        int colBVisibility = 0;
        String colBFirstCover = null;
        CoolGameBean colAFirst = null;
        boolean colBEmpty = false;
        String colAFirstCover = null;
        // Mask 6 means ext changed or everything was invalidated.
        if ((6 & dirtyFlags) != 0) {
            if (discoveryExtended != null) {
                colA = discoveryExtended.col_a;
                colB = discoveryExtended.col_b;
            }
            if (colA != null) {
                // getFromList returns null when the list is shorter than the index, so a short
                // list leaves the bean null and the cover null.
                colAFirst = getFromList(colA, 0);
            }
            colBNotNull = colB != null;
            if ((6 & dirtyFlags) != 0) {
                // Records the branch taken: 256 when col_b is non-null, 128 when it is null.
                dirtyFlags = colBNotNull ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            if (colB != null) {
                colBSecond = getFromList(colB, 1);
                colBFirst = getFromList(colB, 0);
            }
            if (colAFirst != null) {
                colAFirstCover = colAFirst.cover;
            }
            colAFirstNotNull = colAFirst != null;
            if ((6 & dirtyFlags) != 0) {
                dirtyFlags = colAFirstNotNull ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            if (colBSecond != null) {
                colBSecondCover = colBSecond.cover;
            }
            if (colBFirst != null) {
                colBFirstCover = colBFirst.cover;
            }
            // 0 is View.VISIBLE and 8 is View.GONE.
            colAFirstVisibility = colAFirstNotNull ? 0 : 8;
        }
        // The emptiness check runs only on the non-null branch recorded in bit 256; a null list
        // skips it.
        if ((256 & dirtyFlags) != 0) {
            colBEmpty = colB != null ? colB.isEmpty() : false;
            colBNotEmpty = !colBEmpty;
        }
        if ((6 & dirtyFlags) != 0) {
            if (colBNotNull) {
                // Example: when col_b is [], colBNotNull starts true and colBNotEmpty is false, so
                // the row gets bit 8 and is GONE. A null col_b already gives false.
                colBNotNull = colBNotEmpty;
            }
            if ((6 & dirtyFlags) != 0) {
                dirtyFlags = colBNotNull ? dirtyFlags | 16 : dirtyFlags | 8;
            }
            colBVisibility = colBNotNull ? 0 : 8;
        }
        // Mask 5 means the listener changed or everything was invalidated, so a change to ext
        // alone does not reattach listeners.
        if ((5 & dirtyFlags) != 0) {
            this.disCoolGameOneItemImage.setOnClickListener(onClickListener);
            this.disPlayImageTwo1.setOnClickListener(onClickListener);
            this.disPlayImageTwo2.setOnClickListener(onClickListener);
        }
        if ((6 & dirtyFlags) != 0) {
            // The tag is set even when the bean is null, which clears an item from an earlier
            // bind.
            this.disCoolGameOneItemImage.setTag(colAFirst);
            this.disCoolGameOneItemImage.setVisibility(colAFirstVisibility);
            // When col_a is empty or missing, the cover passed here is null and the view is also
            // hidden. feed_list_img is passed to every image as its fallback drawable.
            DataBindingUtil.bindImage(this.disCoolGameOneItemImage, colAFirstCover, (String) null, DynamicUtil.getDrawableFromResource(this.disCoolGameOneItemImage, R.drawable.feed_list_img));
            this.disPlayImageTwo1.setTag(colBFirst);
            DataBindingUtil.bindImage(this.disPlayImageTwo1, colBFirstCover, (String) null, DynamicUtil.getDrawableFromResource(this.disPlayImageTwo1, R.drawable.feed_list_img));
            this.disPlayImageTwo2.setTag(colBSecond);
            DataBindingUtil.bindImage(this.disPlayImageTwo2, colBSecondCover, (String) null, DynamicUtil.getDrawableFromResource(this.disPlayImageTwo2, R.drawable.feed_list_img));
            // Uses the combined null-and-empty check, so with only one col_b entry the row stays
            // visible and the second image gets a null cover.
            this.mboundView2.setVisibility(colBVisibility);
        }
    }

    public DiscoveryExtended getExt() {
        return this.mExt;
    }

    public View.OnClickListener getOnClickLis() {
        return this.mOnClickLis;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of OR-ing it also drops any pending specific bits, since bit 4
            // already covers them.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The two variables are not observed, so field changes never trigger a rebind here.
        return false;
    }

    public void setExt(DiscoveryExtended discoveryExtended) {
        this.mExt = discoveryExtended;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // 2 and 5 are the variable ids that setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setOnClickLis(View.OnClickListener onClickListener) {
        this.mOnClickLis = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Ids other than 2 and 5 are not handled, and the method returns false for them.
        switch (variableId) {
            case 2:
                setExt((DiscoveryExtended) variable);
                break;
            case 5:
                setOnClickLis((View.OnClickListener) variable);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
