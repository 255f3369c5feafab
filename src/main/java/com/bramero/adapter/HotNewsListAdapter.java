/*
 * Binds rows of a ranked "hot" feed list in two layouts: a row with one cover picture and a row
 * with three cover pictures, each overriding a view hook of NewsListAdapter. That base class
 * supplies mInflater, mList, mContext, scrollState, the display option sets and load180x180Image.
 * Each method inflates a layout and caches a HotImageViewHolder in the row's tag on first use,
 * then rebinds every field on each call: position tags for clicks, the author header, the rank
 * badge, the title, tags, the like state and the covers. While scrollState is true, remote image
 * loads are skipped, so fast scrolling does not start network or decode work. The rank badge is
 * red for positions 0 to 2 and gray after that; its text is position+1, with a leading space for
 * single digits.
 */
package com.bramero.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramero.data.HomePageRecommendWaterFallnfo;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.xk.utils.Common;
import com.xk.widget.ImageFrameView;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.domain.MainListFeedBean;
import com.selbebex.utils.TimeFormater;

import im.naodong.gaonengfunaaa.R;

import java.util.Date;
import java.util.List;

/**
 * 热门列表
 */
public class HotNewsListAdapter extends NewsListAdapter {

	/**
	 * Passes the feed list and the source code straight to NewsListAdapter; no extra state is kept
	 * here.
	 */
	public HotNewsListAdapter(Context context, List<MainListFeedBean> list, int from) {
		super(context, list, from);
		
	}
	
	/**
	 * Also hands the waterfall recommendation list to the superclass, which owns how it is used.
	 */
	public HotNewsListAdapter(Context mContext,
			List<HomePageRecommendWaterFallnfo> waterFallnfoList, List<MainListFeedBean> list, int from) {
		super(mContext,waterFallnfoList,list,from);
	}
	
