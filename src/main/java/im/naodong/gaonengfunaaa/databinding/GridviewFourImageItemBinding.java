/*
 * Binds a MainListFeedBean and a click listener to the seven views of one grid cell, using the
 * data binding library's dirty-flag scheme. setItem and setOnClickLis each store their value, set
 * a bit in mDirtyFlags under the object's lock and request a rebind. executeBindings later takes
 * and clears the bits and updates only the views those bits cover. Bit 1 marks the listener, bit 2
 * the item and bit 4 a full rebind.
 */
package im.naodong.gaonengfunaaa.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramero.data.feeds.Counter;
import com.bramero.data.feeds.User;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.util.DataBindingUtil;

import im.naodong.gaonengfunaaa.R;

/**
 * Binding for gridview_four_image_item, one cell of the hot video / hot music block: cover, title,
 * editor avatar, like count (theme colour and filled heart when liked) and comment count. The
 * cell's content view carries the item as its tag and the shared click listener.
 */
public class GridviewFourImageItemBinding extends ViewDataBinding {
    /**
     * No included layouts and no views mapped by id alone; all seven views are found through
     * mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Guarded by this object's lock. executeBindings reads and clears it in one step, so a setter
     * called during binding leaves its bit for the next pass.
     */
    private long mDirtyFlags;
    private MainListFeedBean mItem;
    private View.OnClickListener mOnClickLis;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final ImageView ivBigimage;
    private final TextView tvTitle;
    private final ImageView ivUpzhu;
    private final TextView tvDiscoverGreat;
    private final TextView tvDiscoverComment;

    public GridviewFourImageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means the binding observes no observable fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Seven views: the root at 0, the clickable content at 1, and its five bound views at 2 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag each mapped view carried, leaving mboundView1's tag free to hold the item
        // later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.ivBigimage = (ImageView) bindings[2];
        this.ivBigimage.setTag(null);
        this.tvTitle = (TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.ivUpzhu = (ImageView) bindings[4];
        this.ivUpzhu.setTag(null);
        this.tvDiscoverGreat = (TextView) bindings[5];
        this.tvDiscoverGreat.setTag(null);
        this.tvDiscoverComment = (TextView) bindings[6];
        this.tvDiscoverComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the invalidate-all bit; it is inside both masks of executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Ids 4 and 5 are the same ids the two setters pass to notifyPropertyChanged. Any other id
     * returns false, so the caller knows it was not taken. A value of the wrong type for either id
     * fails at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                setItem((MainListFeedBean) variable);
                return true;
            case 5:
                setOnClickLis((View.OnClickListener) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItem(MainListFeedBean item) {
        this.mItem = item;
        synchronized (this) {
            // Sets only the item bit. On the next pass the listener block is skipped, since 2 & 5
            // is 0, and the view block runs, since 2 & 6 is 2.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setOnClickLis(View.OnClickListener OnClickLis) {
        this.mOnClickLis = OnClickLis;
        synchronized (this) {
            // Sets only the listener bit: 1 & 5 is 1 and 1 & 6 is 0, so only the click listener is
            // set again.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener onClickLis = this.mOnClickLis;
        MainListFeedBean item = this.mItem;
        // Mask 5 is the listener bit plus the invalidate-all bit.
        if ((dirtyFlags & 5) != 0) {
            this.mboundView1.setOnClickListener(onClickLis);
        }
        // Mask 6 is the item bit plus the invalidate-all bit. With a null item, or a null editor
        // or counter, the matching values stay null and liked stays false, so the texts are
        // cleared and the unliked colour and icon are shown.
        if ((dirtyFlags & 6) != 0) {
            String title = null;
            String shareCover = null;
            String editorAvatar = null;
            String likes = null;
            String comments = null;
            boolean liked = false;
            if (item != null) {
                title = item.title;
                shareCover = item.share_cover;
                User editor = item.editor;
                if (editor != null) {
                    editorAvatar = editor.avatar;
                }
                Counter counter = item.counter;
                if (counter != null) {
                    likes = String.valueOf(counter.likes);
                    comments = String.valueOf(counter.comments);
                    // Only a has_like of exactly 1 counts as liked; any other value shows the
                    // plain heart.
                    liked = counter.has_like == 1;
                }
            }
            // The tag is what the shared listener reads back as the clicked item.
            this.mboundView1.setTag(item);
            DataBindingUtil.bindImage(this.ivBigimage, shareCover, (String) null, DynamicUtil.getDrawableFromResource(this.ivBigimage, R.drawable.dis_four_imgs_cover));
            TextViewBindingAdapter.setText(this.tvTitle, title);
            DataBindingUtil.bindImage(this.ivUpzhu, editorAvatar, (String) null, DynamicUtil.getDrawableFromResource(this.ivUpzhu, R.drawable.lanmu));
            TextViewBindingAdapter.setText(this.tvDiscoverGreat, likes);
            // A single liked flag chooses both the like count's text colour and its left icon, so
            // the two always match.
            this.tvDiscoverGreat.setTextColor(this.tvDiscoverGreat.getContext().getResources().getColor(liked ? R.color.theme_color : R.color.theme_unselect_color));
            Drawable like = DynamicUtil.getDrawableFromResource(this.tvDiscoverGreat, liked ? R.drawable.pic_like_on : R.drawable.pic_like);
            this.tvDiscoverGreat.setCompoundDrawablesWithIntrinsicBounds(like, null, null, null);
            TextViewBindingAdapter.setText(this.tvDiscoverComment, comments);
        }
    }

    public static GridviewFourImageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws.
        if ("layout/gridview_four_image_item_0".equals(view.getTag())) {
            return new GridviewFourImageItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
