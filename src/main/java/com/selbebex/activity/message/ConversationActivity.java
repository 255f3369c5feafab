/*
 * Shows one chat conversation identified by a message-pool id: it loads the messages, polls for
 * new ones, sends replies and switches blocking of the other user on or off. On creation it reads
 * the pool, name and target uid from the intent extras and wires the views. It then either builds
 * an empty local conversation, when opened with the home-screen flag, or requests the conversation
 * detail. Each network request carries a request code, and onSucess routes the reply to a parser
 * by that code. Once the first page is shown, a timer polls a heartbeat URL every ten seconds, and
 * a heartbeat that names this pool reloads the whole list. Sent messages are appended locally
 * right after posting, and finishActivity decides whether the message list screen must be told
 * about the last message before closing.
 */
package com.selbebex.activity.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.XKSplashActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.UserInfo;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.bramero.widget.InputView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.selbebex.MyApplication;
import com.selbebex.adapter.ChatMsgAdapter;
import com.selbebex.domain.chat.ConversationDetailBean;
import com.selbebex.domain.chat.MsgContentBean;
import com.selbebex.domain.chat.MsgHeartBean;
import com.selbebex.domain.chat.MsgUserInfoBean;
import com.selbebex.fragment.MessageFragment;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.xlist.XListView;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own HTTP callback, click listener, pull-to-refresh listener and input-box listener,
 * so every reply and event in this screen arrives at one of the methods below.
 */
