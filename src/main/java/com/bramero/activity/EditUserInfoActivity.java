/*
 * Lets the user edit a profile (nickname, signature, gender, phone, address, avatar and QQ/weibo
 * binding) and posts the result to the server. initView builds the avatar file paths, and initData
 * reads a MyHomePageBean from the "home_userinfo" extra and fills the views from it and from the
 * cached UserInfo. Each edit opens another screen or dialog. Their answers come back through
 * onActivityResult, which writes them into curHomePageBean or into the phone and address text
 * views. saveEdit sends those values, plus the avatar file when hasEditAvatar is set. A successful
 * response updates the cached user info, raises refresh flags and closes the screen with result
 * 101.
 */
package com.bramero.activity;

import android.content.Context;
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.base.BaseHttpActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.GnfConstants;
import com.bramero.datahelper.UrlContants;
import com.bramero.utils.ImageManager;
import com.bramero.utils.Tools;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xk.utils.ToastUtils;
import com.selbebex.activity.edit.EditNickNameActivity;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.ui.dialog.EditUserAvatarDialog;
import com.selbebex.ui.dialog.GenderDialogActivity;
import com.selbebex.utils.Contexts;
import com.selbebex.utils.GetPictureUtil;

import im.naodong.gaonengfunaaa.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Handles every clickable row in the layout through onClick and acts as the HTTP callback target
 * for the save request.
 */
