/*
 * Backs a task list for one of two tabs, daily or newbie, chosen once in the constructor. Callers
 * fill rows with add and empty them with clear. getView recycles a ViewHolder, picks the row title
 * from a string array resource by position and tab, then binds the icon, rewards, progress and
 * completion mark according to each item's id. Tapping a row opens an account-binding screen for
 * the two bind events checked in the click listener, and the task detail screen for any other
 * item. Both screens start through the adapter's Context, which must be an Activity for the casts
 * there to hold.
 */
package com.selbebex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramero.activity.BindAccountActivity;
import com.bramero.activity.MyTaskExplainActivity;
import com.bramero.datahelper.TaskManager;
import com.selbebex.domain.task.TaskItemBean;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;

/**
 * 我的任务
 * 
 * 
 */
public class MyTaskAdapter extends BaseAdapter {

    /**
     * Created by the first add; until then getCount reports zero rows and getItem returns null.
     */
    private ArrayList<TaskItemBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds BELONG_TASK_DAY or BELONG_TASK_NEW; any other value leaves a row's views as the
     * recycled view had them, though its click listener is still set.
     */
    private int mBelongTo; // 所属Tab页
    /**
     * Indexed by row position for daily rows and by position plus six for newbie rows, so the
     * array must hold six entries plus one per newbie row.
     */
    private String[] mTaskTitles;
    // 任务类型
    public static final int BELONG_TASK_DAY = 1; // 日常任务
    public static final int BELONG_TASK_NEW = 2; // 新手任务

    public MyTaskAdapter(Context context, int belongTo) {
        mContext = context;
        mBelongTo = belongTo;
        mInflater = LayoutInflater.from(context);
        mTaskTitles = mContext.getResources().getStringArray(R.array.task_list);
    }

    /**
     * 添加数据
     * 
     * @param data
     */
    public void add(TaskItemBean data) {
        if (null == mDatas) {
            mDatas = new ArrayList<TaskItemBean>();
        }
        // The list is not notified here or in clear; callers call notifyDataSetChanged after
        // changing the data so the list redraws.
        mDatas.add(data);
    }

    /**
     * 清空数据
     */
    public void clear() {
        if (null != mDatas) {
            mDatas.clear();
        }
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the size, or any position before the first add, gives null instead
        // of throwing.
        return (mDatas != null && mDatas.size() > position) ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after clear or when rows are added in a
        // different order.
        return position;
    }

