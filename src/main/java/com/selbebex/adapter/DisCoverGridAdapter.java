/*
 * Binds a list of topic terms to grid cells, each showing the term's cover image and name. Cells
 * are recycled through a ViewHolder2 kept as the convertView tag. Tapping a cell opens
 * MultiNewsActivity for that term and then logs an analytics event whose name depends on the page
 * code passed as from. The adapter reads the caller's list directly rather than a copy.
 */
package com.selbebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.activity.MultiNewsActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.GnfConstants;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selbebex.domain.discovery.DiscoverTopicTermBean;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;
import java.util.List;

public class DisCoverGridAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    private Context curContext;

    private List <DiscoverTopicTermBean> curTopicTermBean;

    private ViewHolder viewHolder;

    private DisplayImageOptions mOptions;
    /**
     * Page code compared against GnfConstants in the click handler. It only picks the analytics
     * event and is not forwarded to the opened screen.
     */
    private int mFrom;

    public DisCoverGridAdapter( Context context,
            List <DiscoverTopicTermBean> datas, int from )
    {
    	mFrom = from;
        curContext = context;
        inflater = LayoutInflater.from( context );
        curTopicTermBean = datas;
        viewHolder = new ViewHolder( );
        mOptions = ImageManager.getInstance( ).createImageOptions( context,
                R.drawable.lanmu, 200, 34 );
    }

    @Override
    public int getCount( )
    {

        // A null list counts as empty.
        return curTopicTermBean == null ? 0 : curTopicTermBean.size( );
    }

    @Override
    public Object getItem( int position )
    {

        // Returns null rather than throwing when the list is null or the position is at or past
        // its end.
        return ( curTopicTermBean != null && position < curTopicTermBean.size( ) ) ? curTopicTermBean.get( position )
                : null;
    }

    @Override
    public long getItemId( int position )
    {

        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent )
    {
        ViewHolder2 holder;
        // A view is inflated only when there is none to recycle. A recycled cell already carries
        // its ViewHolder2 as its tag.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.news_list_item_gridview_item_topic,
                    null );
            holder = new ViewHolder2( );
            holder.gridview_item_background = ( RelativeLayout ) convertView.findViewById( R.id.gridview_item_background );
            holder.gridview_item_topic_imageview = ( ImageView ) convertView.findViewById( R.id.gridview_item_topic_imageview );
            holder.gridview_item_topic_title = ( TextView ) convertView.findViewById( R.id.gridview_item_topic_title );
            convertView.setTag( holder );
        } else {
            holder = ( ViewHolder2 ) convertView.getTag( );
        }
        // A new listener is attached on every bind because a recycled cell must open the term at
        // its current position, not the one it showed before.
        holder.gridview_item_background.setOnClickListener( new View.OnClickListener( )
        {

            @Override
            public void onClick( View v )
            {

                Intent intent = new Intent( curContext,
                        MultiNewsActivity.class );
                // The list is read at click time, so the term opened is whatever sits at this
                // position at that moment.
                intent.putExtra( "termId",
                        curTopicTermBean.get( position ).term_id );
                intent.putExtra( "termName", curTopicTermBean.get( position ).name );
                // "from" is always 0 here, whatever mFrom holds.
                intent.putExtra( "from", 0 );
                curContext.startActivity( intent );
                ( ( Activity ) curContext ).overridePendingTransition( R.anim.activity_come_in,
                        R.anim.activity_keep_now_anim );
                // Only the recommendation and discovery page codes log an event, each with the
                // term id. Any other value logs nothing.
                switch ( mFrom ) {
                case GnfConstants.FROM_PAGE_RECOMMENT:
                    HashMap <String, String> map = new HashMap <String, String>( );
                    map.put( "id", curTopicTermBean.get( position ).term_id );
                    MobileAnalytics.onEvent( curContext, "ClickRecommendedTag_fromHomeRecommendation", map );
                    break;
                case GnfConstants.FROM_PAGE_DISCOVER:
                    HashMap <String, String> map2 = new HashMap <String, String>( );
                    map2.put( "id", curTopicTermBean.get( position ).term_id );
                    MobileAnalytics.onEvent( curContext, "ClickRecommendedTag_fromDiscovery", map2 );
                    break;
                }
            }
        } );

        ImageManager.getInstance( ).display(
                holder.gridview_item_topic_imageview,
                curTopicTermBean.get( position ).cover, mOptions );
        holder.gridview_item_topic_title.setText( curTopicTermBean.get( position ).name );
        return convertView;
    }

    /**
     * Caches the three views that are looked up once per inflated cell.
     */
    class ViewHolder2
    {

        RelativeLayout gridview_item_background;

        ImageView gridview_item_topic_imageview;

        TextView gridview_item_topic_title;
    }
    
    
}
