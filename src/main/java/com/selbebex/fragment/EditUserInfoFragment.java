/*
 * Lets the user edit their profile (avatar, nickname, gender, description) and post it to the
 * server. The view is set up in initData and initViews, which also build the photo paths. The
 * stored UserInfo is then shown in the views. Each edit changes a field of newUserBean: nickname
 * and description come back from editor activities, gender through setGender, and avatar through
 * camera or album, crop, round and write to SDfile. saveEdit posts the fields, plus the avatar
 * file only when hasEditAvatar is set. On success onSucess updates DataStorer and returns to the
 * previous screen.
 */
package com.selbebex.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.activity.edit.EditDescActivity;
import com.selbebex.activity.edit.EditNickNameActivity;
import com.selbebex.base.basefragment.BaseFragment;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.dialog.GenderDialog;
import com.selbebex.utils.GetPictureUtil;

import im.naodong.gaonengfunaaa.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * 编辑用户信息界面
 */
public class EditUserInfoFragment extends  BaseFragment implements 
		View.OnClickListener,  XHttpUtils.HttpConnURLListener {
	
	protected static final String TAG = "EditUserInfoFragment";
	/**
	 * Request code for the camera; its result starts a crop instead of being used directly.
	 */
	private static final int CAMERA_WITH_DATA = 1;
	/**
	 * Request code shared by album picks and by the crop started after the camera, so both end in
	 * the same decode branch.
	 */
	private static final int PHOTO_PICKED_WITH_DATA = 2;
	/**
	 * Mirrors Activity.RESULT_OK, which is -1.
	 */
	private static final int RESULT_OK = -1;
	/**
	 * Static and empty until initViews finds mounted external storage; if none is mounted the
	 * paths below resolve under the root, such as "/avatar.jpg".
	 */
	private static String PHOTO_DIR = "";
	/**
	 * Passed to the HTTP helper and handed back to onSucess and onFailure, which ignore it.
	 */
	private static int EditerUer_RESULT_CODE = 1;
	private View rl_edit_userinfo_avatar;
	private View rl_edit_nickname;
	private View rl_edit_gender;
	private View rl_edit_desc;
	private ImageView iv_back;
	private TextView tv_navigation_save;
	private Uri tempUri= null;
	private Uri imageUri = null;
	private ImageView iv_edit_avatar;
	private TextView tv_edit_nick_name;
	private TextView tv_edit_gender_sumary;
	private ImageView iv_edit_gender;
	private TextView tv_edit_desc_sumary;
	private UserInfo newUserBean;
	private String filename = "avatar.jpg";
	private String tempFilename = "avatartemp.jpg";
	/**
	 * At class load this uses the empty PHOTO_DIR, so initViews recomputes it once the directory
	 * is known.
	 */
	private String SDfile = PHOTO_DIR+File.separator+filename;
	/**
	 * Set when a picture result arrives; it decides whether saveEdit attaches the file and is
	 * passed to DataStorer on success.
	 */
	private boolean hasEditAvatar = false;

	
	
	@Override
	public void initData() {
		initViews();
	}

	/**
	 * Must run before any click or result, because it assigns the URIs, SDfile and newUserBean
	 * that every later method reads.
	 */
	private void initViews() {
		rl_edit_userinfo_avatar = mView.findViewById(R.id.rl_edit_userinfo_avatar);
		rl_edit_nickname  = mView.findViewById(R.id.rl_edit_nickname);
		rl_edit_gender = mView.findViewById(R.id.rl_edit_gender);
		rl_edit_desc = mView.findViewById(R.id.rl_edit_desc);
		iv_back = (ImageView) mView.findViewById(R.id.iv_back);
		tv_navigation_save = (TextView) mView.findViewById(R.id.tv_navigation_save);
		
		rl_edit_userinfo_avatar.setOnClickListener(this);
		rl_edit_nickname.setOnClickListener(this);
		rl_edit_gender.setOnClickListener(this);
		rl_edit_desc.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_navigation_save.setOnClickListener(this);
		
		//初始化Url地址
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			PHOTO_DIR=Environment.getExternalStorageDirectory().toString();
		}
		tempUri = Uri.parse("file://" + PHOTO_DIR+File.separator+tempFilename);
		imageUri = Uri.parse("file://" + PHOTO_DIR+File.separator+filename);
		SDfile = PHOTO_DIR+File.separator+filename;
		
		//加载并显示数据
		newUserBean = DataStorer.getInstance().getUserInfo();
		loadAndShowUserInfo();
		
	}

	private void loadAndShowUserInfo() {
		iv_edit_avatar = (ImageView) mView.findViewById(R.id.iv_edit_avatar);
		tv_edit_nick_name = (TextView) mView.findViewById(R.id.tv_edit_nick_name);
		tv_edit_gender_sumary = (TextView) mView.findViewById(R.id.tv_edit_gender_sumary);
		iv_edit_gender = (ImageView) mView.findViewById(R.id.iv_edit_gender);
		tv_edit_desc_sumary = (TextView) mView.findViewById(R.id.tv_edit_desc_sumary);
		
		// The avatar URL goes through Tools.replaceQQHead before ImageManager loads it, with
		// head_profile as the placeholder.
		String url = Tools.replaceQQHead(newUserBean.avatar);
		ImageManager.getInstance().display(baseContext, iv_edit_avatar, url, R.drawable.head_profile, 200, 70);
		tv_edit_nick_name.setText(newUserBean.nickname);
		
		// Any gender other than "m", including null, is shown as female.
		if("m".equals(newUserBean.gender)){
			tv_edit_gender_sumary.setText("纯爷们");
			iv_edit_gender.setImageResource(R.drawable.male);
		}else{
			tv_edit_gender_sumary.setText("萌妹子");
			iv_edit_gender.setImageResource(R.drawable.female);
		}
		// An empty description shows placeholder text instead; a null one falls through to
		// setText.
		if("".equals(newUserBean.description)){
			tv_edit_desc_sumary.setText("骚年看你骨骼惊奇，跟我签订契约吧！");
		}else{
			tv_edit_desc_sumary.setText(newUserBean.description);
		}
	}

	
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false, so the container only supplies layout parameters and the caller
		// attaches the view.
		return inflater.inflate(R.layout.fragment_edit_userinfo, container, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_navigation_save:
			saveEdit();
			break;
		case R.id.iv_back:
			cancelEdit();
			break;
		case R.id.rl_edit_userinfo_avatar:
			showEditAvatar();
			break;
		case R.id.rl_edit_nickname:
			showEditNickName();
			break;
		case R.id.rl_edit_gender:
			showEditGender();
			break;
		case R.id.rl_edit_desc:
			showEditDesc();
			break;
		}
	}


	/**
	 * 保存编辑
	 */
	private void saveEdit() {
		// Sends the current values of newUserBean, whether or not each was edited.
		RequestParams params = new RequestParams();
	    params.addBodyParameter("nickname", newUserBean.nickname);
	    params.addBodyParameter("description",newUserBean.description);
	    params.addBodyParameter("gender",newUserBean.gender);
	    if(hasEditAvatar){
	    	params.addBodyParameter("avatar", new File(SDfile));
	    }
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,UrlContants.getUpdateUserInfo(),this,
				params,EditerUer_RESULT_CODE);
	}

	/**
	 * 取消编辑
	 */
	private void cancelEdit() {
		back2MoreFragment();
	}

	/**
	 * 返回MoreFragment
	 */
	private void back2MoreFragment() {
		// Navigation is delegated to the controller callback supplied by the base fragment.
		mfragControllerCallback.back2MoreFragment(this);
	}

	//编辑描述
	private void showEditDesc() {
		Intent intent = new Intent(baseContext,EditDescActivity.class);
		// The editor receives the same placeholder that is displayed when the description is
		// empty.
		if("".equals(newUserBean.description)){
			intent.putExtra("desc", "骚年看你骨骼惊奇，跟我签订契约吧！");
		}else{
			intent.putExtra("desc", newUserBean.description);
		}
		// onActivityResult matches on the result code 0x05, not on this request code, so the
		// editor must finish with result code 5.
		startActivityForResult(intent, 0x05);
	}

	//编辑性别
	private void showEditGender() {
		  DisplayMetrics  dm = new DisplayMetrics();
		  getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		  GenderDialog dialog = new GenderDialog(baseContext);
		  // The dialog is handed this fragment, whose public setGender applies a chosen gender.
		  dialog.showDialog(this);
	}

	//编辑昵称
	private void showEditNickName() {
		Intent intent = new Intent(baseContext,EditNickNameActivity.class);
		intent.putExtra("nickname", newUserBean.nickname);
		// As with the description, the editor must return result code 4 for the new nickname to be
		// applied.
		startActivityForResult(intent, 0x04);
	}
	
	//编辑头像
	private void showEditAvatar() {
		final  AlertDialog.Builder build = new AlertDialog.Builder(baseContext);
		View chioce = View.inflate(baseContext, R.layout.alert_chioce_avatar, null);
		build.setView(chioce);
		// show() returns the dialog so the button handlers below can dismiss it after starting
		// their activity.
		final AlertDialog dialog = build.show();
		Button btn_takephoto = (Button) chioce.findViewById(R.id.btn_takephoto);//拍照
		Button btn_album = (Button) chioce.findViewById(R.id.btn_album);//从相册选择
		Button btn_chioce_cancel = (Button) chioce.findViewById(R.id.btn_chioce_cancel);//取消
		btn_takephoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(GetPictureUtil.takePhoto(baseContext, tempUri), CAMERA_WITH_DATA);
				dialog.dismiss();
			}
		});
		btn_album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(GetPictureUtil.selectFromAlbum(baseContext, imageUri), PHOTO_PICKED_WITH_DATA);
				dialog.dismiss();
			}
		});
		btn_chioce_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
   @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support Fragment's private child fragment manager by reflection after
            // detach. If the field is missing or inaccessible, the exception is swallowed and
            // detach proceeds normally.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }
	 
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Edited text branches test resultCode; only the picture branch also checks requestCode.
		// Both text branches assume data is non-null.
		if(resultCode== 0x04){
			String nickname = data.getStringExtra("nickname");
			tv_edit_nick_name.setText(nickname);
			newUserBean.nickname = nickname;
		}else if(resultCode==0x05){
			String desc = data.getStringExtra("desc");
			tv_edit_desc_sumary.setText(desc);
			newUserBean.description = desc;
		}else if(resultCode== RESULT_OK){
			// This is set for any RESULT_OK picture result, before the branches run, so saveEdit
			// will attach the file at SDfile unless the picked image then fails to decode.
			hasEditAvatar = true;
			//当用户拍照选择图片后对图片进行裁剪
			if(requestCode==CAMERA_WITH_DATA){
				// The photo URIs go to a crop whose result returns under PHOTO_PICKED_WITH_DATA,
				// so camera and album share one finishing path.
				startActivityForResult(GetPictureUtil.cropImage(baseContext, imageUri, tempUri), PHOTO_PICKED_WITH_DATA);
			}else if(requestCode ==PHOTO_PICKED_WITH_DATA){
				// The image is always read back from imageUri, whether it came from the album or
				// the crop.
				Bitmap bmap = decodeUriAsBitmap(imageUri);
				if(bmap!=null){
					// Rounding needs iv_edit_avatar to be laid out, because the result is scaled
					// to its width and height.
					bmap = createRoundConerImage(bmap,iv_edit_avatar);
				}
				newUserBean.avatar = SDfile;
				iv_edit_avatar.setImageBitmap(bmap);
				FileOutputStream fos = null;
				try {
					// The stream is opened only after a successful decode, so a failed decode
					// leaves SDfile untouched and the avatar is not attached.
					if(bmap!=null){
						fos = new FileOutputStream(SDfile);
						// Written as JPEG at quality 100 over any earlier avatar.jpg; this file is
						// what saveEdit uploads.
						bmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					}else{
						hasEditAvatar = false;
						Toast.makeText(baseContext, "获取裁剪过后的数据失败", Toast.LENGTH_SHORT).show();
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}finally{
					try {
						// Close failures are only printed; the bitmap already shown stays in
						// place.
						if(fos!=null){fos.close();}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	 

	
	/**
	 * Returns null when the URI can't be opened or BitmapFactory can't decode the stream. The
	 * stream is closed in every case.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri) {
	    Bitmap bitmap = null;  
	    InputStream in = null;
	    try {  
	        in = baseContext.getContentResolver().openInputStream(uri);
	        bitmap = BitmapFactory.decodeStream(in);  
	    } catch (FileNotFoundException e) {  
	        e.printStackTrace();  
	        return null;  
	    } finally {
	        if(in!=null){
	            try {
	                in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return bitmap;  
	}  
	
	/**
	 * 生成圆角图片
	 * @param source
	 * @param im
	 */
	private Bitmap createRoundConerImage(Bitmap source,ImageView im) {
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        final Bitmap target = Bitmap.createBitmap(source.getWidth(),
                source.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(target);
        final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Radii of half the width and half the height give an ellipse filling the bitmap. For
        // example, a 400x300 source gets radii 200 and 150. Odd sizes round down through integer
        // division.
        canvas.drawRoundRect(rect, source.getWidth() / 2, source.getHeight() / 2,
                paint);
        // SRC_IN keeps source pixels only where the ellipse was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        // createScaledBitmap rejects a zero width or height, so an ImageView that isn't yet
        // measured would fail here.
        return Bitmap.createScaledBitmap(target, im.getWidth(),
                im.getHeight(), true);
	}
	
	@Override
	public void onSucess(ResponseInfo<String> responseInfo,int resultCode) {
		Toast.makeText(baseContext, "保存成功", Toast.LENGTH_SHORT).show();
		// The server response and the avatar flag go to DataStorer before leaving, so the next
		// screen reads updated data.
		DataStorer.getInstance().updateUserInfo(responseInfo.result,hasEditAvatar);
		back2MoreFragment();
	}

	@Override
	public void onFailure(HttpException error, String msg,int resultCode) {
		// The screen stays open with all edits still in newUserBean, so pressing save again
		// resends them.
		Toast.makeText(baseContext, "网络有问题,保存失败,请稍后再试", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Updates both the views and newUserBean, storing gender as "m" or "f", the codes
	 * loadAndShowUserInfo reads.
	 */
	public void setGender(boolean isMale){
		if(isMale){
			iv_edit_gender.setImageResource(R.drawable.male);
			tv_edit_gender_sumary.setText("纯爷们");
			newUserBean.gender="m";
		}else{
			iv_edit_gender.setImageResource(R.drawable.female);
			tv_edit_gender_sumary.setText("萌妹子");
			newUserBean.gender = "f";
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onPageEnd in onPause, timing this page under TAG.
		MobileAnalytics.onPageStart(TAG);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd(TAG);
	}
}
