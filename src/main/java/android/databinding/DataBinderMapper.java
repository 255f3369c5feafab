package android.databinding;

import android.view.View;

import im.naodong.gaonengfunaaa.R;
import im.naodong.gaonengfunaaa.databinding.ContentDiscoverBinding;
import im.naodong.gaonengfunaaa.databinding.DisRecommentHostTypeBinding;
import im.naodong.gaonengfunaaa.databinding.DiscoverAdItemBinding;
import im.naodong.gaonengfunaaa.databinding.FragmentDisUserPlayColBinding;
import im.naodong.gaonengfunaaa.databinding.GridviewFourImageItemBinding;

/**
 * The app's bound layouts and their binding classes, as the data binding build would have written
 * it. DataBindingUtil asks it for the binding of an inflated layout.
 */
class DataBinderMapper {

    /**
     * null for a layout without a binding class.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.content_discover:
                return ContentDiscoverBinding.bind(view, bindingComponent);
            case R.layout.dis_recomment_host_type:
                return DisRecommentHostTypeBinding.bind(view, bindingComponent);
            case R.layout.discover_ad_item:
                return DiscoverAdItemBinding.bind(view, bindingComponent);
            case R.layout.fragment_dis_user_play_col:
                return FragmentDisUserPlayColBinding.bind(view, bindingComponent);
            case R.layout.gridview_four_image_item:
                return GridviewFourImageItemBinding.bind(view, bindingComponent);
        }
        return null;
    }
}