public class ConversationActivity extends Activity implements XHttpUtils.HttpConnURLListener,View.OnClickListener,XListView.IXListViewListener,InputView.OnInputListener{
	private AlertDialog alertDialog;
	private ChatMsgAdapter adapter;
	private TextView tv_conver_title;
	private ImageView iv_conver_more;
	private LinearLayout lv_conver_content;
	private ImageView iv_navi_dot1;
	private ImageView iv_navi_dot2;
	private ImageView iv_navi_dot3;
	private RelativeLayout sv_float_layer;
	private int rl_input_mainHeight;
	private int lv_conver_contentHeight;
	private TranslateAnimation anim_main_down;
	private TranslateAnimation anim_main_up;
	private TranslateAnimation lv_conver_content_up;
	private TranslateAnimation lv_conver_content_down;
	private TranslateAnimation anim_show;
	private TranslateAnimation anim_gone;
	/**
	 * Holds only the empty placeholder conversation built in initData for the home-screen case;
	 * the parsing methods use their own local variable of the same name.
	 */
	private ConversationDetailBean converBean;
	/**
	 * Compared against the heartbeat's pool field, and replaced by onNewIntent when a different
	 * pool arrives.
	 */
	private String pool;//消息池id
	private int mfrom;
	private XListView lv_convers;
	private final String TAG = "ConversationActivity";
	/**
	 * Request codes passed with each call and handed back to onSucess, which switches on them, so
	 * they must stay distinct; replies for CODE_SEND_MSG and CODE_CLEAR_HEART reach the default
	 * branch.
	 */
	private final int CODE_FIRST_GET = 1;
	private final int CODE_SEND_MSG = 2;
	private final int CODE_GET_MORE = 3;
	private final int CODE_SHIELD = 4;
	private final int CODE_SHIELD_STATUS = 5;
	private final int CODE_HEART= 6;
	private final int CODE_NEW_MSG = 7;
	private final int CODE_CLEAR_HEART = 8;
	private final int CODE_NEW_USER = 9;
	private boolean isFromNoti = false; 
	private boolean isShiwld = false;
	private boolean isKeyBoardShow = false;
	public boolean isFromActivityMyHome = false;
	/**
	 * Values 1 to 4 make the back key simply finish; any other value reopens the app through the
	 * splash screen first.
	 */
	private int activityStackInfo = 0;
	private int myUid;
	private boolean isRefreshMsgList = false;
	private String title;
	private String target_uid;
	/**
	 * Seconds since the epoch, the same unit as create_at, compared with adapter.getLastTime() in
	 * finishActivity.
	 */
	private long openTime = 0;
	private Timer timer;
	private TimerTask timerTask;
	private InputView mInputView = null;
	String sendMsgUrl = UrlContants.getSendMsgUrl();
	/**
	 * Send-throttle state: the number of sends in the current window and the time in milliseconds
	 * of the window's first send.
	 */
	private int MsgCounter = 0;
	private long FirstMsgTime = 0;
	private int screenHeight;
	/**
	 * Reset to 2 whenever the list is reloaded and incremented after each older page arrives.
	 */
	private int page = 2;//网络请求的页码记录
	private boolean isfromMessageFragment;
	private int widgetHeight;
	/**
	 * Latest loaded messages in oldest-first order; updateListMsg reads the create_at of its last
	 * element.
	 */
	ArrayList<MsgContentBean> msglist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_conversation);
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Order matters: the title read here is shown by initComponent, and initData needs
		// lv_convers, which initComponent finds.
		getIntentData();
		initComponent();
		initData();
	}
	
	/**
	 * 通过url获取最新的消息数
	 */
	private void isHasNewMsg(){
		// Called from the Timer thread; the reply is handled by resolveHeart through CODE_HEART.
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getMsgHeart(), this, CODE_HEART);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String tempPool = intent.getExtras().getString("pool");
		// Only a different pool triggers a reload; the title is blanked until the CODE_NEW_USER
		// reply sets it to the other user's nickname.
		if(!pool.equals(tempPool)){
			isRefreshMsgList = true;
			tv_conver_title.setText("");
			pool = tempPool;
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,UrlContants.getConverDetail(tempPool,null,0),this,CODE_NEW_USER);
		}
	}
	
	/**
	 * 接收上一个activity传递过来的数据
	 */ 
	private void getIntentData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		pool = bundle.getString("pool");
		mfrom = bundle.getInt("from");
		// flag is true when the pool extra is empty; a non-empty pool coming from anywhere but the
		// message list is treated as a notification entry.
		boolean flag = pool.equals("");
		if(!flag){
		    title=bundle.getString("name");
			target_uid=bundle.getString("target_uid");
			isfromMessageFragment = bundle.getBoolean("isfromMessageFragment",false);
			if(!isfromMessageFragment){//不是通过消息界面
				isFromNoti = true;
				activityStackInfo=bundle.getInt("activityStackInfo");
			}
		}else{
			pool = bundle.getString("pool");
			title=bundle.getString("name");
			target_uid=bundle.getString("target_uid");
			isFromActivityMyHome = intent.getBooleanExtra("isFromActivityMyHome", false);
			// With the home-screen flag set, the shared user_login_in_msg flag is raised at once.
			if(isFromActivityMyHome){
				MyApplication.user_login_in_msg = true;
			}
		}
		
	}

	

	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAnalytics.onPageStart("ConversationActivity");
		MobileAnalytics.onResume(this);
		//输入框点击时候的动画集合
		anim_main_down = new TranslateAnimation(0, 0, screenHeight-rl_input_mainHeight-widgetHeight, screenHeight-rl_input_mainHeight);
		anim_main_up = new TranslateAnimation(0, 0, screenHeight-rl_input_mainHeight, screenHeight-rl_input_mainHeight-widgetHeight);
		anim_main_up.setDuration(100);
		anim_main_down.setDuration(100);
		lv_conver_content_up = new TranslateAnimation(0, 0, screenHeight-lv_conver_contentHeight, screenHeight-lv_conver_contentHeight-widgetHeight);
		lv_conver_content_down = new TranslateAnimation(0, 0, screenHeight-lv_conver_contentHeight-widgetHeight, screenHeight-lv_conver_contentHeight);
		lv_conver_content_up.setDuration(500);
		lv_conver_content_down.setDuration(100);
	}

	
	
	/**
	 * 数据初始化
	 */
	private void initData() {
		openTime = System.currentTimeMillis()/1000;
		
		//获取用户自身的uid
		UserInfo user = DataStorer.getInstance().getUserInfo();
		// myUid stays 0 when no user info is stored, and locally added messages then carry uid
		// "0".
		if(user!=null)
		myUid = user.uid;
		
		// The home-screen case builds an empty conversation with blank user info instead of asking
		// the server, so the list starts empty.
		if(isFromActivityMyHome){
			converBean = new ConversationDetailBean();
			converBean.body = new ConversationDetailBean().new MsgWithSomeoneBean();
			converBean.body.userInfo = new MsgUserInfoBean();
			converBean.body.targetUserInfo = new MsgUserInfoBean();
			converBean.body.list = new ArrayList<MsgContentBean>();
			adapter = new ChatMsgAdapter(converBean, this);
			lv_convers.setAdapter(adapter);
			lv_convers.setSelection(converBean.body.list.size()-1);
		}else{
			String converUrl = UrlContants.getConverDetail(pool,null,0);
			// The first page is requested with no time marker; its reply goes to
			// resolveSetAdapter, which also starts the polling timer.
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, converUrl, this, CODE_FIRST_GET);
		}
	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		mInputView = (InputView)findViewById(R.id.details_input);
		mInputView.isMessageUiUsed();
		// Send-only mode with this activity as listener, so the input's send button reaches
		// sendMsg2Friend through onSendClick.
		mInputView.setOnlySendMode(true);
		mInputView.setInputListener(this);

		ImageView iv_conver_back = (ImageView)findViewById(R.id.iv_conver_back);
		tv_conver_title = (TextView)findViewById(R.id.tv_conver_title);
		iv_conver_more = (ImageView)findViewById(R.id.iv_conver_more);
		lv_convers = (XListView)findViewById(R.id.lv_convers);
		lv_conver_content = (LinearLayout)findViewById(R.id.lv_conver_content);
		sv_float_layer = (RelativeLayout)findViewById(R.id.sv_float_layer);
		// Pulling down loads older messages through onRefresh; loading at the bottom is off.
		lv_convers.setPullRefreshEnable(true);
		lv_convers.setPullLoadEnable(false);
		lv_convers.setXListViewListener(this);
		iv_navi_dot1 = (ImageView)findViewById(R.id.iv_navi_dot1);
		iv_navi_dot2 = (ImageView)findViewById(R.id.iv_navi_dot2);
		iv_navi_dot3 = (ImageView)findViewById(R.id.iv_navi_dot3);
		
		//去除listview的分割线
		lv_convers.setDividerHeight(0);
		//设置聊天的名字
		tv_conver_title.setText(title);
		
		/**获取组件的高度**/
		ViewTreeObserver observer3 = lv_conver_content.getViewTreeObserver();
		// The listener is never removed, so the height is recorded before every frame; returning
		// true lets each draw go ahead.
		observer3.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener(){
			@Override
			public boolean onPreDraw() {
				lv_conver_contentHeight = lv_conver_content.getMeasuredHeight();
				return true;
			}
		});
		
		//事件添加
		iv_conver_back.setOnClickListener(this);
		iv_conver_more.setOnClickListener(this);
		
		// The float layer covers the content while the keyboard is up; tapping it hides the
		// keyboard.
		sv_float_layer.setOnClickListener(this);
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
		switch (ResultCode) {
		case CODE_FIRST_GET://第一次进入页面的网络回调
			resolveSetAdapter(responseInfo.result);	
			break;
		case CODE_GET_MORE://获取更多历史消息
			resolveMoreMsgs(responseInfo.result);
			break;
		case CODE_SHIELD://屏蔽用户消息网络请求的回调
			// The flag flips only after the server accepts the request, so the dialog's next label
			// and remove parameter follow the server's state.
			isShiwld = !isShiwld;
			break;
		case CODE_SHIELD_STATUS://屏蔽状态结果返回
			resolveSheildStatus(responseInfo.result);
			break;
		case CODE_HEART://有没有新消息的回调
			resolveHeart(responseInfo.result);
			break;
		case CODE_NEW_MSG:{//有新消息的回调情况
			// Any exception from resetMainAdapter, such as a reply without a body, is dropped and
			// the current list stays.
			try {
				resetMainAdapter(responseInfo.result);
			} catch (Exception e) {
			}
			break;
		}
		case CODE_NEW_USER:{
			resolveNewUserMsg(responseInfo.result);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 处理新回话的界面更新
	 * @param result
	 */
	private void resolveNewUserMsg(String result) {
		try {
			// If parsing fails, resetMainAdapter throws before returning, and the title stays
			// blank.
			String name = resetMainAdapter(result);
			tv_conver_title.setText(name);
		} catch (Exception e) {
		}
	}

	/**
	 * 轮询获取心跳包，每10秒一次
	 */
	private void startTimer() {
		// The task runs on the Timer's own background thread, first with no delay and then every
		// 10000 ms, and each run only issues a heartbeat request.
		timerTask = new TimerTask() {
			@Override 
			public void run() {
				System.out.println("timer已经启动起来了");
				isHasNewMsg();
			}
		};
		timer = new Timer();
		timer.schedule(timerTask, 0,10000);
	}
	
	
	

	
	/**
	 * 重新设置adapter，主要用于收到对方回复的时候做界面更新
	 * @param result
	 */
	private String resetMainAdapter(String result) {
		ConversationDetailBean converBean = JsonPaser.paser(result, ConversationDetailBean.class);
		try {
			MobileAnalytics.onEvent(this, "ReceiveMessage");
			// Marking the list as refreshed makes finishActivity push the last message to
			// MessageFragment on exit.
			isRefreshMsgList = true;
			
			//此处进行网络请求，刷新服务器的数据
			page = 2;
			// Posts to the heartbeat URL with CODE_CLEAR_HEART each time the list is reloaded.
			clearHeart();
			
			// The server list is reversed so the newest message ends up last, at the bottom.
			Collections.reverse(converBean.body.list);
			
			target_uid = converBean.body.targetUserInfo.uid;
			msglist = null;
			msglist = converBean.body.list;
			adapter = null;
			// A fresh adapter replaces the old one, so locally appended messages that are absent
			// from this reply disappear from the list.
			adapter = new ChatMsgAdapter(converBean,this );
			lv_convers.setAdapter(adapter);
			lv_convers.setSelection(converBean.body.list.size()-1);
		} catch (Exception e) {
		}
		// Read outside the try block, so a reply without a body throws to the caller; both callers
		// catch it.
		return converBean.body.targetUserInfo.nickname;
	}

	/**
	 * 有新消息后，清除心跳
	 */
	private void clearHeart() {
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, UrlContants.getMsgHeart(), this, null, CODE_CLEAR_HEART);
	}

	/**
	 * 解析心跳包
	 * @param result 心跳包json数据
	 */
	private void resolveHeart(String result) {
		MsgHeartBean heartBean = JsonPaser.paser(result, MsgHeartBean.class);
		try {
			// When the heartbeat's pool field contains this pool, the first page is requested
			// again with CODE_NEW_MSG; a reply without a body lands in the catch.
			if(heartBean.body.pool.contains(pool)){//如果当前有新消息的消息池id和本页面的消息池一致，则执行更新数据的网络请求
				XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getConverDetail(pool, null, 0), this, CODE_NEW_MSG);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * 解析屏蔽状态的接口
	 * @param result 异步返回的字符串
	 */
	private void resolveSheildStatus(String result) {
		try {
			// The flag is set when the text of the body field is longer than 10 characters and
			// cleared otherwise; a reply without a body field throws and leaves the flag
			// unchanged.
			isShiwld = new JSONObject(result).get("body").toString().length()>10;//有两种返回情况，一种是屏蔽状态下，一种是解除屏蔽状态下
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解析获取更多的网络请求
	 * @param result 异步返回的json数据
	 */
	private void resolveMoreMsgs(String result) {
		// The counter and stopRefresh run before parsing, so the pull header closes even when the
		// reply cannot be read.
		page++;
		lv_convers.stopRefresh();
		ConversationDetailBean converBean = JsonPaser.paser(result, ConversationDetailBean.class);
		try {
			// An empty page changes nothing; a missing body throws and shows the no-more-messages
			// toast.
			if (converBean.body.list.size()>0) {
				Collections.reverse(converBean.body.list);//数组反转
				adapter.addMoreMsgs(converBean.body.list);//给adapter填入数据
				// The list is positioned at the index equal to the number of fetched messages; for
				// example, 20 fetched messages select index 20.
				lv_convers.setSelection(converBean.body.list.size());
			}
		} catch (Exception e) {
			Toast.makeText(this, "没有更多消息", 0).show();
		}
	}

	/**
	 * 解析第一次进入页面的网络请求返回的数据,设置给adapter
	 * @param result 异步返回的json数据
	 */
	private void resolveSetAdapter(String result) {
		ConversationDetailBean converBean = JsonPaser.paser(result, ConversationDetailBean.class);
		try {
			Collections.reverse(converBean.body.list);//发生返转，让最新消息在最下面
			
			// Only notification entries take the target uid and title from the reply; other
			// entries keep the ones from the intent.
			if(isFromNoti){
				//对于来自通知消息页的，需要利用http回传的数据填充
				target_uid = converBean.body.targetUserInfo.uid;
				tv_conver_title.setText(converBean.body.targetUserInfo.nickname);
			}
			
			msglist = converBean.body.list;
			adapter = new ChatMsgAdapter(converBean,this );
			lv_convers.setAdapter(adapter);
			lv_convers.setSelection(converBean.body.list.size()-1);
		} catch (Exception e) {
		}
		// Both calls sit outside the try block, so polling starts and the shield status is
		// requested even when this reply could not be parsed.
		startTimer();
		if(target_uid!=null)
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, UrlContants.getShiwldState(target_uid), this, CODE_SHIELD_STATUS);
	}

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		// The same toast appears for every request code, including the background heartbeat polls
		// every ten seconds.
		Toast.makeText(this, "网络连接失败", 0).show();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sv_float_layer:
			floatLayerOpration();
			break;
		case R.id.iv_conver_back:
			finishActivity();
			break;
		case R.id.iv_conver_more:
			shieldMsg();
			break;
		case R.id.tv_btn_send:
			sendMsg2Friend(target_uid);
			break;
		case R.id.et_input_box:
			sv_float_layer.setVisibility(View.VISIBLE);
			isKeyBoardShow = true;//键盘显示标识
			break;
		default:
			break;
		}
		
	}
	/**
	 * 中间浮层的操作
	 */
	private void floatLayerOpration(){
		sv_float_layer.setVisibility(View.GONE);
		isKeyBoardShow = false;
		mInputView.hideKeyBoard();
	}
	
	/**
	 * 屏蔽消息
	 */
	private void shieldMsg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String positiveText ;  
		// The positive button's label follows the current flag, and clicking it sends remove=true
		// only when already shielded.
		if(isShiwld){
			positiveText = "解除屏蔽";
		}else{
			positiveText = "果断屏蔽";
		}
		// Not cancelable, so only the two buttons close the dialog.
		builder.setMessage("屏蔽后TA将无法和你聊天，你确定要使用这股强大的力量吗？")
		       .setCancelable(false)
		       .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		        	   String shiwldUrl = UrlContants.getShiwld();
		        	   RequestParams params = new RequestParams();
		        	   params.addBodyParameter("target_uid", target_uid);
		        	   if(isShiwld){
		        		   params.addBodyParameter("remove", "true");
		        	   }
		        	   XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, shiwldUrl, ConversationActivity.this, params, CODE_SHIELD);
		           }
		       })
		       .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                dialog.cancel();
		           }
		       });
		alertDialog = builder.create();
		alertDialog.show();
		
	}
	
	/**
	 * 发送消息
	 * @param target_uid 接受消息的用户id
	 */
	private void sendMsg2Friend(String target_uid) {
		MobileAnalytics.onEvent(this, "SendMessage");
		String content = mInputView.getText();//获取输入框的字符串
		// Empty input does nothing.
		if(content.length()>0){
			//发送消息的避免误操作处理(发的消息在5秒内出现4条以上，取消操作)
		if(MsgCounter>3 ){
			if(System.currentTimeMillis()-FirstMsgTime<5000 ){
				Toast.makeText(this, "输入太频繁啦，话太多小心被嫌弃哦 >_<」", Toast.LENGTH_SHORT).show();
				return;
			}else{
				MsgCounter = 0;
				FirstMsgTime = 0;
			}
			
		}else{
			if(MsgCounter == 0){
				FirstMsgTime = System.currentTimeMillis();
				MsgCounter++;
			}else{
				MsgCounter++;
			}
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("target_uid", target_uid);
		params.addBodyParameter("body", content);
		// The message is posted and then added to the list locally at once, without waiting for
		// the CODE_SEND_MSG reply.
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST, sendMsgUrl, this, params, CODE_SEND_MSG);
		// Cleared only after content has been read into the local variable.
		mInputView.clear();//清空edittext
		if(isFromActivityMyHome){
			newUserUpdateListMsg(content);
		}else{
			updateListMsg(content);//更新adapter
		}
		}
	}
	
	/**
	 * 给新用户发消息后，更新自己的消息
	 * @param content
	 */
	private void newUserUpdateListMsg(String content) {
		// Same as updateListMsg, but with an empty lastUpdate because this conversation has no
		// earlier messages to point to.
		MsgContentBean msgBean = new MsgContentBean();
		msgBean.id = "";
		msgBean.pool = "";
		msgBean.uid = "" +myUid;
		msgBean.body = content;
		msgBean.invisible_uid = "";
		// Seconds since the epoch, the same unit as server create_at values and openTime.
		msgBean.create_at = "" + System.currentTimeMillis()/1000;
		msgBean.lastUpdate = "";
		if(adapter != null){
		adapter.add(msgBean);
		lv_convers.setSelection(adapter.getCount());
		}
	}

	/**
	 * 发送消息后，本地消息更新
	 * @param content
	 */
	private void updateListMsg(String content) {
		MsgContentBean msgBean = new MsgContentBean();
		msgBean.id = "";
		msgBean.pool = "";
		msgBean.uid = "" +myUid;
		msgBean.body = content;
		msgBean.invisible_uid = "";
		msgBean.create_at = "" + System.currentTimeMillis()/1000;
		if(msglist!=null && msglist.size()>0)
		msgBean.lastUpdate = msglist.get(msglist.size()-1).create_at;//最后一条更新marker的设置
		if(adapter != null){
		adapter.add(msgBean);
		// Selecting the count scrolls to the new last row.
		lv_convers.setSelection(adapter.getCount());
		}
	}

	
	/**
	 * 键盘监听回调,监听退出
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is always consumed here; other keys go to the default handling.
        boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            //点击物理返回键
			if(mInputView.isActive()){
				mInputView.hideKeyBoard();
				isKeyBoardShow = false;
			}
			else if(isFromNoti){
                //应用内已有页面栈时直接退出
				if(activityStackInfo==1
					|| activityStackInfo==2
					|| activityStackInfo==3
					|| activityStackInfo==4){
					finishActivity();
				}else {//否则重新打开App
					Intent intent = new Intent(this,XKSplashActivity.class);
					startActivity(intent);
					finishActivity();
				}
			}else{//不是来自通知的消息列表
				finishActivity();
			}
		}else {
			handled = super.onKeyUp(keyCode, event);
		}
        return handled;
	}
	
	
	/**
	 * 退出操作。主要是界面传递消息刷新操作，启动activity的恢复
	 */
	private void finishActivity(){
		// With no adapter yet, the calls below throw, the exception is dropped, and the activity
		// still closes without telling MessageFragment.
		try {
			// If nothing has marked a refresh yet, the update is still sent when the last time is
			// 0 or newer than openTime; for example, opened at 1000 s with the last message at
			// 1005 s sets the flag. Inside this branch the ternaries always yield true.
			if (!isRefreshMsgList) {
				if(adapter.getLastTime() == 0)
				isRefreshMsgList = isRefreshMsgList?false:true;
				else if(adapter.getLastTime() > openTime)
				isRefreshMsgList = isRefreshMsgList?false:true;
			}
			if(isFromNoti){
				MyApplication.user_login_in_msg = true;
			}
			if(isRefreshMsgList){
				//通知消息的要做额外的消息界面更新
				MessageFragment.updateListData(target_uid,adapter.getLastMsg());
				if(isFromNoti || isFromActivityMyHome)
				MyApplication.user_login_in_msg = true;
			}
		} catch (Exception e) {
		}
		ConversationActivity.this.finish();
		// Replaces the default exit transition with the come-out animation.
		overridePendingTransition(0,R.anim.activity_come_out);
	}

	
	@Override
	public void onInputClick(View v, boolean isEmotion) {
		
	}

	@Override
	public void onSendClick(boolean zone, boolean sina) {
		// The zone and sina flags are ignored; sending always goes to the current target_uid.
		sendMsg2Friend(target_uid);
	}

	@Override
	public void onRefresh() {
		//下拉刷新
		if(adapter == null){
			lv_convers.stopRefresh();
			return;
		}
		// The adapter's first time, that of the oldest loaded message, is the marker for the next
		// older page, whose reply goes to resolveMoreMsgs.
		String urlString = UrlContants.getConverDetail(pool,adapter.getFirstTime(),0);
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET, urlString, this, CODE_GET_MORE);
	}


	@Override
	public void onLoadMore() {
		//上拉加载
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// timer is null if the first page never arrived; that exception is dropped so
			// destruction completes.
			timer.cancel();	
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onLikeClick(View v) {
		
	}
	
	@Override
	public void onFavoriteClick(View v) {
		
	}
	@Override
	public void onShareClick() {
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the page-start and resume analytics calls in onResume.
		MobileAnalytics.onPageEnd("ConversationActivity");
		MobileAnalytics.onPause(this);
	}

}
