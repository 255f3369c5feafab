/*
 * Shows the signed-in user's message list: three fixed entries (system, friends, talking machine)
 * at the top, followed by conversations fetched page by page from the server. onCreate, a retry
 * tap, a login result, resetList and bottom-of-list scrolling all request a page with code 21.
 * onSucess passes that response to setMsgList, which either builds the adapter (first page) or
 * appends rows. The first successful response also starts a 10-second timer that re-fetches every
 * loaded row with code -1 and rebuilds the list when the unread total changes. The static
 * msgItemList and msgAdapter are shared with the static updateListData, and canGetDataFlag stops
 * paging from sending overlapping requests.
 */
package com.selbebex.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.activity.SysMsgListActivity;
import com.bramero.activity.msg.TalkingMachineActivity;
import com.bramero.activity.umeng.AuthActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.datahelper.DataStorer;
import com.bramero.datahelper.UrlContants;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;
import com.xk.utils.ToastUtils;
import com.selbebex.MainActivity;
import com.selbebex.MyApplication;
import com.selbebex.activity.discovery.DisTopUserActivity;
import com.selbebex.activity.message.ConversationActivity;
import com.selbebex.adapter.MessageListAdapter;
import com.selbebex.base.basefragment.BaseFragment;
import com.selbebex.dao.helper.DaoHelper;
import com.selbebex.domain.MessageItem;
import com.selbebex.domain.msg.MessageBody;
import com.selbebex.domain.msg.MessageListBean;
import com.selbebex.http.XHttpUtils;
import com.selbebex.ui.ListViewCompat;
import com.selbebex.utils.CommonUtil;
import com.selbebex.utils.JsonPaser;