    /**
     * Cached in the row's tag so that a recycled row skips the findViewById lookups.
     */
    public final class ViewHolder {
        public ImageView iv_indicate; // 标识
        public TextView tv_indicate; // 标识说明
        public View rl_nums; // 经验值、金币值容器
        public TextView tv_exp; // 经验值
        public TextView tv_gold; // 金币值
        public ImageView iv_finish; // 完成标记
        public TextView tv_progress; // 进度
        public View v_divider; // 分隔线
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the inflater does not apply the layout root's own
            // layout params.
            convertView = mInflater.inflate(R.layout.mytask_adapter_item, null);
            holder = new ViewHolder();
            holder.iv_indicate = (ImageView) convertView.findViewById(R.id.iv_indicate);
            holder.tv_indicate = (TextView) convertView.findViewById(R.id.tv_indicate);
            holder.rl_nums = convertView.findViewById(R.id.rl_nums);
            holder.tv_exp = (TextView) convertView.findViewById(R.id.tv_exp);
            holder.tv_gold = (TextView) convertView.findViewById(R.id.tv_gold);
            holder.iv_finish = (ImageView) convertView.findViewById(R.id.iv_finish);
            holder.tv_progress = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.v_divider = convertView.findViewById(R.id.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tab picks the title offset. For example, row 0 of the newbie tab shows
        // mTaskTitles[6], after the six daily titles.
        switch (mBelongTo) {
            case BELONG_TASK_DAY: // 日常
            	getDayTaskView(mTaskTitles[position], position, holder);
                break;
            case BELONG_TASK_NEW: // 新手
            	getNewTaskView(mTaskTitles[position + 6], position, holder);
                break;
        }
        // The item and title are captured as finals for the listener; the title is read back from
        // the view just bound, so a tap sends the text this row currently shows.
        final TaskItemBean item = mDatas.get(position);
        final String title = holder.tv_indicate.getText().toString();
        // A fresh listener replaces the one left on a recycled row, so a tap always acts on this
        // position's item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 绑定任务去绑定页，其余任务去任务详情页
                if (TaskManager.SUBMIT_WEIBO.equals(item.event)) {
                    // The first argument names the account type for the binding screen; the event
                    // and the shown title go along as extras.
                    goBindActivity("weibo", item.event, title);
                } else if (TaskManager.SUBMIT_QQ.equals(item.event)) {
                    goBindActivity("qq", item.event, title);
                } else {
                    // Every other event opens the detail screen keyed by the task id, not by the
                    // row position.
                    goActivity(item.id);
                }
            }
        });
        return convertView;
    }

    /**
     * 获取日常任务子项视图
     * 
     * @param title
     * @param position
     * @param holder
     */
    private void getDayTaskView(String title, int position, ViewHolder holder) {
    	// Binds a daily row by task id 1 to 6: each case sets its icon, shows the rewards as +exp
    	// and +gold, shows a progress count only when total exceeds 1, and swaps the reward block
    	// for the finish mark once current reaches total. An id outside 1 to 6 sets only the
    	// title.
    	TaskItemBean item = mDatas.get(position);
        if (item != null) {
        	holder.tv_indicate.setText(title);
        	switch (item.id) {
			case 1:
				holder.iv_indicate.setImageResource(R.drawable.mytask_comment);
                // Visibilities are reset on every bind because the branches below hide these
                // views, and a recycled row keeps whatever the previous item left.
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.v_divider.setVisibility(View.VISIBLE);
                holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                // Example: current 2 and total 5 show (2/5); a one-off task with total 1 hides the
                // count with INVISIBLE, so its space is kept and the row layout does not shift.
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				// Example: current 5 and total 5 hide exp and gold and show the finish mark; a
				// current above total also counts as finished.
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
					holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			// Same binding as id 1, differing only in the icon; ids 3, 4 and 5 follow the same
			// pattern.
			case 2:
				holder.iv_indicate.setImageResource(R.drawable.mytask_reply);
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.v_divider.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				holder.iv_indicate.setImageResource(R.drawable.mytask_share);
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.v_divider.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				holder.iv_indicate.setImageResource(R.drawable.mytask_read);
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.v_divider.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			case 5:
				holder.iv_indicate.setImageResource(R.drawable.ph_my_like);
                holder.tv_progress.setVisibility(View.VISIBLE);
                holder.v_divider.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			// Id 6 is the one daily row that hides the divider. It binds completion before
			// progress, which gives the same result because the two steps touch different views.
			case 6:
				holder.iv_indicate.setImageResource(R.drawable.mytask_registration);
                holder.tv_progress.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                holder.v_divider.setVisibility(View.GONE);
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				break;
			}
        }
    }
    
    /**
     * 获取新手任务子项视图
     * 
     * @param title
     * @param position
     * @param holder
     */
    private void getNewTaskView(String title, int position, ViewHolder holder) {
    	// Binds a newbie row for ids 7 to 9 with the same reward, progress and finish rules as the
    	// daily rows, and the title offset already applied by getView.
    	TaskItemBean item = mDatas.get(position);
        if (item != null) {
        	holder.tv_indicate.setText(title);
        	switch (item.id) {
			case 7:
				holder.iv_indicate.setImageResource(R.drawable.mytask_sina);
                holder.tv_progress.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			case 8:
				holder.iv_indicate.setImageResource(R.drawable.mytask_qq);
                holder.tv_progress.setVisibility(View.VISIBLE);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                if (item.total > 1) {
                	holder.tv_progress.setText("(" + item.current
							+ "/" + item.total + ")");
                } else {
                	holder.tv_progress.setVisibility(View.INVISIBLE);
                }
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			case 9:
				holder.iv_indicate.setImageResource(R.drawable.mytask_down);
				holder.rl_nums.setVisibility(View.VISIBLE);
                holder.tv_exp.setText("+" + item.exp);
                holder.tv_gold.setText("+" + item.gold);
                holder.iv_finish.setVisibility(View.GONE);
                // Id 9 never shows a progress count, whatever its total; only its finish state
                // depends on current and total.
                holder.tv_progress.setVisibility(View.INVISIBLE);
				if (item.current < item.total) {
					holder.iv_finish.setVisibility(View.GONE);
				} else {
                	holder.rl_nums.setVisibility(View.GONE);
					holder.iv_finish.setVisibility(View.VISIBLE);
				}
				break;
			}
        }
    }
    
    /**
     * 所有需要绑定第三方账号的跳转
     * 
     * @param bind
     * @param event
     * @param title
     */
    private void goBindActivity(String bind, String event, String title) {
		// Starts the binding screen for a result with request code 1, so the hosting Activity's
		// onActivityResult receives the outcome.
		Intent intent = new Intent(mContext, BindAccountActivity.class);
		intent.putExtra("bind", bind);
		intent.putExtra("event", event);
		intent.putExtra("title", title);
		((Activity) mContext).startActivityForResult(intent, 1);
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);
    }
    
    /**
     * 跳转任务详情页面
     * 
     * @param kind
     */
    private void goActivity(int kind) {
		// Passes the task id as "kind"; unlike the binding path, no result comes back, and both
		// paths use the same enter animation.
		Intent intent = new Intent(mContext, MyTaskExplainActivity.class);
		intent.putExtra("kind", kind);
		mContext.startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_come_in,
				R.anim.activity_keep_now_anim);
    }
}
