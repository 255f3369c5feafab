/*
 * Backs a three-column photo picker grid in which each cell shows a square thumbnail and shows a
 * badge while its PhotoInfo is flagged isSelected. Selection is kept in two places that must
 * agree: the isSelected flag on each item and mSelectList. The constructor seeds mSelectList from
 * items that are already flagged, and onItemSelectClick updates it on each toggle.
 */
package com.bramero.adapter.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bramero.activity.publish.ImagePreviewActivity;
import com.bramero.data.PhotoInfo;
import com.bramero.utils.ImageManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.DeviceUtils;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.List;

public class GridPhotoAdapter extends BaseAdapter implements ImagePreviewActivity.OnItemClickEvent{
    
    private Context mContext ;

    private LayoutInflater mInflater;

    private List<PhotoInfo> mList=null ;

    private ViewHolder finalViewHolder;
    
    private DisplayImageOptions mOptions=null ;

    private int mDisplayWidth=0 ;

    private final int GRID_COUNT=3;

    private int mClickImageIndex;

    /**
     * Additions go to index 0, so the newest selection comes first; getSelectedList returns this
     * same list object, so callers see later changes.
     */
    private List<PhotoInfo> mSelectList= new ArrayList<PhotoInfo>();
    /**
     * True after the last toggle selected a photo and false after it deselected one;
     * onPictureClick overwrites it with the tapped item's flag.
     */
    private boolean mClickStatus=true;

    public GridPhotoAdapter(Context context, List<PhotoInfo> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList     = list ;
        
        mOptions   = ImageManager.getInstance().createImageOptions(R.drawable.feed_list_img);
        // Cell edge = (screen width - 3 gaps) / 3; for example, a 1080 px wide screen with a space
        // of 30 px gives (1080 - 90) / 3 = 330 px.
        int space = DeviceUtils.dip2px(context, 10.0F);
        int size  = (context.getResources().getDisplayMetrics().widthPixels - space * GRID_COUNT) / GRID_COUNT;
        mDisplayWidth = size ;
        initSelectList();
    }

    public int getSelectedCount() {
        return mSelectList.size();
    }

    public List<PhotoInfo> getSelectedList(){
        return mSelectList;
    }

    /**
     * Matches by id, so a different PhotoInfo instance with the same id still counts as present.
     */
    private boolean hasItem(List<PhotoInfo> list,PhotoInfo selectItem){
        for(PhotoInfo item:list){
            if(selectItem.id==item.id){
                return true;
            }
        }
        return false;
    }

    /**
     * Appends each flagged item without a duplicate check, so it relies on mSelectList being
     * empty, as it is when the constructor calls it.
     */
    public void initSelectList(){
        for(PhotoInfo item:mList){
            if(item.isSelected){
                mSelectList.add(item);
            }
        }
    }

    /**
     * changeSelected runs before the branch reads the flag, so the branch sees the new state. A
     * selected item is prepended only if no entry with its id is present, while deselection
     * removes through List.remove(Object), which matches by equals.
     */
    public void onItemSelectClick(int position,PhotoInfo selectedItem){
        selectedItem.changeSelected();

        if(selectedItem.isSelected){
            if(!hasItem(mSelectList,selectedItem)){
                mSelectList.add(0, selectedItem);
                mClickStatus=true;
                mClickImageIndex=position;
            }
        }
        else{
            mClickImageIndex=position;
            mClickStatus=false;
            mSelectList.remove(selectedItem);
        }
    }

    @Override
    public int getCount() {
        return mList==null? 0 : mList.size() ;
    }
    
    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing.
        return (mList==null || (mList!=null && position>=mList.size()))? null : mList.get(position) ;
    }
    
    @Override
    public long getItemId(int position) {
        return position ;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // For a position past the end, convertView is returned as given, which may be null.
        if(mList!=null && mList.size()>position){
            if(convertView==null) {
                viewHolder = new ViewHolder() ;
                convertView= mInflater.inflate(R.layout.grid_item_photo,null);
                viewHolder.image= (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.selectImage=(ImageView)convertView.findViewById(R.id.selectImage);

                // The square size is applied only when a cell is inflated, and a recycled cell
                // keeps it.
                ViewGroup.LayoutParams lp = viewHolder.image.getLayoutParams();
                lp.width                  = mDisplayWidth ;
                lp.height                 = mDisplayWidth ;
                viewHolder.image.setLayoutParams(lp);
                finalViewHolder=viewHolder;
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag() ;
            }
            // Both branches run on every bind because a recycled cell still carries the previous
            // item's badge state.
            if(mList.get(position).isSelected){
                viewHolder.selectImage.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.selectImage.setVisibility(View.GONE);
            }

            PhotoInfo item = mList.get(position) ;
            ImageManager.getInstance().display(viewHolder.image, item.thumbnail, mOptions);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView image ;
        public ImageView selectImage;
    }

    @Override
    public void onPictureClick(int position) {
        mClickStatus=mList.get(position).isSelected;
    }
}
