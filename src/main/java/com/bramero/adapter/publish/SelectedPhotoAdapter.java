/*
 * Shows the photos picked for a post in a grid, each with a delete badge. An entry whose id is 0
 * is a placeholder that shows the upload image and no badge. The adapter works directly on the
 * list it is given, so tapping a badge removes that entry from the caller's list and redraws the
 * grid. getSelectedList and getSelectedIds report the entries that are still flagged isSelected.
 */
package com.bramero.adapter.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramero.data.PhotoInfo;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class SelectedPhotoAdapter extends BaseAdapter implements View.OnClickListener {
    private LayoutInflater mInflater;

    private List<PhotoInfo> mList=null ;
    
    private DisplayImageOptions mOptions=null ;

    
    private final int GRID_COUNT=3;

    public SelectedPhotoAdapter(Context context, List<PhotoInfo> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mList     = list ;
        
        mOptions   = ImageManager.getInstance().createImageOptions(R.drawable.feed_list_img);
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged to redraw the grid.
     */
    public void setList(List<PhotoInfo> list){
        mList=list;
    }

    /**
     * Builds a new list on each call, so changes to the returned list do not affect the adapter.
     */
    public List<PhotoInfo> getSelectedList() {
        List<PhotoInfo> list=new ArrayList<PhotoInfo>();
        for(PhotoInfo item:mList){
            if(item.isSelected){
                list.add(item);
            }
        }
        return  list;
    }

    /**
     * Joins the ids of flagged items with commas in list order. For example, flagged ids 5 and 9
     * around an unflagged placeholder give "5,9", and no flagged items give an empty string.
     */
    public String getSelectedIds() {
       StringBuilder sb = new StringBuilder();
        int size = mList.size();
        for(int i=0;i<size;i++){
            PhotoInfo item=mList.get(i);
            if(item.isSelected){
                if(sb.length()>0){
                    sb.append(",");
                }
                sb.append(item.id);
            }
        }
        return sb.toString();
    }

    @Override
    public int getCount() {
        return mList==null? 0 : mList.size() ;
    }
    
    @Override
    public Object getItem(int position) {
        return (mList==null || (mList!=null && position>=mList.size()))? null : mList.get(position) ;
    }
    
    @Override
    public long getItemId(int position) {
        return position ;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        if(mList!=null && mList.size()>position){
            if(convertView==null) {
                viewHolder = new ViewHolder() ;
                convertView= mInflater.inflate(R.layout.grid_item_photo,null);
                viewHolder.image= (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.selectImage=(ImageView)convertView.findViewById(R.id.selectImage);
                // The delete image and the click listener are set once per inflated cell, and the
                // adapter itself handles the click.
                viewHolder.selectImage.setImageResource(R.drawable.photo_delete);
                viewHolder.selectImage.setOnClickListener(this);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag() ;
            }
            // Set again on every bind because recycled cells move between positions; onClick reads
            // this tag to find the entry to remove.
            viewHolder.selectImage.setTag(position);

            PhotoInfo item = mList.get(position) ;
            // id 为 0 的是添加图片的占位项
            if(item.id==0){
                viewHolder.image.setImageResource(R.drawable.uploadphotos);
                viewHolder.selectImage.setVisibility(View.GONE);
            }
            else {
                ImageManager.getInstance().display(viewHolder.image, item.thumbnail, mOptions);
                viewHolder.selectImage.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image ;
        public ImageView selectImage;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.selectImage == id) {
            // Removing an entry shifts the later entries down by one, and notifyDataSetChanged
            // rebinds the cells so their tags match the new positions. The placeholder with id 0
            // is never removed here.
            final int position=(Integer)v.getTag();
            PhotoInfo item=mList.get(position);
            if(item.id!=0) {
                mList.remove(position);
                this.notifyDataSetChanged();
            }
        }
    }
}