public class EditUserInfoActivity extends BaseHttpActivity implements View.OnClickListener {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_userinfo;
	}

	protected static final String TAG = "EditUserInfoActivtiy";

	/**
	 * Request codes for the avatar flow: the camera result starts a crop, PHOTO_SELECT (a gallery
	 * pick) starts a crop, and PHOTO_PICKED_WITH_DATA carries the cropped image back.
	 */
	public static final int CAMERA_WITH_DATA = 1;
	public static final int PHOTO_PICKED_WITH_DATA = 2;
	public static final int PHOTO_SELECT = 3;
	
	/**
	 * Sent as the "type" extra to EditNickNameActivity and read back in updateEditInfo to decide
	 * which field the returned value belongs to.
	 */
	public static final int EDIT_TYPE_NICKNAME = 10;
	public static final int EDIT_TYPE_QIANMING = 11;

	public static final int EDIT_TYPE_PHONE = 12;
	public static final int EDIT_TYPE_ADDRESS = 13;
	/**
	 * Has the same value as Activity.RESULT_OK and is the code the camera and crop branches of
	 * onActivityResult require.
	 */
	public static final int RESULT_OK = -1;
	
	private ImageView iv_edit_avatar;
	private TextView tv_edit_nick_name;
	private TextView tv_edit_desc_sumary;
	private ImageView iv_edit_gender;
	private TextView tv_edit_gender_sumary;
	private ImageView iv_qq_zone;
	private TextView tv_qq_zone;
	private TextView tv_sina_weibo;
	private ImageView iv_sina_weibo;
	private TextView mTvPhone;
	private TextView mTvAddress;
	
	private MyHomePageBean curHomePageBean;
	/**
	 * Stays empty unless external storage is mounted when initView runs, so the avatar paths are
	 * then rooted at the bare separator.
	 */
	private static String PHOTO_DIR = "";

	@Override
	protected void initView() {
		// Looked up first because onClick, saveEdit and both HTTP callbacks toggle this bar.
		private_user_save_image_processbar = (ProgressBar)findViewById(R.id.private_user_save_image_processbar);
		
		findViewById(R.id.rl_edit_userinfo_avatar).setOnClickListener(this);
		findViewById(R.id.rl_edit_nickname).setOnClickListener(this);
		findViewById(R.id.rl_edit_gender).setOnClickListener(this);
		findViewById(R.id.rl_edit_desc).setOnClickListener(this);
		findViewById(R.id.rl_qqzone).setOnClickListener(this);
		findViewById(R.id.rl_sina).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_navigation_save).setOnClickListener(this);
		findViewById(R.id.edit_layout_phone).setOnClickListener(this);
		findViewById(R.id.edit_layout_address).setOnClickListener(this);
		iv_edit_avatar = (ImageView)findViewById(R.id.iv_edit_avatar);
		mTvPhone = (TextView) findViewById(R.id.edit_phone);
		mTvAddress = (TextView) findViewById(R.id.edit_address);
		
		//头像路径
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			PHOTO_DIR = Environment.getExternalStorageDirectory().toString();
		}
		// Built here rather than in the field initializers, because PHOTO_DIR is only known at
		// this point. SDfile is the plain path of imageUri's file: the crop fallback decodes from
		// it, the rounded avatar is written to it and saveEdit uploads it.
		tempUri = Uri.parse("file://" + PHOTO_DIR + File.separator + tempFilename);
		imageUri = Uri.parse("file://" + PHOTO_DIR + File.separator + filename);
		SDfile = PHOTO_DIR + File.separator + filename;
	}

	@Override
	protected void initData() {	
		//默认图片
		mOptions = ImageManager.getInstance().createImageOptions(this, R.drawable.more_profile, 200, 70);
		// Apart from the avatar, phone and address views, views are looked up only when this extra
		// is present, so those view fields stay null without it.
		curHomePageBean = (MyHomePageBean)getIntent().getSerializableExtra("home_userinfo");
		if(curHomePageBean != null){
			loadAndShowUserInfo();
		}
	}

	/**
	 * 
	 * 解析并显示用户信息
	 */
	private void loadAndShowUserInfo() {
		// These views are looked up here rather than in initView, so setGender, updateEditInfo and
		// updateQQWeibo touch non-null views only after a bean extra was received.
		tv_edit_nick_name = (TextView)findViewById(R.id.tv_edit_nick_name);
		tv_edit_gender_sumary = (TextView)findViewById(R.id.tv_edit_gender_sumary);
		iv_edit_gender = (ImageView)findViewById(R.id.iv_edit_gender);
		tv_edit_desc_sumary = (TextView)findViewById(R.id.tv_edit_desc_sumary);
		iv_qq_zone = (ImageView)findViewById(R.id.iv_qq_zone);
		tv_qq_zone = (TextView)findViewById(R.id.tv_qq_zone);
		tv_sina_weibo = (TextView)findViewById(R.id.tv_sina_weibo);
		iv_sina_weibo = (ImageView)findViewById(R.id.iv_sina_weibo);
		
		//头像
		if (DataStorer.getInstance().getUserInfo() != null) {

			// The avatar comes from the cached UserInfo, not from the bean, and is shown only when
			// that cache exists.
			String avatar = DataStorer.getInstance().getUserInfo().avatar;
			String qqAvatarUrl = Tools.replaceQQHead(avatar);
			ImageManager.getInstance().display(iv_edit_avatar, qqAvatarUrl, mOptions);
		}
		
		if(curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null){
			//昵称
			if(!TextUtils.isEmpty(curHomePageBean.body.info.nickname)){
				tv_edit_nick_name.setText(curHomePageBean.body.info.nickname);
			}
			//性别
			if("m".equals(curHomePageBean.body.info.gender)){
				tv_edit_gender_sumary.setText("纯爷们");
				iv_edit_gender.setImageResource(R.drawable.male);
			}
			else{
				tv_edit_gender_sumary.setText("萌妹子");
				iv_edit_gender.setImageResource(R.drawable.female);
			}
			
			//签名
			if("".equals(curHomePageBean.body.info.description)){
				tv_edit_desc_sumary.setText("骚年看你骨骼惊奇，跟我签订契约吧！");
			}else{
				tv_edit_desc_sumary.setText(curHomePageBean.body.info.description);
			}
			
			//QQ, weibo
			setQQandSinaUI();
		}
	}
	
	/**
	 * Also fills the phone and address views from the cached UserInfo. Only non-empty values
	 * replace what the layout shows, and QQ/weibo state comes from the cache here but from the
	 * bean after a bind result.
	 */
	private void setQQandSinaUI() {
		
		UserInfo userInfo = DataStorer.getInstance().getUserInfo();
		if (userInfo != null) {
			
			String phone = userInfo.phone;
			if (!TextUtils.isEmpty(phone)) {
				mTvPhone.setText(phone);
			}
			
			String address = userInfo.address;
			if (!TextUtils.isEmpty(address)) {
				mTvAddress.setText(address);
			}
			
			updateQQWeibo(userInfo.qq, userInfo.weibo);
		}
	}
	
	private void updateQQWeibo(String qq, String weibo) {
		
		// For each account an empty or null value shows the text view and hides the icon, and a
		// non-empty value does the reverse.
		if (TextUtils.isEmpty(qq)) {
			iv_qq_zone.setVisibility(View.GONE);
			tv_qq_zone.setVisibility(View.VISIBLE);
		} else {
			iv_qq_zone.setVisibility(View.VISIBLE);
			tv_qq_zone.setVisibility(View.GONE);
		}
		
		if (TextUtils.isEmpty(weibo)) {
			iv_sina_weibo.setVisibility(View.GONE);
			tv_sina_weibo.setVisibility(View.VISIBLE);
		} else {
			iv_sina_weibo.setVisibility(View.VISIBLE);
			tv_sina_weibo.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_navigation_save:
			// The bar is shown before saving. saveEdit hides it itself when there is no bean;
			// otherwise one of the HTTP callbacks hides it.
			private_user_save_image_processbar.setVisibility(View.VISIBLE);
			//保存编辑
			saveEdit();
			break;
		case R.id.iv_back:
			
			// Passes false, so no result 101 is set and the caller sees nothing changed.
			finishCurrentActivity(false);
			break;
		case R.id.rl_edit_userinfo_avatar:
			//编辑头像
			showEditAvatar();
			break;
		case R.id.rl_edit_nickname:
			//编辑昵称
			showEditNickName();
			break;
		case R.id.rl_edit_gender:
			//编辑性别
			showEditGender();
			break;
		case R.id.rl_edit_desc:
			//编辑简介
			showEditDesc();
			break;
		case R.id.edit_layout_phone:
			//编辑手机号
			goEditPhoneView();
			break;
		case R.id.edit_layout_address:
			//编辑地址
			goEditAddressView();
			break;
		case R.id.rl_qqzone:
			//QQ
			startBoundIntent(this, BindAccountActivity.class, "qq", "submit_qq", "绑定QQ空间");
			break;
		case R.id.rl_sina:
			//微博
			startBoundIntent(this, BindAccountActivity.class, "weibo", "submit_weibo", "绑定新浪微博");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 手机号
	 */
	private void goEditPhoneView() {
		
		UserInfo userInfo = DataStorer.getInstance().getUserInfo();
		
		Intent intent = null;
		// Reuses the nickname editor with type 12 and a maximum length of 11; the edited value
		// returns under the "phone" extra.
		intent = new Intent(this, EditNickNameActivity.class);
		if (userInfo != null) {
			intent.putExtra("phone", userInfo.phone);
		}
		intent.putExtra("title", "修改手机号");
		intent.putExtra("type", EDIT_TYPE_PHONE);
		intent.putExtra("length", 11);
		startActivityForResult(intent, GnfConstants.CODE_REQUEST_EIDTINFO);
	}
	
	/**
	 * 地址
	 */
	private void goEditAddressView() {
		
		UserInfo userInfo = DataStorer.getInstance().getUserInfo();
		
		Intent intent = null;
		intent = new Intent(this, EditNickNameActivity.class);
		if (userInfo != null) {
			// The current address goes out under the "phone" extra key, while updateEditInfo reads
			// the edited value back under "address".
			intent.putExtra("phone", userInfo.address);
		}
		intent.putExtra("title", "修改地址");
		intent.putExtra("type", EDIT_TYPE_ADDRESS);
		intent.putExtra("length", 200);
		startActivityForResult(intent, GnfConstants.CODE_REQUEST_EIDTINFO);
	}
	
	/**
	 * The bind screen's answer arrives as CODE_REQUEST_BIND in onActivityResult, which reads the
	 * "qq" or "weibo" extra from it.
	 */
	private void startBoundIntent(Context context, Class<?> classActivity, String boundName, String event, String title) {
		
		Intent intent = new Intent(context, classActivity);
		intent.putExtra("bind", boundName);
		intent.putExtra("event", event);
		intent.putExtra("title", title);
		startActivityForResult(intent, GnfConstants.CODE_REQUEST_BIND);
		overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}
	
	/**
	 * 
	 * 结束当前界面
	 */
	private void finishCurrentActivity(boolean updateInfo){
		
		// Result 101 is set only from onHttpSuccess, so the caller can tell that a save went
		// through.
		if(updateInfo){
			setResult(101, null);
		}
		finish();
		overridePendingTransition(0, R.anim.activity_come_out);
	}
	
	private String filename = "avatar.jpg";
	private String tempFilename = "avatartemp.jpg";
	private String SDfile = PHOTO_DIR + File.separator + filename;
	private boolean hasEditAvatar = false;
	/**
	 * Command id given to onHttpPost; it comes back as nCommand in the HTTP callbacks.
	 */
	private static int EditerUer_RESULT_CODE = 1;
	/**
	 * 
	 * 保存编辑
	 */
	private void saveEdit(){
		
		// Nickname, description and gender come from the bean, while phone and address are read
		// from the text views, because updateEditInfo stores those two edits only in the views.
		if(curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null){
			//保存用户信息
			RequestParams params = new RequestParams();
			params.addBodyParameter("nickname", curHomePageBean.body.info.nickname);
			params.addBodyParameter("description", curHomePageBean.body.info.description);
			params.addBodyParameter("gender", curHomePageBean.body.info.gender);
			params.addBodyParameter("phone", mTvPhone.getText().toString());
			params.addBodyParameter("address", mTvAddress.getText().toString());
			if(hasEditAvatar){
				//用户修改了头像
				params.addBodyParameter("avatar", new File(SDfile));
			}
			onHttpPost(UrlContants.getUpdateUserInfo(), params, EditerUer_RESULT_CODE);
		} else {
			private_user_save_image_processbar.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 
	 * 显示签字
	 */
	private void showEditDesc(){
		
		if(curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null){
			Intent intent = new Intent(EditUserInfoActivity.this, EditNickNameActivity.class);
			// An empty description sends the placeholder text as "desc", so the editor opens
			// pre-filled with it. The signature is limited to 30 characters.
			if("".equals(curHomePageBean.body.info.description)){
				intent.putExtra("desc", "骚年看你骨骼惊奇，跟我签订契约吧！");
			}else{
				intent.putExtra("desc", curHomePageBean.body.info.description);
			}
			intent.putExtra("title", "签名");
			intent.putExtra("type", EDIT_TYPE_QIANMING);
			intent.putExtra("length", 30);
			startActivityForResult(intent, GnfConstants.CODE_REQUEST_EIDTINFO);
		}else{
			ToastUtils.toastShort(this, "获取描述信息为空 联系管理员");
		}
	}
	
	/**
	 * 
	 * 显示编辑性别
	 */
	private void showEditGender() {

		WindowManager wm = getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		GenderDialogActivity dialog = new GenderDialogActivity(this);
		dialog.showDialog(this);
	}
	
	/**
	 * 
	 * 性别选择
	 */
	public void setGender(boolean isMale){
		
		// Writes "m" or "f" into the bean, which saveEdit then sends. It does nothing without a
		// bean, which also keeps it away from the unset gender views.
		if(curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null){
			
			if(isMale){
				iv_edit_gender.setImageResource(R.drawable.male);
				tv_edit_gender_sumary.setText("纯爷们");
				curHomePageBean.body.info.gender = "m";
			}else{
				iv_edit_gender.setImageResource(R.drawable.female);
				tv_edit_gender_sumary.setText("萌妹子");
				curHomePageBean.body.info.gender = "f";
			}
			
		}
	}
	
	/**
	 * 
	 * 编辑昵称
	 */
	private void showEditNickName(){
		
		//将昵称编辑到编辑昵称界面
		Intent intent = new Intent(EditUserInfoActivity.this, EditNickNameActivity.class);
		if(curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null){
			// Unlike the other editors, no "length" extra is sent for the nickname.
			intent.putExtra("nickname", curHomePageBean.body.info.nickname);
			intent.putExtra("title", "修改昵称");
			intent.putExtra("type", EDIT_TYPE_NICKNAME);
			startActivityForResult(intent, GnfConstants.CODE_REQUEST_EIDTINFO);
		}
		else {
			ToastUtils.toastShort(this, "数据为null");
		}
		
	}
	
	public static final int TYPE_QQ = 1;
	public static final int TYPE_SINA = 2;
	
	private Uri tempUri = null;
	private Uri imageUri = null;
	private ProgressBar private_user_save_image_processbar;
	
	private void showEditAvatar() {

		EditUserAvatarDialog dialog = new EditUserAvatarDialog(this);
		// Both URIs go to the dialog, and the chosen photo comes back through onActivityResult.
		dialog.showDialog(this, tempUri, imageUri);
	}
	
	/**
	 * 根据返回的type信息，更新编辑后的数据
	 * 
	 * @param data
	 */
	private void updateEditInfo(Intent data) {
		// A missing type defaults to 0, which matches no branch. The nickname branch needs a bean
		// and views already set up, because it writes to both without a null check.
		int type = data.getIntExtra("type", 0);
		if (type == EDIT_TYPE_NICKNAME) {
			String nickname = data.getStringExtra("nickname");
			tv_edit_nick_name.setText(nickname);
			curHomePageBean.body.info.nickname = nickname;
		} else if (type == EDIT_TYPE_QIANMING) {
			String desc = data.getStringExtra("desc");
			tv_edit_desc_sumary.setText(desc);
			curHomePageBean.body.info.description = desc;
		} else if (type == EDIT_TYPE_PHONE) {
			
			String phone = data.getStringExtra("phone");
			mTvPhone.setText(phone);
		} else if (type == EDIT_TYPE_ADDRESS) {
			
			String address = data.getStringExtra("address");
			mTvAddress.setText(address);
		}
	}
	
	/**
	 * 回调返回
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// The edit and bind requests are checked first. PHOTO_SELECT is handled whatever the
		// result code, as long as data is present. Only the last branch requires RESULT_OK, and it
		// covers both camera and crop results.
		if (requestCode == GnfConstants.CODE_REQUEST_EIDTINFO) {
			if (resultCode == GnfConstants.CODE_RESULT_EDITINFO) {
				updateEditInfo(data);
			}
		} else if (requestCode == GnfConstants.CODE_REQUEST_BIND) {
			
			// A returned "qq" value takes precedence; "weibo" is read only when "qq" is absent.
			// Both icons are then refreshed from the bean.
			if (resultCode == GnfConstants.CODE_RESULT_BIND && curHomePageBean != null && curHomePageBean.body != null && curHomePageBean.body.info != null) {
				String qq = data.getStringExtra("qq");
				if (qq == null) {
					String weibo = data.getStringExtra("weibo");
					if (weibo != null) {
						curHomePageBean.body.info.weibo = weibo;
					}
				}
				else {
					curHomePageBean.body.info.qq = qq;
				}
				updateQQWeibo(curHomePageBean.body.info.qq, curHomePageBean.body.info.weibo);
			}//绑定成功
		} else if ( PHOTO_SELECT == requestCode && data != null) {

			Uri mImageCaptureUri = data.getData();
			// Asks the crop activity for a square 1:1 selection scaled to 120x120 and returned
			// inline, so the bitmap arrives in the "data" extra of the PHOTO_PICKED_WITH_DATA
			// result.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(mImageCaptureUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 120);
			intent.putExtra("outputY", 120);
			intent.putExtra("return-data", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);

		} else if (resultCode == RESULT_OK) {
			
			// From here on, the photo is treated as changed, so saveEdit attaches the avatar file
			// unless the cropped image then fails to decode.
			hasEditAvatar = true;
			
			if (requestCode == CAMERA_WITH_DATA) {
				//拍照
				// 裁剪拍照得到的图片
				startActivityForResult(GetPictureUtil.cropImage(EditUserInfoActivity.this, imageUri, tempUri), PHOTO_PICKED_WITH_DATA);
			} else if(requestCode == PHOTO_PICKED_WITH_DATA){
				
				// Returning here leaves hasEditAvatar true.
				if(data == null || data.getExtras() == null)
					return;
				
				// The inline crop bitmap is preferred; if it is absent, the file behind imageUri
				// is decoded instead.
				Bitmap bitmap = (Bitmap) data.getExtras().getParcelable("data");
				if(bitmap == null){
					
					bitmap = decodeUriAsBitmap(imageUri);
					if(bitmap == null){
						hasEditAvatar = false;
						return;
					}
				}
				
				//长宽是截取的图片的大小
				bitmap = createRoundConerImage(bitmap, iv_edit_avatar);
				if(curHomePageBean == null || curHomePageBean.body == null || curHomePageBean.body.info == null)
					;
				else{
					// The bean now points at the local file path rather than a server URL.
					curHomePageBean.body.info.avatar = SDfile;
				}
				iv_edit_avatar.setImageBitmap(bitmap);
				
				FileOutputStream b = null;
				try {
					// Overwrites SDfile with the rounded bitmap as JPEG at quality 100; this file
					// is what saveEdit uploads.
					b = new FileOutputStream(SDfile);
					if (bitmap != null)
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100, b);// 把数据写入文件
					else {

						Toast.makeText(EditUserInfoActivity.this, "获取裁剪过后的数据失败", Toast.LENGTH_SHORT).show();
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// Clearing the flag keeps saveEdit from attaching a file that could not be
					// written.
					hasEditAvatar = false;
				}
				finally{
					
					try {
						if(b != null)
							b.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
	/**
	 * Opens the URI through the content resolver and decodes it at full size. It returns null when
	 * the file is missing or the stream cannot be decoded, and it always closes the stream.
	 */
	private Bitmap decodeUriAsBitmap(Uri uri){
        Bitmap bitmap = null;
        InputStream in = null;
        try {
                in = getContentResolver().openInputStream(uri);
                bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
        } finally {
                if (in != null) {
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
	 * 
	 * 将图片转换为圆角
	 * @param source
	 * @param image
	 * @return
	 */
	private Bitmap createRoundConerImage(Bitmap source, ImageView image) {

		final Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		final Bitmap target = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
				Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(target);
		final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
		// The corner radii are half the width and height, so the shape becomes an ellipse; for a
		// 120x120 crop that is a circle with a 60 px radius.
		canvas.drawRoundRect(rect, source.getWidth() / 2, source.getHeight() / 2, paint);
		// SRC_IN keeps source pixels only where the shape was drawn, leaving the corners
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(source, 0, 0, paint);
		
		Bitmap roundedDrawable = Bitmap.createScaledBitmap(target,image.getWidth()
				, image.getHeight(), true);
		return roundedDrawable;
	}

	private DisplayImageOptions mOptions;

	@Override
	protected boolean onHttpSuccess(String result, int nCommand) {
		
		ToastUtils.toastShort(this, "保存成功");
		
		//修改userinfo到缓存
		DataStorer.getInstance().updateUserInfo(result, hasEditAvatar);
		
		//标记需要刷新
		Contexts.myPrivateHomeActorFrush = true;
		Contexts.myHomePageActoerFrush = true;
		private_user_save_image_processbar.setVisibility(View.GONE);
		finishCurrentActivity(true);
		return true;
	}

	@Override
	protected boolean onHttpFailure(HttpException error, String msg, int nCommand) {
		
		// The screen stays open after a failure, so the user can press save again.
		private_user_save_image_processbar.setVisibility(View.GONE);
		System.out.println(msg);
		ToastUtils.toastShort(this, "网络有问题,保存失败,请稍后再试");
		return true;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobileAnalytics.onPageStart("EditUserInfoActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobileAnalytics.onPageEnd("EditUserInfoActivity");
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		// 返回键监听
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			this.overridePendingTransition(0, R.anim.activity_come_out);
			break;
		}

		// Returns true for every key, so all key-up events are consumed. Back closes the screen
		// without setting result 101, the same as the back icon.
		return true;
	}
}
