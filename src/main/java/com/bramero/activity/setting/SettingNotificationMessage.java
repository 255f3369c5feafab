/*
 * Settings screen for two push switches: replies to uploaded content and replies to comments. The
 * flags start from the "setting_notification" preferences (default on) so the icons can be drawn
 * at once, and a GET then asks the server for the current values. When that reply arrives,
 * onSucess overwrites each flag, its preference and its icon wherever the server says "0" or "1".
 * A tap flips a switch locally and POSTs it; XHttpUtils reports back through onFailure or onSucess
 * with the request code it was given, and a failure undoes the flip. Flags, preferences and icons
 * are kept in step throughout, and initView redraws the icons from the flags.
 */
package com.bramero.activity.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.SettingSwitchInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xk.utils.DataSharedPreferences;
import com.selbebex.http.XHttpUtils;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.HashMap;

/**
 * 推送通知设置界面
 */
public class SettingNotificationMessage extends Activity implements View.OnClickListener, XHttpUtils.HttpConnURLListener {
	@ViewInject(R.id.iv_back_image)
	private ImageView iv_back_image;

	@ViewInject(R.id.tv_activity_title)
	private TextView tv_activity_title;

	@ViewInject(R.id.iv_reply_upload_content_forward)
	private ImageView iv_reply_upload_content_forward;

	@ViewInject(R.id.iv_reply_comment_forward)
	private ImageView iv_reply_comment_forward;

	@ViewInject(R.id.iv_exciting_content_ecommended_forward)
	private ImageView iv_exciting_content_ecommended_forward;

	/**
	 * In-memory mirror of the stored preferences; true means the notification is on and the open
	 * icon is shown.
	 */
	private boolean reply_upload_status;
	private boolean reply_comment_status;
	private boolean recommend_status;
	private DataSharedPreferences sp;