	/**
	 * Single-cover row, laid out from news_list_hot24_item; the views are looked up once per
	 * inflated row and reused through the holder.
	 */
	@Override
	protected View getImageItemView(final int position, View convertView, ViewGroup parent) {
		HotImageViewHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated with
		// attachToRoot false, letting the list attach it.
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.news_list_hot24_item, parent,false);
			holder = new HotImageViewHolder();
			holder.headView = (RelativeLayout) convertView.findViewById(R.id.news_list_setting_top);
			// Header children are searched inside headView rather than the whole row, so ids that
			// repeat elsewhere in the layout resolve to the header copy.
			holder.iv_head_news_card_icon = (ImageView) holder.headView.findViewById(R.id.iv_head_news_card_icon);
			holder.tv_head_news_card_title = (TextView) holder.headView.findViewById(R.id.tv_head_news_card_title);
			holder.iv_head_gender = (ImageView) holder.headView.findViewById(R.id.iv_head_gender);;
			holder.iv_head_news_card_time = (ImageView) holder.headView.findViewById(R.id.iv_head_news_card_time);
			holder.tv_head_news_card_time = (TextView) holder.headView.findViewById(R.id.tv_head_news_card_time);
			holder.iv_head_more = (ImageView) holder.headView.findViewById(R.id.iv_head_more);

			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_feed_title_zero);//标题
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_feed_create_time_zero);//时间
			holder.layoutLike = (LinearLayout) convertView.findViewById(R.id.root_layout); //赞
			holder.tvLike = (TextView) convertView.findViewById(R.id.tv_common_great_number);
			holder.ivLike = (ImageView) convertView.findViewById(R.id.iv_common_great_img);
			holder.ivPic = (ImageFrameView) convertView.findViewById(R.id.iv_feed_image_zero); // 内容图片
			holder.ivFeedCover1 = (ImageView) convertView.findViewById(R.id.feed_cover1);//标志音乐，视频小图标
			holder.ivCover =(TextView) convertView.findViewById(R.id.flag_cover);//前 三 排名上显示红色

			// The adapter itself is the click listener for the picture, the like area and the more
			// icon; the position tags set below let it tell which row was clicked.
			holder.ivPic.setOnClickListener(this);
			holder.layoutLike.setOnClickListener(this); //赞
			holder.iv_head_more.setOnClickListener(this);
			convertView.setTag(holder);
		}else{
			// A recycled row already carries its holder in the tag, so no findViewById calls are
			// repeated.
			holder = (HotImageViewHolder) convertView.getTag();
		}
		// Tags are reset on every bind because a recycled row may have held a different position
		// before.
		holder.iv_head_more.setTag(position);
		holder.ivCover.setTag(position);//前 三 排名上显示红色
		holder.ivPic.setTag(position);
		holder.layoutLike.setTag(position);//赞

		// Declared final so the anonymous header listener below captures this exact item, not a
		// later row's.
		final MainListFeedBean item = mList.get(position);
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,ActivityMyHome.class);
                intent.putExtra("uid", item.uid);
                // When there is no editor, the nickname extra is null and only the uid identifies
                // the user.
                intent.putExtra("nickName", item.editor != null ? item.editor.nickname.trim() : null);
                mContext.startActivity(intent);
            }
        });
        //==========头部==========
        if(item.editor!=null && item!=null){
        holder.tv_head_news_card_title.setText(item.editor.nickname.trim());

        }
        // The avatar is loaded only when the list is idle; a null avatar still triggers a display
        // call with a null URL.
        if(item.editor != null){
            holder.tv_head_news_card_title.setText(item.editor.nickname.trim());
            if(!scrollState){
                if(item.editor.avatar != null){
                	String url = Tools.replaceQQHead(item.editor.avatar);
                    ImageManager.getInstance().display(holder.iv_head_news_card_icon, url, mOptionsIcon);
                }else{
                	ImageManager.getInstance().display(holder.iv_head_news_card_icon, null, mOptionsIcon);
                }
                holder.iv_head_news_card_icon.setTag(position);
            }
        }
        if(item.editor!=null && item.editor.gender!=null ){
            holder.iv_head_gender.setVisibility(View.VISIBLE);
            // Only the exact value "f" picks the women icon; any other non-null gender shows the
            // man icon, and a missing gender hides the icon but keeps its space.
            if(item.editor.gender.equals("f")){
            	holder.iv_head_gender.setImageResource(R.drawable.women);
            }else{
            	holder.iv_head_gender.setImageResource(R.drawable.man);
            }
        }else{
        	holder.iv_head_gender.setVisibility(View.INVISIBLE);
        }
        // 时间
        holder.tv_head_news_card_time.setText(TimeFormater.format(new Date(item.create_at)));
        
        // The header gets a 28 dp left margin, converted to pixels by Common.dip2px, and the
        // params are written back on every bind.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView.getLayoutParams();
        lp.setMargins(Common.dip2px(mContext, 28), 0, 0, 0);
        holder.headView.setLayoutParams(lp);
        //===========================================1.标题===
        if(position>2)
        	holder.ivCover.setBackgroundResource(R.drawable.dis_hot_bang_gray);
        else
        	holder.ivCover.setBackgroundResource(R.drawable.dis_hot_bang_red);
        //设置排名序号
        if(position<9)
        	holder.ivCover.setText(" "+(position+1));
        else
        	holder.ivCover.setText(""+(position+1));
        
        // The badge text follows position+1: position 2 gives a red " 3", position 8 a gray " 9"
        // and position 9 a gray "10".
        holder.ivCover.setVisibility(View.VISIBLE);
        holder.tvTitle.setText(item.title);
        
        //=========2.标签=====
        if(item.tag!=null){
            // In this layout tvTime shows the tags; every comma becomes a space, so "funny,cats"
            // shows as "funny cats".
            holder.tvTime.setText(item.tag.replaceAll(",", " "));//标签
            holder.tvTime.setVisibility(View.VISIBLE);
        }else{
        	holder.tvTime.setVisibility(View.INVISIBLE);
        }

        
        //============3.赞===
		if(item.counter!=null){
			// The like count becomes a string; has_like equal to 1 marks the viewer's own like
			// with the theme color and the filled icon.
			holder.tvLike.setText(item.counter.likes+"");
			if (item.counter.has_like == 1) {
				holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				ImageManager.getInstance().displayFromDrawable(R.drawable.pic_like_on, holder.ivLike);
			} else {
				holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
				ImageManager.getInstance().displayFromDrawable(R.drawable.pic_like, holder.ivLike);
			}
		}else{
			// With no counter, the text is cleared and the unliked look is set, so a recycled row
			// does not keep the previous item's like state.
			holder.tvLike.setText("");
			holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
			ImageManager.getInstance().displayFromDrawable(R.drawable.pic_like, holder.ivLike);
		}
		
        //===========================================5.大图片=========
        if(item.meta != null && item.meta.list != null && item.meta.list.size() !=0){
        	// Only the first meta entry's cover is shown; the media type picks the option set and
        	// whether the small music or video icon shows.
        	try {
        		String metaImteCover = item.meta.list.get(0).cover;
        		holder.ivPic.setVisibility(View.VISIBLE);
        		if (!scrollState) {
        			if("image".equals(item.media_type)){
        				ImageManager.getInstance().display(holder.ivPic, load180x180Image(metaImteCover), mOptions);
        				holder.ivFeedCover1.setVisibility(View.INVISIBLE);
        			}else if("music".equals(item.media_type)){
						ImageManager.getInstance().display(holder.ivPic, load180x180Image(metaImteCover), mOptionsMusic);
						holder.ivFeedCover1.setVisibility(View.VISIBLE);
        			}else if("video".equals(item.media_type)){
						ImageManager.getInstance().display(holder.ivPic, load180x180Image(metaImteCover), mOptionsVideo);
						holder.ivFeedCover1.setVisibility(View.VISIBLE);
        			}else{
						// An unknown media type hides both the picture and the small icon.
						holder.ivPic.setVisibility(View.INVISIBLE);
						holder.ivFeedCover1.setVisibility(View.INVISIBLE);
        			}
        		}
			} catch (Exception e) {
				// A failure while binding the picture is printed, and the row is still returned
				// with the other fields bound.
				e.printStackTrace();
			}
        }else{
        	// With no meta entries, the picture area is hidden but keeps its space.
        	holder.ivPic.setVisibility(View.INVISIBLE);
        }
        
        return convertView;
	}
	
	/**
	 * Three-cover row, laid out from news_list_hot_item_threeimg; it fills the same holder type
	 * plus the second and third pictures and a count label.
	 */
	@Override
	protected View getImagesItemView(final int position, View convertView,
			ViewGroup parent) {
		HotImageViewHolder holder;
		if(convertView==null){
			convertView = mInflater.inflate(R.layout.news_list_hot_item_threeimg, parent,false);
			holder = new HotImageViewHolder();
			holder.headView = (RelativeLayout) convertView.findViewById(R.id.news_list_setting_top);
			holder.iv_head_news_card_icon = (ImageView) holder.headView.findViewById(R.id.iv_head_news_card_icon);
			holder.tv_head_news_card_title = (TextView) holder.headView.findViewById(R.id.tv_head_news_card_title);
			holder.iv_head_gender = (ImageView) holder.headView.findViewById(R.id.iv_head_gender);;
			holder.iv_head_news_card_time = (ImageView) holder.headView.findViewById(R.id.iv_head_news_card_time);
			holder.tv_head_news_card_time = (TextView) holder.headView.findViewById(R.id.tv_head_news_card_time);
			holder.iv_head_more = (ImageView) holder.headView.findViewById(R.id.iv_head_more);

			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_feed_title);//标题
			holder.tvTime = (TextView) convertView.findViewById(R.id.tv_feed_create_tags); //标签
			holder.layoutLike = (LinearLayout) convertView.findViewById(R.id.root_layout); //赞
			holder.tvLike = (TextView) convertView.findViewById(R.id.tv_common_great_number);
			holder.ivLike = (ImageView) convertView.findViewById(R.id.iv_common_great_img);
			holder.ivPic = (ImageFrameView) convertView.findViewById(R.id.iv_feed_image1); 	// 内容图片
			holder.ivPic2 = (ImageFrameView) convertView.findViewById(R.id.iv_feed_image2);
			holder.ivPic3 = (ImageFrameView) convertView.findViewById(R.id.iv_feed_image3);
			holder.ivFeedCover1 = (ImageView) convertView.findViewById(R.id.feed_cover1);
			holder.ivFeedCover2 = (ImageView) convertView.findViewById(R.id.feed_cover2);
			holder.ivFeedCover3 = (ImageView) convertView.findViewById(R.id.feed_cover3);
			// tvNum holds the total picture count of the item, which can exceed the three covers
			// shown.
			holder.tvNum = (TextView) convertView.findViewById(R.id.tv_image_num);//【共 5】
			holder.ivCover = (TextView) convertView.findViewById(R.id.flag_cover);//前 三 排名上显示红色
			
			// The three pictures and the like area share the adapter as listener; iv_head_more
			// gets a per-row listener below instead.
			holder.ivPic.setOnClickListener(this);
			holder.ivPic2.setOnClickListener(this);
			holder.ivPic3.setOnClickListener(this);
			holder.layoutLike.setOnClickListener(this); //赞
			
			convertView.setTag(holder);
		}else{
			holder = (HotImageViewHolder) convertView.getTag();
		}
		holder.ivCover.setTag(position);//前 三 排名上显示红色
		holder.iv_head_news_card_icon.setTag(position);
		
		holder.ivPic.setTag(position);
		holder.ivPic2.setTag(position);
		holder.ivPic3.setTag(position);
		holder.layoutLike.setTag(position);//赞

        final MainListFeedBean item = mList.get(position);
        
        // A new listener is set on every bind, so the more dialog always opens for the item
        // currently shown in this recycled row.
        holder.iv_head_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShowMoreDialog(item);
            }
        });
        
        holder.headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	Intent intent = new Intent(mContext, ActivityMyHome.class);
            	intent.putExtra("uid", item.uid);
            	intent.putExtra("nickName", item.editor != null ? item.editor.nickname.trim() : null);
            	mContext.startActivity(intent);
            }
        });
        //===========================================1.标题===
        if(position>2)
        	holder.ivCover.setBackgroundResource(R.drawable.dis_hot_bang_gray);
        else
        	holder.ivCover.setBackgroundResource(R.drawable.dis_hot_bang_red);
        //设置排名序号
        if(position<9)
        	holder.ivCover.setText(" "+(position+1));
        else
        	holder.ivCover.setText(""+(position+1));
        holder.ivCover.setVisibility(View.VISIBLE);
        
        // The 28 dp left margin is written into the header's existing LayoutParams object.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.headView.getLayoutParams();
        lp.setMargins(Common.dip2px(mContext, 28), 0, 0, 0);
        
        holder.tvTitle.setText(item.title);
        
        //========3.时间=======================================
        holder.tv_head_news_card_time.setText(TimeFormater.format(new Date(item.create_at)));
        //===========================================头部========
        if(item.editor != null){
            holder.tv_head_news_card_title.setText(item.editor.nickname.trim());
            if(!scrollState){
                if(item.editor.avatar != null){
                	String url = Tools.replaceQQHead(item.editor.avatar);
                    ImageManager.getInstance().display(holder.iv_head_news_card_icon, url, mOptionsIcon);
                }else{
                	ImageManager.getInstance().display(holder.iv_head_news_card_icon, null, mOptionsIcon);
                }
            }
        }
        // While scrolling, the gender icon is hidden instead of being bound; it reappears on the
        // next bind after scrolling stops.
        if(scrollState){
        	holder.iv_head_gender.setVisibility(View.INVISIBLE);
        }else{
	        if(item.editor!=null && item.editor.gender!=null ){
	        	holder.iv_head_gender.setVisibility(View.VISIBLE);
	            if(item.editor.gender.equals("f")){
	            	holder.iv_head_gender.setImageResource(R.drawable.women);
	            }else{
	            	holder.iv_head_gender.setImageResource(R.drawable.man);
	            }
	        }else{
	        	holder.iv_head_gender.setVisibility(View.INVISIBLE);
	        }
        }
        // 标签
        if(item.tag!=null){
            String tag = item.tag.replaceAll(",", " ");
            holder.tvTime.setText(tag);//标签
            holder.tvTime.setVisibility(View.VISIBLE);
        }else{
        	holder.tvTime.setVisibility(View.INVISIBLE);
        }
        
        
        //============4.赞=====================================================================================
        if (item.counter != null) {
        // Like state is set as in the single-cover row, but the icon is set directly with
        // setImageResource instead of through ImageManager.
        holder.tvLike.setText(new String(item.counter.likes+""));
        if (item.counter.has_like == 1) {
            holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            holder.ivLike.setImageResource(R.drawable.pic_like_on);
        } else {
            holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
            holder.ivLike.setImageResource(R.drawable.pic_like);
        }
        } else {
            holder.tvLike.setText("");
            holder.tvLike.setTextColor(mContext.getResources().getColor(R.color.theme_unselect_color));
            holder.ivLike.setImageResource(R.drawable.pic_like);
        }
        
        //============6.共 2 ============
        holder.tvNum.setText(new String("共 "+item.meta.counter));

        //============7.大图片=========
        
        try {
        	 // All three covers are read before the media type is checked; with fewer than three
        	 // meta entries, get throws, the catch prints it, and the pictures keep what they last
        	 // showed.
        	 if (!scrollState) {
        		 String metaImteCover0 = item.meta.list.get(0).cover;
	             String metaImteCover1 = item.meta.list.get(1).cover;
	             String metaImteCover2 = item.meta.list.get(2).cover;
        		 if("image".equals(item.media_type)){
		             // Image covers go through load180x180Image, while the music and video
		             // branches below pass the raw cover URL.
		             ImageManager.getInstance().display(holder.ivPic, load180x180Image(metaImteCover0), mOptions);
		             ImageManager.getInstance().display(holder.ivPic2, load180x180Image(metaImteCover1), mOptions);
		             ImageManager.getInstance().display(holder.ivPic3, load180x180Image(metaImteCover2), mOptions);
					holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					holder.ivFeedCover2.setVisibility(View.INVISIBLE);
					holder.ivFeedCover3.setVisibility(View.INVISIBLE);

        		 }else if("music".equals(item.media_type)){
					// Music rows show a headphone icon over each of the three covers, which load
					// with mOptionsMusic as the background.
					ImageManager.getInstance().displayFromDrawable(R.drawable.headphone, holder.ivFeedCover1);
					ImageManager.getInstance().displayFromDrawable(R.drawable.headphone, holder.ivFeedCover2);
					ImageManager.getInstance().displayFromDrawable(R.drawable.headphone, holder.ivFeedCover3);
					//背景
					ImageManager.getInstance().display(holder.ivPic, metaImteCover0, mOptionsMusic);
					ImageManager.getInstance().display(holder.ivPic2, metaImteCover1, mOptionsMusic);
					ImageManager.getInstance().display(holder.ivPic3, metaImteCover2, mOptionsMusic);
					holder.ivFeedCover1.setVisibility(View.VISIBLE);
					holder.ivFeedCover2.setVisibility(View.VISIBLE);
					holder.ivFeedCover3.setVisibility(View.VISIBLE);

        		 }else if("video".equals(item.media_type)){
					// Video rows use the video icon and mOptionsVideo the same way.
					ImageManager.getInstance().displayFromDrawable(R.drawable.vedio, holder.ivFeedCover1);
					ImageManager.getInstance().displayFromDrawable(R.drawable.vedio, holder.ivFeedCover2);
					ImageManager.getInstance().displayFromDrawable(R.drawable.vedio, holder.ivFeedCover3);
					
					ImageManager.getInstance().display(holder.ivPic, metaImteCover0, mOptionsVideo);
					ImageManager.getInstance().display(holder.ivPic2, metaImteCover1, mOptionsVideo);
					ImageManager.getInstance().display(holder.ivPic3, metaImteCover2, mOptionsVideo);
					holder.ivFeedCover1.setVisibility(View.VISIBLE);
					holder.ivFeedCover2.setVisibility(View.VISIBLE);
					holder.ivFeedCover3.setVisibility(View.VISIBLE);

        		 }else{
					// Other media types only hide the three small icons; the cover pictures are
					// left as they were.
					holder.ivFeedCover1.setVisibility(View.INVISIBLE);
					holder.ivFeedCover2.setVisibility(View.INVISIBLE);
					holder.ivFeedCover3.setVisibility(View.INVISIBLE);
        		 }
        	 }
		} catch (Exception e) {
			e.printStackTrace();
		}
        
		return convertView;
	}

}
