/*
 * Shows at most five hot feed items in a list. The first row uses a top layout with up to three
 * thumbnails, and each later row uses a single-image layout. getView inflates a new row on every
 * call and ignores convertView, so no row is recycled. Rows store their list position, and
 * thumbnails also store their image index, as view tags. Two shared listeners read those tags back
 * to open either the detail screen for the whole item or a full-size viewer over all of that
 * item's cover URLs.
 */
package com.selbebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.details.XKNewsDetailsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.feeds.MetaItem;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.showbigimg.ShowBigImage;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

public class DayHotListviewAdapter extends BaseAdapter
{

    private final String TAG = "DayHotListviewAdapter";

    private Context context;

    private LayoutInflater inflater;

    private ArrayList<MainListFeedBean> hotList;

    private TotalViewClick totalViewClick;// 整个view的点击事件

    private ImageOnclickListener imageOnclickListener;// 图片的点击事件

    private DisplayImageOptions mOptions;

    public DayHotListviewAdapter(Context context,
            ArrayList<MainListFeedBean> hotList )
    {
        this.context = context;
        inflater = LayoutInflater.from( context );
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if ( hotList != null ) {
            this.hotList = hotList;
        } else {
            this.hotList = new ArrayList<MainListFeedBean>();
        }
        // Both listeners are created once and shared by all rows; they tell rows apart only by the
        // tags set on the clicked view.
        imageOnclickListener = new ImageOnclickListener( );
        totalViewClick = new TotalViewClick( );
        mOptions = ImageManager.getInstance( ).createImageOptions(
                R.drawable.feed_list_img );
    }

    @Override
    public int getCount( )
    {
        // The nested conditional reduces to min(size, 5): 8 items give 5 rows, 3 give 3, and an
        // empty list gives 0. Items past index 4 are never shown.
        return hotList.size( ) < 5 ? hotList.size( ) < 5 ? hotList.size( )
                : hotList.size( ) : 5;
    }

    @Override
    public Object getItem( int position )
    {

        return hotList.get( position );
    }

    @Override
    public long getItemId( int position )
    {

        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        // Position 0 always gets the top layout. convertView is ignored because the two row kinds
        // use different layouts and every call inflates afresh.
        if ( position == 0 ) {
            return getfirstItemView( );
        } else {
            return getNormalItemView( position );
        }
    }

    private String load180x180Image( String imgUrl )
    {

        // Rewrites the path segment, so ".../attach/img/a.jpg" becomes ".../attach/180x180/a.jpg".
        // A URL without that segment passes through unchanged.
        return imgUrl.replace( "/attach/img/", "/attach/180x180/" );
    }

    private void loadImage( ImageView imagView, int postion, int index )
    {
        try {
            // A null meta or an index beyond meta.list throws here. The exception is caught and
            // printed, and the ImageView gets no image. This is what lets the first row request
            // images 1 and 2 even when fewer exist.
            MetaItem item = hotList.get( postion ).meta.list.get( index );
            ImageManager.getInstance( ).display( imagView,
                    load180x180Image( item.cover ), mOptions );
        } catch ( Exception e ) {
            e.printStackTrace( );
        }
    }

    // 第一项的视图
    private View getfirstItemView( )
    {
        View view;
        // Three or more meta items select the three-image top layout. Otherwise the one-image
        // layout is used.
        if ( hotList.get( 0 ).meta.counter >= 3 ) {
            view = inflater.inflate( R.layout.discovery_hot_list_top_item_normal,
                    null );
        } else {
            view = inflater.inflate(
                    R.layout.discovery_hot_list_top_item_oneimage, null );
        }
        TextView dis_hot_normal_title = ( TextView ) view.findViewById( R.id.waterfall_normal_title );
        dis_hot_normal_title.setText( hotList.get( 0 ).title );
        TextView dis_hot_normal_topic_name = ( TextView ) view.findViewById( R.id.waterfall_normal_topic_name );
        if ( hotList.get( 0 ).tags != null && hotList.get( 0 ).tags.size( ) > 0 ) {
            dis_hot_normal_topic_name.setText( hotList.get( 0 ).tags.get( 0 ).name );
        }
        TextView dis_hot_like_number = ( TextView ) view.findViewById( R.id.waterfall_like_number );
        dis_hot_like_number.setText( "" + hotList.get( 0 ).counter.likes );
        TextView dis_hot_commant_number = ( TextView ) view.findViewById( R.id.waterfall_commant_number );
        dis_hot_commant_number.setText( "" + hotList.get( 0 ).counter.comments );
        ImageView dis_hot_normal_image_one = ( ImageView ) view.findViewById( R.id.waterfall_normal_image_one );
        // first_key holds the image index as a String and second_key holds the row position.
        // ImageOnclickListener parses both back through toString, so the row here is always 0.
        dis_hot_normal_image_one.setTag( R.id.first_key, 0 + "" );

        dis_hot_normal_image_one.setTag( R.id.second_key, 0 );

        loadImage( dis_hot_normal_image_one, 0, 0 );
        dis_hot_normal_image_one.setOnClickListener( imageOnclickListener );
        View dis_listview_top = view.findViewById( R.id.waterfall_listview_top );
        // Tag 0 is the row position that TotalViewClick looks up in hotList.
        dis_listview_top.setTag( 0 );
        dis_listview_top.setOnClickListener( totalViewClick );
        ImageView dis_hot_normal_image_two = ( ImageView ) view.findViewById( R.id.waterfall_normal_image_two );
        ImageView dis_hot_normal_image_three = ( ImageView ) view.findViewById( R.id.waterfall_normal_image_three );

        // If either extra image view is missing from the inflated layout, the lookup yields null
        // and the resulting exception ends this block silently. The row then keeps only its first
        // image.
        try {
            dis_hot_normal_image_two.setTag( R.id.first_key, 1 + "" );
            dis_hot_normal_image_two.setTag( R.id.second_key, 0 );
            loadImage( dis_hot_normal_image_two, 0, 1 );
            dis_hot_normal_image_two.setOnClickListener( imageOnclickListener );
            dis_hot_normal_image_three.setTag( R.id.first_key, 2 + "" );
            dis_hot_normal_image_three.setTag( R.id.second_key, 0 );
            loadImage( dis_hot_normal_image_three, 0, 2 );
            dis_hot_normal_image_three.setOnClickListener( imageOnclickListener );
        } catch ( Exception e ) {

        }
        return view;
    }