import im.naodong.gaonengfunaaa.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is its own HTTP callback and its own click, row and scroll listener. Request codes
 * tell the responses apart: 21 loads a page, -1 is the periodic refresh, 23 marks all as read, 24
 * deletes a row and 26 posts the heart.
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener,
		XHttpUtils.HttpConnURLListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener{

	private ListViewCompat lv_message_list;
	
	private static String TAG = "MessageFragment";

	/**
	 * Row index of the most recent item click.
	 */
	private int position;

    private ImageView iv_message_navbar;

	/**
	 * Static so updateListData can reach it without an instance; setViewAdapter and
	 * setViewAdapter2 replace it with a new adapter each time they run.
	 */
	private static MessageListAdapter msgAdapter;

	/**
	 * Rows behind the adapter: indexes 0 to 2 are the fixed entries and conversations start at
	 * index 3.
	 */
	private static LinkedList<MessageItem> msgItemList;

	/**
	 * Body list of the most recent page load; updateAdapterData clears it before taking the next
	 * page.
	 */
	private LinkedList<MessageBody> msgListBody;
	/**
	 * Body list from the last periodic refresh that rebuilt the rows.
	 */
	private LinkedList<MessageBody> msgListBody2;

	private MessageListBean curMsgListBean;

	/**
	 * Gate for scroll paging: cleared when a page request is sent, set again by a non-empty page
	 * or a failed code-21 request, and left false once an empty page arrives.
	 */
	private static boolean canGetDataFlag = true;

	private TextView tv_has_read;

	/**
	 * Zero is treated as no network; it is read in onCreate and again only on a retry tap.
	 */
	private int networkType;

	private RelativeLayout rl_wrong_lost;
	private View v;

	private AnimationDrawable animationDrawable;

	private ImageView mLoadingAnimation;
	private RelativeLayout ll_backimage;
	private RelativeLayout ll_backimage_news;
	private MainActivity mainActivity;
	
	private RelativeLayout animation_layout;

	/**
	 * Last unread total from the server; a periodic refresh rebuilds the rows only when the new
	 * total differs.
	 */
	private int unread = 0;

    private Timer timer;

    private TimerTask timerTask;

    /**
     * Request code for timer refreshes, kept apart from 21 so those responses skip the paging
     * path.
     */
    private final int PERIODIC_REFRESH = -1;
    /**
     * Makes sure the refresh timer is started only once, on the first successful response of any
     * code.
     */
    private boolean isFirstSuccess = true;
    /**
     * Next page to request: it starts at 1 and setMsgList increments it on each page response, so
     * it is 2 after the first page.
     */
    private int pageNumber = 1;

    /**
     * Never reassigned here, so refreshes always start from page 1.
     */
    private int pageNumber2 = 1;
    /**
     * Page size for paging; refreshes ask for a multiple of it.
     */
    private int limitNumber = 9;
    private DaoHelper mHelper;

    public MessageFragment() {
	}

	/**
	 * Clears the static rows so a new fragment does not show rows left by an earlier instance. The
	 * activity stored here is the context for the adapter and intents.
	 */
	public static MessageFragment newInstance(MainActivity mainActivity) {
		MessageFragment newFragment = new MessageFragment();
        newFragment.mainActivity=mainActivity;
        if(msgItemList!=null)
        msgItemList.clear();
        return newFragment;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        networkType = CommonUtil.getNetworkType(baseContext);

        if (networkType != 0) {
			if (DataStorer.getInstance().isLogin()) {
				XHttpUtils.connUrl2GetData(
						HttpRequest.HttpMethod.GET,
						UrlContants.getFetionMsg(pageNumber,limitNumber), this, 21);
			}

		} else {
			// An uptime of 0 is already past, so message 0 is handled as soon as possible and
			// stops the loading animation.
			mHandler.sendEmptyMessageAtTime(0, 0);
		}
	}

	@Override
	public void initData() {
	}

	@Override
	public View initView(LayoutInflater mInflater, ViewGroup mViewGroup) {
		v = mInflater.inflate(R.layout.fragment_message, null,
				false);
		initComponent(v);
	       return v;
	}

    /**
     * Schedules the refresh with no delay and a 10-second period on a Timer thread. The limit
     * covers every page loaded so far: after two pages pageNumber is 3, so it requests 9*3 = 27
     * rows from page 1. The task sends nothing when the last network check gave 0 or the user is
     * logged out.
     */
    private void startTimer(){
    timerTask = new TimerTask() {
        @Override
        public void run() {
                if (networkType != 0) {
                    if (DataStorer.getInstance().isLogin()) {
                        XHttpUtils.connUrl2GetData(
                                HttpRequest.HttpMethod.GET,
                                UrlContants.getFetionMsg(pageNumber2, limitNumber*pageNumber), MessageFragment.this, PERIODIC_REFRESH);
                    }
                }

        }
    };

    timer = new Timer();
    timer.schedule(timerTask, 0, 10 * 1000);
}

	/**
	 * Shows the network-error banner when there is no network. Otherwise it shows the login prompt
	 * to logged-out users, or starts the loading animation for logged-in users.
	 */
	private void initComponent(View res) {
        rl_wrong_lost = (RelativeLayout) res.findViewById(R.id.rl_wrong_lost);
		if (networkType == 0) {
			rl_wrong_lost.setVisibility(View.VISIBLE);
		} else {
			rl_wrong_lost.setVisibility(View.GONE);
		}
       iv_message_navbar=(ImageView)res.findViewById(R.id.iv_message_navbar);
		ll_backimage = (RelativeLayout) res.findViewById(R.id.ll_backimage);
		ll_backimage_news = (RelativeLayout) res.findViewById(R.id.ll_backimage_news);
		lv_message_list = (ListViewCompat) res
				.findViewById(R.id.lv_message_list);
        tv_has_read = (TextView) res.findViewById(R.id.tv_has_read);
		// Kept disabled until a page with items arrives in setMsgList or refreshData.
		tv_has_read.setEnabled(false);
		
		mLoadingAnimation = (ImageView) res.findViewById(R.id.news_loading_animation);
		// The layout must give this view an AnimationDrawable background, or the cast throws
		// ClassCastException.
		animationDrawable = (AnimationDrawable) mLoadingAnimation.getBackground();
		animation_layout = (RelativeLayout)res.findViewById(R.id.animation_layout);

		ll_backimage.setOnClickListener(this);
		tv_has_read.setOnClickListener(this);
		// Lets focusable views inside rows take focus, such as the per-row delete holder handled
		// in onClick.
		lv_message_list.setItemsCanFocus(true);
		rl_wrong_lost.setOnClickListener(this);
		
		if(networkType!=0){
			if (!DataStorer.getInstance().isLogin()) {
				ll_backimage.setVisibility(View.VISIBLE);
				animation_layout.setVisibility(View.GONE);
			}else{
				animationDrawable.start();
				mLoadingAnimation.setVisibility(View.VISIBLE);
				ll_backimage_news.setVisibility(View.GONE);
			}
		}
	}

    /**
     * The null check covers calls made before initView has created the list.
     */
    public void setTopSelection(){
    	if(lv_message_list!=null){
    		lv_message_list.setSelection(0);
    	}
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on the result code, not the request code, so any started activity that returns
		// 103 triggers a reload when the user is logged in.
		switch (resultCode) {
			case 103: {
				if (DataStorer.getInstance().isLogin()) {
					ll_backimage.setVisibility(View.GONE);
					XHttpUtils.connUrl2GetData(
							HttpRequest.HttpMethod.GET,
							UrlContants.getFetionMsg(pageNumber,limitNumber), this, 21);
				}
			}
				break;
			default: {
			}
				break;
		}
	}

	/**
	 * 判断登录状态，若登录，请求数据
	 */
	public void resetList() {
		if (DataStorer.getInstance().isLogin()) {
			msgListBody = new LinkedList<MessageBody>();
			msgItemList = new LinkedList<MessageItem>();
			msgAdapter = null;
			pageNumber = 1;
			tv_has_read.setVisibility(View.INVISIBLE);
			ll_backimage_news.setVisibility(View.GONE);
			ll_backimage.setVisibility(View.GONE);
			XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
					UrlContants.getFetionMsg(pageNumber,limitNumber),
					this, 21);
		}
	}

	/**
	 * Moves the first conversation whose target uid matches to index 3, just below the fixed
	 * entries, and sets its last_post. For example, a match at index 7 is removed and reinserted
	 * at 3, and the old rows 3 to 6 shift to 4 to 7. The loop breaks right after changing the
	 * list, so the iterator is never advanced after the modification. An empty uid or message
	 * skips the move but still refreshes the adapter.
	 */
	public static void updateListData(String target_uid, String msg) {
		if(msgItemList == null || msgAdapter == null)
			return;
		
		if(!target_uid.equals("") && !msg.equals("")){ 
			int i = 0;
			for(Iterator<MessageItem> iter=msgItemList.iterator();iter.hasNext();){
				MessageItem mmsg = iter.next();
				// The fixed entries are built with new MessageBody(), so the null check makes the
				// search skip them.
				if(mmsg.messageBody.targetUserInfo != null && mmsg.messageBody.targetUserInfo.uid.equals(target_uid)){
					mmsg.messageBody.last_post = msg;
					msgItemList.add(3, msgItemList.remove(i));
					break ;
				}
				i++;
			}
		}

		msgAdapter.setMessageList(msgItemList);
		msgAdapter.notifyDataSetChanged();
	}

	/**
	 * First-page path: puts the three fixed bodies in front of the parsed list, appends everything
	 * to msgItemList, and attaches a new adapter and listeners.
	 */
	private void setViewAdapter() {
		msgListBody = curMsgListBean.body.list;
		addFixedMessage(msgListBody);
		transformToMessageItem();
		msgAdapter = new MessageListAdapter(mainActivity, msgItemList);
       
		msgAdapter.setMessageFragment(this);
		lv_message_list.setAdapter(msgAdapter);
		lv_message_list.setOnItemClickListener(this);
		lv_message_list.setOnScrollListener(this);
	}
	/**
	 * Refresh path: unlike setViewAdapter, this replaces every row with the refreshed list plus
	 * the fixed entries and then attaches a new adapter.
	 */
	private void setViewAdapter2() {
		msgListBody2 = curMsgListBean.body.list;
		addFixedMessage(msgListBody2);
		addItem();

		msgAdapter = new MessageListAdapter(mainActivity, msgItemList);
		msgAdapter.setMessageFragment(this);
		lv_message_list.setAdapter(msgAdapter);
		lv_message_list.setOnItemClickListener(this);
		lv_message_list.setOnScrollListener(this);
	}

	
	/**
	 * 转换为Item项
	 */
	private void transformToMessageItem() {
		// Appends without clearing, so one method serves both the first page and later pages.
		if(msgItemList == null)
			msgItemList = new LinkedList<MessageItem>();
		for (int i = 0; i < msgListBody.size(); i++) {
			msgItemList.addLast(new MessageItem(msgListBody.get(i)));
		}
		
	}
	/**
	 * Clears the rows first, so the refreshed list fully replaces them.
	 */
	private void addItem() {
		if(msgItemList == null)
			msgItemList = new LinkedList<MessageItem>();
		msgItemList.clear();
		for (int i = 0; i < msgListBody2.size(); i++) {
			msgItemList.add(new MessageItem(msgListBody2.get(i)));
		}
	}

	@Override
	public void onClick(View v) {

		Intent intent;
		switch (v.getId()) {
		// Opens login with request code 1000; onActivityResult reloads the list when the result is
		// 103.
		case R.id.ll_backimage: {
            intent = new Intent(mainActivity,
                    AuthActivity.class);
            intent.putExtra("fromFragmentMessage", true);
            startActivityForResult(intent, 1000);
            getActivity().overridePendingTransition(R.anim.activity_pop_up, R.anim.activity_keep_now_anim);
		}
			break;
		case R.id.tv_has_read: {
			setHasReadAllMsg();
		}
			break;
		// Re-reads the network type, and hides the banner only when a logged-in request was
		// actually sent.
		case R.id.rl_wrong_lost: {

			networkType = CommonUtil.getNetworkType(baseContext);

            if (networkType != 0) {
                if (DataStorer.getInstance().isLogin()) {
                    XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
                            UrlContants.getFetionMsg(pageNumber, limitNumber), this, 21);
                    rl_wrong_lost.setVisibility(View.GONE);
                }
            }else {
                ToastUtils.toastShort(baseContext,R.string.network_error);
            }
		}
			break;
		// The tag on a holder view is the row index, used as an index into msgItemList.
		case R.id.holder: {
			// the row position is stored as the view's tag
			int position = (Integer) v.getTag();
			deleteItem(position);
		}
			break;
        default:break;
		}
	}


	/**
	 * Opens the system-message list, passing the source marker 2010 and the URL it should load.
	 */
	private void goSysMessageUi() {
		Intent intent = new Intent(mainActivity,
				SysMsgListActivity.class);

		Bundle bundle = new Bundle();
		bundle.putInt("from", 2010);
		bundle.putString("url", UrlContants.getSysMsg());

		intent.putExtras(bundle);

		startActivityForResult(intent, 1001);
		getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
	}
	
	/**
	 * 将全部信息设置为已读
	 */
	private void setHasReadAllMsg() {
		XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
				UrlContants.getFetionClearMsg(), this, 23);

		for (int i = 0; i < msgItemList.size(); i++) {
			msgItemList.get(i).messageBody.unread = "0";
		}
		MyApplication.unReadMsgCount = 0;
		updateUnreadMsgCover();
		Toast.makeText(mainActivity, "已全部标注为已读", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the tab badge only while the global unread count is non-zero, posts the heart request
	 * (code 26), and shows the empty placeholder when no rows are left. msgAdapter must already
	 * exist.
	 */
	private void updateUnreadMsgCover() {
		if (MyApplication.unReadMsgCount == 0) {
			MainActivity.iv_tab_over_msg.setVisibility(View.GONE);
		} else {
			MainActivity.iv_tab_over_msg.setVisibility(View.VISIBLE);
		}

		RequestParams params = new RequestParams();
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,
				UrlContants.getMsgHeart(), this, params, 26);
		
		if(msgItemList.size() == 0){
			ll_backimage_news.setVisibility(View.VISIBLE);
			tv_has_read.setVisibility(View.GONE);
		}
		msgAdapter.setMessageList(msgItemList);
		msgAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSucess(ResponseInfo<String> responseInfo, int ResultCode) {
        if(isFirstSuccess){
            startTimer();
            isFirstSuccess = false;
        }

		if(animationDrawable.isRunning()){
			final Timer timer = new Timer();
			timer.schedule(new TimerTask(){
				public void run() {
					timer.cancel();
					mHandler.sendEmptyMessageAtTime(0,0);
				}
			}, 500);
		}
		
		switch (ResultCode) {
		case PERIODIC_REFRESH :{
            refreshData(responseInfo.result) ;
        }
        break;
        case 21:
			setMsgList(responseInfo);
            break;
	}
	}
	/**
	 * pageNumber is raised before the page is checked. The first page therefore gives 2 and goes
	 * to setViewAdapter, while later pages give 3 or more and are appended. An empty page ends
	 * paging and shows the empty placeholder only when it was the first page. A response that
	 * cannot be parsed always shows the placeholder.
	 */
	private void setMsgList(ResponseInfo<String> responseInfo){
		// 转换数据
				pageNumber++;
				curMsgListBean = JsonPaser.paser(responseInfo.result,
						MessageListBean.class);

				if (curMsgListBean != null && curMsgListBean.body != null
						&& curMsgListBean.body.list != null) {

					if (curMsgListBean.body.list.size() > 0) {
						unread = curMsgListBean.body.unread;
						tv_has_read.setVisibility(View.VISIBLE);
						canGetDataFlag = true;

						MyApplication.unReadMsgCount = curMsgListBean.body.unread;
						ll_backimage_news.setVisibility(View.GONE);

						if (MyApplication.unReadMsgCount > 0) {
							MainActivity.iv_tab_over_msg
									.setVisibility(View.VISIBLE);
						} else {
							MainActivity.iv_tab_over_msg.setVisibility(View.GONE);
						}
						
						if (pageNumber > 2) {
							updateAdapterData();
						} else {
							setViewAdapter();
						}
						tv_has_read.setEnabled(true);
					} else {
						canGetDataFlag = false;
						if (pageNumber == 2) {
							ll_backimage_news.setVisibility(View.VISIBLE);
						}
					}
				} else {
					ll_backimage_news.setVisibility(View.VISIBLE);
					canGetDataFlag = false;
				}
	}

    /**
     * Updates the badge and global count on every refresh, but rebuilds the rows only when the
     * unread total has changed. An empty result shows the placeholder and leaves the current rows
     * in place.
     */
    private void refreshData(String result) {
        curMsgListBean = JsonPaser.paser(result,
        MessageListBean.class);

        if (curMsgListBean != null && curMsgListBean.body != null
        && curMsgListBean.body.list != null) {

            		if (curMsgListBean.body.list.size() > 0) {
                            tv_has_read.setVisibility(View.VISIBLE);

                            MyApplication.unReadMsgCount = curMsgListBean.body.unread;
                            ll_backimage_news.setVisibility(View.GONE);

                            if (MyApplication.unReadMsgCount > 0) {
                              MainActivity.iv_tab_over_msg.setVisibility(View.VISIBLE);

                            } else {
                              MainActivity.iv_tab_over_msg.setVisibility(View.GONE);
                            }
                    if(curMsgListBean.body.unread!=unread) {

                      unread = curMsgListBean.body.unread;
                      setViewAdapter2();
                    }

                            tv_has_read.setEnabled(true);
                    } else {

                              ll_backimage_news.setVisibility(View.VISIBLE);
                  }
         } else {
                  ll_backimage_news.setVisibility(View.VISIBLE);

          }
               
    }
	/**
	 * Inserts three empty bodies in place at the front of the given list, so the caller's list
	 * grows by three. stepToChat treats rows 0, 1 and 2 as system, friends and machine.
	 */
	private void addFixedMessage(LinkedList<MessageBody> msgs){
		MessageBody sysMessage = new MessageBody();
		MessageBody friendsMsg = new MessageBody();
		MessageBody machineMsg = new MessageBody();
		
		msgs.add(0, sysMessage);
		msgs.add(1, friendsMsg);
		msgs.add(2, machineMsg);
	}

	/**
	 * Adds the fixed entries only when no rows exist yet, so they appear once at the top. It then
	 * appends the new page and reuses the adapter when there is one.
	 */
	private void updateAdapterData() {
		if (!msgListBody.isEmpty()) {
			// Clearing the previous page's body list leaves msgItemList intact, because those rows
			// were already wrapped in MessageItem objects.
			msgListBody.clear();
		}

		msgListBody = curMsgListBean.body.list;
		if (msgItemList == null || msgItemList.isEmpty()) {
			addFixedMessage(msgListBody);
		}
        transformToMessageItem();

		if (msgAdapter == null) {
			msgAdapter = new MessageListAdapter(
					mainActivity, msgItemList);
		} else {
			msgAdapter.setMessageList(msgItemList);
		}

        msgAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Message 0 stops the loading animation and hides its layout only while it is running; other
	 * message codes are ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0: {
				if (animationDrawable != null && animationDrawable.isRunning()) {
					animationDrawable.stop();
					animation_layout.setVisibility(View.GONE);
				}
			}
			break;
			}
		}
	};

	@Override
	public void onFailure(HttpException error, String msg, int resultCode) {
		if (resultCode == 21) {
			canGetDataFlag = true;
		}
		mHandler.sendEmptyMessage(0);
	}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Log.d(TAG, "onItemClick position=" + position);
        this.position = position;

			stepToChat(position);
    }
	
	/**
	 * Rows 0 to 2 clear their dot if it is showing and open the system, friends or machine screen.
	 * For a conversation row, its unread value is taken off the global count before the chat
	 * opens: a global count of 5 and a row of "2" leave 3, and the row is set to "0".
	 */
	private void stepToChat(int position){
			if(position == 0){
				if (DataStorer.getInstance().isMsgSysShowing()) {
					if(msgAdapter!=null){
						msgAdapter.setMsgSysDotGone();
					}
				} 
				goSysMessageUi();
			}else if (position == 1) {
				
				if (DataStorer.getInstance().isMsgFriendsShowing()) {
					if(msgAdapter!=null){
						msgAdapter.setMsgFriendsDotGone();
					}
				} 
					Intent intent = new Intent(getActivity(),
							DisTopUserActivity.class);
					intent.putExtra("from", 5001);
					startActivity(intent);

			} else if(position == 2){
				
				if (DataStorer.getInstance().isTalkingMachineFirst()) {
					if(msgAdapter!=null){
						msgAdapter.setMsgMachineDotGone();
					}
				}
					Intent intent = new Intent(getActivity(),
					TalkingMachineActivity.class);
					intent.putExtra("from", 5001);
					startActivity(intent);
			}else if (position > 2) {
				if(Integer.parseInt(msgItemList.get(position).messageBody.unread) > 0) {
					MyApplication.unReadMsgCount -= Integer.parseInt(msgItemList.get(position).messageBody.unread);
					msgItemList.get(position).messageBody.unread = "0";
					updateUnreadMsgCover();
				}

				Intent intent = new Intent(mainActivity,
						ConversationActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("pool", msgItemList.get(position).messageBody.pool);
				bundle.putString("name", msgItemList.get(position).messageBody.targetUserInfo.nickname);
				bundle.putString("target_uid", msgItemList.get(position).messageBody.targetUserInfo.uid);
				bundle.putBoolean("isfromMessageFragment", true);
				intent.putExtras(bundle);

				startActivityForResult(intent, 1001);
				getActivity().overridePendingTransition(R.anim.activity_come_in, R.anim.activity_keep_now_anim);
					
			}
	}
	
	/*** 删除一条信息 ***/
	private void deleteItem(int position) {
		if(Integer.parseInt(msgItemList.get(position).messageBody.unread) > 0) {
			MyApplication.unReadMsgCount -= Integer.parseInt(msgItemList.get(position).messageBody.unread);
			updateUnreadMsgCover();
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("id", msgItemList.get(position).messageBody.id);
		XHttpUtils.postData2Server(HttpRequest.HttpMethod.POST,
				UrlContants.getFetionDeleteMsgItem(), this, params, 24);

		msgItemList.remove(position);

		if (msgAdapter != null) {
			msgAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {	}

	/**
	 * 实现分页获取数据，判断是否到达底部
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount) { // 到达底部时加载下一页
			if (canGetDataFlag) {
				canGetDataFlag = false;

				if (DataStorer.getInstance().isLogin()) {
					XHttpUtils.connUrl2GetData(HttpRequest.HttpMethod.GET,
							UrlContants.getFetionMsg(pageNumber, limitNumber),
							this, 21);
				}
			}
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null until a first successful response has started it, so the resulting
        // exception is caught here.
        try {
            timer.cancel();
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so analytics counts the time this page is visible.
        MobileAnalytics.onPageStart("MessageFragment");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd("MessageFragment");
    }
}
