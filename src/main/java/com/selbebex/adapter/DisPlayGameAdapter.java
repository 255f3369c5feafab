/*
 * Shows a list of game or promotion images, one image per row. Tapping a row opens
 * OtherDetailActivity at that item's URL. Before opening, the click logs an analytics event chosen
 * by the zone code given as from. The two constructors differ in whether a DiscoverFragment is
 * kept, and without one the opening transition is not overridden.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.activity.articledetail.OtherDetailActivity;
import com.selbebex.domain.discovery.CoolGameBean;
import com.selbebex.fragment.DiscoverFragment;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class DisPlayGameAdapter extends BaseAdapter
{

    private LayoutInflater mInflater;

    private Context mContext;

    private DiscoverFragment mDiscoverFragment;

    private List <CoolGameBean> mOneLists;

    private ViewHolder mViewHolder;

    private String TAG = "DisPlayGameAdapter";
    DisplayImageOptions mOptions;
    private int mFrom;

    public DisPlayGameAdapter( Context mContext,
            DiscoverFragment mDiscoverFragment, List <CoolGameBean> lists, int from )
    {
        mFrom = from;
        this.mContext = mContext;
        // Keeps the fragment so clicks can override the opening transition on its activity.
        this.mDiscoverFragment = mDiscoverFragment;
        this.mOneLists = lists;
        mInflater = LayoutInflater.from( mContext );
        mViewHolder = new ViewHolder( );
        mOptions = ImageManager.getInstance( ).createImageOptions( mContext,
                R.drawable.feed_list_img, 500, 0 );
    }

    public DisPlayGameAdapter( Context mContext, List <CoolGameBean> lists, int from )
    {
        mFrom = from;
        this.mContext = mContext;
        // Here the field is assigned to itself, so it stays null and clicks skip the transition
        // override.
        this.mDiscoverFragment = mDiscoverFragment;
        this.mOneLists = lists;
        mInflater = LayoutInflater.from( mContext );
        mViewHolder = new ViewHolder( );
        mOptions = ImageManager.getInstance( ).createImageOptions( mContext,
                R.drawable.feed_list_img, 500, 0 );
    }

    @Override
    public int getCount( )
    {

        // There is no null check, so the list passed in must not be null.
        return mOneLists.size( );
    }

    @Override
    public Object getItem( int position )
    {

        return mOneLists.get( position );
    }

    @Override
    public long getItemId( int position )
    {

        return position;
    }

    /**
     * Holds only the image view from the most recent bind; the click handler does not use it.
     */
    private ImageView dis_cool_game_one_item_image;

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        if ( convertView == null ) {

            convertView = mInflater.inflate( R.layout.dis_cool_game_one_item,
                    null, false );
        }
        // 每次都从当前的 convertView 中取图片控件，避免复用时错位
        dis_cool_game_one_item_image = ( ImageView ) convertView.findViewById( R.id.dis_cool_game_one_item_image );

        ImageManager.getInstance( ).display( mContext,
                dis_cool_game_one_item_image, mOneLists.get( position ).cover,
                R.drawable.dis_cool_game_one_image, 0, 0 );
        // A fresh listener on each bind captures this position, so a recycled row opens its
        // current item.
        dis_cool_game_one_item_image.setOnClickListener( new View.OnClickListener( )
        {

            @Override
            public void onClick( View v )
            {

                // Zone X and zone A each log the position as a string and the target URL. Any
                // other code opens the page without logging.
                switch ( mFrom ) {
                case GnfConstants.FROM_PAGE_DISCOVER_AD_X:
                    HashMap <String, String> map2 = new HashMap <String, String>( );
                    map2.put( "config_number", "" + position );
                    map2.put( "config_url", mOneLists.get( position ).url );
                    MobileAnalytics.onEvent( mContext, "EnterCustomWebpage_ZoneX", map2 );
                    break;
                case GnfConstants.FROM_PAGE_DISCOVER_AD_A:
                    HashMap <String, String> map = new HashMap <String, String>( );
                    map.put( "config_number", "" + position );
                    map.put( "config_url", mOneLists.get( position ).url );
                    MobileAnalytics.onEvent( mContext, "EnterCustomWebpage_ZoneA", map );
                    break;
                default:
                    break;
                }

                Intent intent = new Intent( mContext, OtherDetailActivity.class );
                intent.putExtra( "url", mOneLists.get( position ).url );
                // The index is sent as a String, for example "2" for the third row, not as an int.
                intent.putExtra( "index", position + "" );
                mContext.startActivity( intent );
                // Only the three-argument constructor supplies the fragment. The override runs on
                // the fragment's activity, so the fragment must be attached when the row is
                // clicked.
                if ( mDiscoverFragment != null ) {
                    mDiscoverFragment.getActivity( ).overridePendingTransition( R.anim.activity_come_in,
                            R.anim.activity_keep_now_anim );
                }
            }
        } );

        return convertView;
    }

}