	/**
	 * Request codes handed to XHttpUtils and returned unchanged in the callbacks.
	 */
	private int URL_QUERY_SETTING_SWITCH = 1001;
	private int URL_SET_SETTING_SWITCH = 1002;
	private int URL_SET_COMMENT_SWITCH = 1003;
	/**
	 * The server exchanges status as the strings "0" and "1", built and compared as ""+STATUS_*.
	 */
	private int STATUS_CLOSE = 0;
	private int STATUS_OPEN = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_notification_message);
		// Fills the @ViewInject fields, so it must run after setContentView and before any of
		// those views is used.
		ViewUtils.inject(this);
		// Cached values are shown until the server query answers.
		sp = new DataSharedPreferences(this, "setting_notification");
		reply_upload_status = sp.getBoolean("reply_upload_status", true);
		reply_comment_status = sp.getBoolean("reply_comment_status", true);

		querySwitchStatusFromNet();

		iv_reply_upload_content_forward.setOnClickListener(this);
		iv_reply_comment_forward.setOnClickListener(this);
		iv_back_image.setOnClickListener(this);

		tv_activity_title.setText("消息通知");
		initView();
	}

	/**
	 * 请求网络切换接口
	 */
	private void querySwitchStatusFromNet(){
		// Codes 1001 to 1003 are passed back in the callbacks and are how onSucess tells the
		// query reply from a set reply.
		onHttpGet("http://v10.api.example/user/switch",URL_QUERY_SETTING_SWITCH);
	}
	/**
	 * 初始化UI状态信息
	 */
	private void initView() {
		if (reply_upload_status) {
			iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_open);
		} else {
			iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_close);
		}
		if (reply_comment_status) {
			iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_open);
		} else {
			iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_close);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back_image:
			finish();
			break;
		// 接收上传内容得到的回复
		case R.id.iv_reply_upload_content_forward:
			// Each tap flips the local flag, the stored value and the icon before the request is
			// sent. A successful POST reply does not change them; a failed one flips them back.
			if (reply_upload_status) {
				reply_upload_status = false;
				sp.putBoolean("reply_upload_status", false);
				iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_close);
				RequestParams params = new RequestParams();
				// "name" picks which switch the server changes; it matches the field onSucess
				// reads back for this row.
				params.addBodyParameter("name", "publish_receive_comment");
				params.addBodyParameter("status",""+STATUS_CLOSE);
				onHttpPost("http://v10.api.example/user/switch",params,URL_SET_SETTING_SWITCH);

				HashMap<String,String>map = new HashMap<>();
				map.put("isOpen","off");
				MobileAnalytics.onEvent(this,"SettingReceiveUploadReplies",map);
			} else {
                reply_upload_status = true;
				sp.putBoolean("reply_upload_status", true);
				iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_open);
				RequestParams params = new RequestParams();
				params.addBodyParameter("name", "publish_receive_comment");
				params.addBodyParameter("status",""+STATUS_OPEN);
				onHttpPost("http://v10.api.example/user/switch",params,URL_SET_SETTING_SWITCH);
				HashMap<String,String>map = new HashMap<>();
				map.put("isOpen","on");
				MobileAnalytics.onEvent(this,"SettingReceiveUploadReplies",map);
			}

			break;
		// 是否接受评论回复内容
		case R.id.iv_reply_comment_forward:
			if (reply_comment_status) {
				reply_comment_status = false;
				sp.putBoolean("reply_comment_status", false);
				iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_close);
				RequestParams params = new RequestParams();
				// This row's server name is comment_receive_reply, the field onSucess maps to
				// reply_comment_status.
				params.addBodyParameter("name", "comment_receive_reply");
				params.addBodyParameter("status",""+STATUS_CLOSE);
				onHttpPost("http://v10.api.example/user/switch",params,URL_SET_COMMENT_SWITCH);

				HashMap<String,String>map = new HashMap<>();
				map.put("isOpen","off");
				MobileAnalytics.onEvent(this,"SettingReceiveCommentReplies",map);
			} else {
				reply_comment_status = true;
				sp.putBoolean("reply_comment_status", true);
				iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_open);
				RequestParams params = new RequestParams();
				params.addBodyParameter("name", "comment_receive_reply");
				params.addBodyParameter("status",""+STATUS_OPEN);
				onHttpPost("http://v10.api.example/user/switch",params,URL_SET_COMMENT_SWITCH);

				HashMap<String,String>map = new HashMap<>();
				map.put("isOpen","on");
				MobileAnalytics.onEvent(this,"SettingReceiveCommentReplies",map);
			}
			break;

		}
	}

	/**
	 * The code is echoed into onSucess or onFailure so one listener can tell the requests apart.
	 */
	public void onHttpGet(String url,int resultCode){
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,url,this,resultCode);
	}
	public void onHttpPost(String url,RequestParams params,int resultCode){
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,url,this,params,resultCode);
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		// Undoes the optimistic flip: turning upload replies off (true to false) and then failing
		// sets it back to true and redraws. A failed query (1001) changes nothing, so cached
		// values stay.
		if(resultCode==URL_SET_SETTING_SWITCH){
			reply_upload_status = !reply_upload_status;
			sp.putBoolean("reply_upload_status", reply_upload_status);
			initView();
		}else if(resultCode==URL_SET_COMMENT_SWITCH){
			reply_comment_status = !reply_comment_status;
			sp.putBoolean("reply_comment_status", reply_comment_status);
			initView();
		}
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int resultCode) {
		if(resultCode==URL_QUERY_SETTING_SWITCH){
			SettingSwitchInfo settingSwitchInfo = JsonPaser.paser(responseInfo.result,SettingSwitchInfo.class);
			if(settingSwitchInfo!=null){
				// A value other than "0" or "1", including null, leaves that flag, its preference
				// and its icon untouched.
				String comment_receive_reply = settingSwitchInfo.body.comment_receive_reply;
				String publish_receive_comment = settingSwitchInfo.body.publish_receive_comment;
				if((""+STATUS_CLOSE).equals(comment_receive_reply)){
					reply_comment_status =  false;
					sp.putBoolean("reply_comment_status", reply_comment_status);
					iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_close);
				}else if((""+STATUS_OPEN).equals(comment_receive_reply)){
					reply_comment_status =  true;
					sp.putBoolean("reply_comment_status",reply_comment_status);
					iv_reply_comment_forward.setImageResource(R.drawable.setting_notification_mesg_open);
				}
				if((""+STATUS_CLOSE).equals(publish_receive_comment)){
					reply_upload_status =  false;
					sp.putBoolean("reply_upload_status", reply_upload_status);
					iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_close);

				}else if((""+STATUS_OPEN).equals(publish_receive_comment)){
					// Writes only when the flag is off; when it is already on, the stored value
					// and icon already match.
					if(!reply_upload_status){
						reply_upload_status =  true;
						sp.putBoolean("reply_upload_status", reply_upload_status);
						iv_reply_upload_content_forward.setImageResource(R.drawable.setting_notification_mesg_open);

					}
				}
			}

		}else if(resultCode==URL_SET_SETTING_SWITCH){

		}
	}
}
