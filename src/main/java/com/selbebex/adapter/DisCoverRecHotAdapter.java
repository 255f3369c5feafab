/*
 * Binds feed items to a grid where each cell shows the title, a large share cover, the editor's
 * avatar, and like and comment counts. Cells are recycled through a ViewHolder stored as the
 * convertView tag, so each bind sets all visible state again. addData swaps the list contents in
 * place and leaves redrawing to the caller.
 */
package com.selbebex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.Common;
import com.selbebex.domain.MainListFeedBean;

import im.naodong.gaonengfunaaa.R;

import java.util.List;

public class DisCoverRecHotAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    private Context curContext;

    private List <MainListFeedBean> mData;

    private ViewHolder viewHolder;

    /**
     * Options for the large share cover, with dis_four_imgs_cover as placeholder.
     */
    private DisplayImageOptions mOptions;

    /**
     * Options for the editor avatar, with lanmu as placeholder.
     */
    private DisplayImageOptions mOptions2;

    private int mFrom;

    public DisCoverRecHotAdapter( Context context,
            List <MainListFeedBean> datas, int from )
    {
        mFrom = from;
        curContext = context;
        inflater = LayoutInflater.from( context );
        mData = datas;
        viewHolder = new ViewHolder( );
        mOptions = ImageManager.getInstance( ).createDiscoverImageOptions( context,
                R.drawable.dis_four_imgs_cover, 0, 8 );
        mOptions2 = ImageManager.getInstance( ).createImageOptions( context,
                R.drawable.lanmu, 200, 2 );
    }

    @Override
    public int getCount( )
    {

        return mData == null ? 0 : mData.size( );
    }

    @Override
    public MainListFeedBean getItem( int position )
    {

        // Returns null rather than throwing when the list is null or the position is at or past
        // its end.
        return ( mData != null && position < mData.size( ) ) ? mData.get( position )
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
        ViewHolder holder;
        // A view is inflated only when there is none to recycle; otherwise the cached holder is
        // reused.
        if ( convertView == null ) {
            convertView = inflater.inflate( R.layout.gridview_four_image_item,
                    null );
            holder = new ViewHolder( );
            holder.tv_title = ( TextView ) convertView.findViewById( R.id.tv_title );
            holder.iv_bigimage = ( ImageView ) convertView.findViewById( R.id.iv_bigimage );
            holder.iv_upzhu = ( ImageView ) convertView.findViewById( R.id.iv_upzhu );
            holder.tv_discover_great = ( TextView ) convertView.findViewById( R.id.tv_discover_great );
            holder.tv_discover_comment = ( TextView ) convertView.findViewById( R.id.tv_discover_comment );
            convertView.setTag( holder );
        } else {
            holder = ( ViewHolder ) convertView.getTag( );
        }

        holder.tv_title.setText( mData.get( position ).title );

        // Only has_like equal to 1 counts as liked; any other value takes the unliked branch. Both
        // branches set the colour and the icon, since a recycled cell otherwise keeps what the
        // previous item left.
        if ( mData.get( position ).counter.has_like == 1 ) {
            holder.tv_discover_great.setTextColor( curContext.getResources( ).getColor( R.color.theme_color ) );
            Drawable drawable = curContext.getResources( ).getDrawable( R.drawable.pic_like_on );
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to 14
            // by 13 dp converted to pixels.
            drawable.setBounds( 0, 0, Common.dip2px( curContext, 14 ),
                    Common.dip2px( curContext, 13 ) );
            holder.tv_discover_great.setCompoundDrawables( drawable, null, null,
                    null );
        } else {
            holder.tv_discover_great.setTextColor( curContext.getResources( ).getColor( R.color.theme_unselect_color ) );
            Drawable drawable = curContext.getResources( ).getDrawable( R.drawable.pic_like );
            drawable.setBounds( 0, 0, Common.dip2px( curContext, 14 ),
                    Common.dip2px( curContext, 13 ) );
            holder.tv_discover_great.setCompoundDrawables( drawable, null, null,
                    null );
        }
        holder.tv_discover_great.setText( mData.get( position ).counter.likes
                + "" );
        holder.tv_discover_comment.setText( mData.get( position ).counter.comments
                + "" );
        // Both images are requested on each bind so the recycled cell's image views are pointed at
        // this item's URLs.
        ImageManager.getInstance( ).display( holder.iv_bigimage,
                mData.get( position ).share_cover, mOptions );
        ImageManager.getInstance( ).display( holder.iv_upzhu,
                mData.get( position ).editor.avatar, mOptions2 );
        return convertView;
    }

    class ViewHolder
    {

        ImageView iv_bigimage;

        ImageView iv_upzhu;

        TextView tv_title;

        TextView tv_discover_great;

        TextView tv_discover_comment;

    }

    /**
     * Clears and refills the list given to the constructor, so the caller's list changes too. It
     * does not notify observers, so call notifyDataSetChanged afterwards for the grid to redraw.
     * Passing that same list as datas leaves it empty, because clear runs before addAll.
     */
    public void addData( List <MainListFeedBean> datas ) {
        mData.clear( );
        mData.addAll( datas );
    }

}
