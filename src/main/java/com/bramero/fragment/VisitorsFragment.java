/*
 * Shows the visitor list handed in through the fragment arguments under "visitorData", and opens a
 * visitor's home page when a row is tapped. initView binds the views and turns off both pull
 * actions. initData fills a UserListAdapter from bodyBean.guest, or shows the empty layout. When
 * the home page returns a uid and follow state, onActivityResult writes that state into the
 * matching guest and refreshes the list through the handler. Tapping back returns the whole,
 * possibly updated, bodyBean to the host activity as its result; bodyBean is also kept across
 * instance-state saves.
 */
package com.bramero.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramero.adapter.UserListAdapter;
import com.bramero.datahelper.GnfConstants;
import com.lidroid.xutils.exception.HttpException;
import com.selbebex.activity.articlelist.ActivityMyHome;
import com.selbebex.domain.MyHomePageBean;
import com.selbebex.domain.privatehome.HomePageGuestBean;
import com.selbebex.pullrefreshview.PullToRefreshListView;

import im.naodong.gaonengfunaaa.R;

public class VisitorsFragment extends BaseHttpFragment implements View.OnClickListener{

    private TextView title_txt;
    private ImageView im_category_list_back;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mListView;
    private RelativeLayout rl_none_result;
    private UserListAdapter adapter;
    private MyHomePageBean.MyHomePageBodyBean bodyBean;
    private HomePageGuestBean mitem;

    /**
     * The Handler is built with the Looper of the thread that creates the fragment. It ignores the
     * message contents: any message just makes the current adapter redraw.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected boolean onHttpSuccess(String json, int resultCode) {
        // The JSON response is ignored and false is returned.
        return false;
    }

    @Override
    protected boolean onHttpFailure(HttpException error, String msg) {
        // Every HTTP failure shows the same short toast, and false is returned.
        Toast.makeText(getActivity(), "网路加载失败", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor;
    }

    @Override
    protected void initView(View view) {
        title_txt = (TextView) view.findViewById(R.id.title_txt);
        im_category_list_back = (ImageView) view.findViewById(R.id.im_category_list_back);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refrsh_listview);
        rl_none_result = (RelativeLayout) view.findViewById(R.id.rl_none_result);
        // Both pull-to-refresh and pull-to-load are off, so the list only shows the data passed
        // in.
        mPullToRefreshListView.setPullLoadEnabled(false);
        mPullToRefreshListView.setPullRefreshEnabled(false);

        // Rows, clicks and the adapter all go through the inner ListView wrapped by the pull view.
        mListView = mPullToRefreshListView.getRefreshableView();

        im_category_list_back.setOnClickListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is read back from the list. The null check covers a list that never
                // got one, for example when the guest list was empty.
                adapter = (UserListAdapter) mListView.getAdapter();
                if (adapter != null ) {
                    mitem = (HomePageGuestBean) adapter.getItem(position);
                    Intent intent = new Intent(getActivity(), ActivityMyHome.class);
                    // The bean stores uid as a String, so a non-numeric value makes parseInt throw
                    // NumberFormatException.
                    intent.putExtra("uid", Integer.parseInt(mitem.uid));
                    intent.putExtra("nickName", mitem.nickname);
                    // 是否从访客过来
                    intent.putExtra("isFromVisitor",true);
                    // onActivityResult does not check the request code, so any result carrying a
                    // "uid" extra is applied.
                    startActivityForResult(intent, 1009);
                    getActivity().overridePendingTransition(R.anim.activity_come_in,R.anim.activity_keep_now_anim);
                }
            }
        });
    }

    @Override
    protected void initData() {
        title_txt.setText("最近的访客");
        // getArguments() must be non-null here, or this line throws.
        bodyBean = (MyHomePageBean.MyHomePageBodyBean) getArguments().getSerializable("visitorData");
        adapter = new UserListAdapter(getActivity());

        // A null bodyBean or guest list shows neither the list nor the empty layout.
        if (bodyBean != null && bodyBean.guest != null) {
            if (bodyBean.guest.size() > 0) {
                adapter.addList(bodyBean.guest);
                mListView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                rl_none_result.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // -1 stands for a missing extra. A missing uid skips the update, but a missing isFollow is
        // still written as -1.
        final int uid = data.getIntExtra("uid",-1);
        final int following = data.getIntExtra("isFollow", -1);
        if (uid != -1) {
            // Runs after onActivityResult returns. The int uid is matched against the string uid,
            // so uid 42 matches "42". Only the first match is updated, and message 0 then redraws
            // the list. bodyBean.guest must be non-null at that point.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i=0; i< bodyBean.guest.size(); i++) {
                        if (bodyBean.guest.get(i).uid.equals(uid + "")) {
                            bodyBean.guest.get(i).following = following;
                            handler.sendEmptyMessage(0);
                            break;
                        }
                    }
                }
            });
            switch (resultCode) {
                case GnfConstants.MyVisitor_USER_TO_MYZONE_RESULT_CODE:
                    if (data.getSerializableExtra("visitorData") != null) {

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_category_list_back:
                // The result must be set before finish() so the caller receives the updated
                // guests. The exit uses no enter animation (0) and only the come-out animation.
                onVisitorUiClose();
                getActivity().finish();
                getActivity().overridePendingTransition(0, R.anim.activity_come_out);
                break;
            default:
                break;

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "data" and read back in onCreate.
        outState.putSerializable("data",bodyBean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(savedInstanceState != null) {
            bodyBean = (MyHomePageBean.MyHomePageBodyBean) savedInstanceState.getSerializable("data");
        }
    }

    /**
     * 设置返回结果，带回访客数据
     */
    private void onVisitorUiClose() {
        Intent mIntent = new Intent();
        mIntent.putExtra("visitorData", bodyBean);
        // The caller gets bodyBean, including any following values changed in onActivityResult,
        // under CODE_RESULT_USERLIST_FOR_VISITOR.
        getActivity().setResult(GnfConstants.CODE_RESULT_USERLIST_FOR_VISITOR, mIntent);
    }
}