    // 非第一项的视图
    private View getNormalItemView( int position )
    {

        View v = inflater.inflate( R.layout.dicovery_hot_list_item, null );
        View cut_line = v.findViewById( R.id.cut_line );
        // The divider is hidden on the first normal row, the one directly under the top item.
        if ( position == 1 ) {
            cut_line.setVisibility( View.GONE );
        }
        TextView dis_hot_list_item_title = ( TextView ) v.findViewById( R.id.waterfall_list_item_title );
        dis_hot_list_item_title.setText( hotList.get( position ).title );
        TextView dis_hot_list_item_topic_name = ( TextView ) v.findViewById( R.id.waterfall_list_item_topic_name );
        if ( hotList.get( position ).tags != null
                && hotList.get( position ).tags.size( ) > 0 ) {

            dis_hot_list_item_topic_name.setText( hotList.get( position ).tags.get( 0 ).name );
        }
        TextView dis_hot_list_item_like_number = ( TextView ) v.findViewById( R.id.waterfall_list_item_like_number );
        dis_hot_list_item_like_number.setText( hotList.get( position ).counter.likes
                + "" );
        TextView dis_hot_list_item_comment_number = ( TextView ) v.findViewById( R.id.waterfall_list_item_comment_number );
        dis_hot_list_item_comment_number.setText( hotList.get( position ).counter.comments
                + "" );
        ImageView dis_hot_list_item_image = ( ImageView ) v.findViewById( R.id.waterfall_list_item_image );

        loadImage( dis_hot_list_item_image, position, 0 );
        View totalView = v.findViewById( R.id.list_item_background );
        // The row background carries its position so the shared TotalViewClick knows which item to
        // open.
        totalView.setTag( position );
        totalView.setOnClickListener( totalViewClick );
        return v;
    }

    // 整个列表项的点击事件
    private class TotalViewClick implements View.OnClickListener
    {

        @Override
        public void onClick( View v )
        {
            // The tag is parsed through toString, so the Integer tags set on rows work here.
            int position = Integer.parseInt( v.getTag( ).toString( ) );
            Intent intent = new Intent( context, XKNewsDetailsActivity.class );
            MainListFeedBean feedItem = hotList.get( position );
            Bundle bundle = new Bundle( );
            // The detail screen receives the whole serialized item, the detail URL built from its
            // id, and the id itself.
            bundle.putSerializable( "feeditem", feedItem );
            bundle.putString( "url", UrlContants.getDetail( feedItem.id ) );
            bundle.putInt( "id", feedItem.id );
            intent.putExtras( bundle );
            context.startActivity( intent );
            // The transition override that follows casts context to Activity. The adapter must
            // therefore be built with an Activity context, or the click throws after the detail
            // screen has started.
            MobileAnalytics.openDetailEvent( context, 16 );
            ( ( Activity ) context ).overridePendingTransition( R.anim.activity_come_in,
                    R.anim.sendactivity_out );
        }

    }

    // 图片的点击事件，打开大图浏览
    class ImageOnclickListener implements View.OnClickListener
    {

        @Override
        public void onClick( View v )
        {
            int position = Integer.parseInt( v.getTag( R.id.second_key ).toString( ) );
            ArrayList<String> imageUrls = new ArrayList<String>( );
            // Original cover URLs, not the 180x180 variants, are collected in meta.list order.
            // This keeps index pointing at the thumbnail that was tapped in the top row.
            for ( MetaItem item : hotList.get( position ).meta.list ) {
                imageUrls.add( item.cover );
            }
            int index = Integer.parseInt( v.getTag( R.id.first_key ).toString( ) );
            Intent intent = new Intent( context, ShowBigImage.class );
            Bundle bundle = new Bundle( );
            bundle.putStringArrayList( "keys", imageUrls );
            bundle.putInt( "index", index );
            // Unlike the row click, these extras travel inside a nested Bundle under "imgurls".
            intent.putExtra( "imgurls", bundle );
            context.startActivity( intent );
        }

    }

}
