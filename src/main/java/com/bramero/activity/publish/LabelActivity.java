/*
 * Lets the user collect up to five labels, seeded from the "labels" extra, by typing a new one or
 * tapping a hot tag from the stored version info; Done returns them with result code 100. The
 * screen switches between a hot-tag list mode and an add-label mode through showCustomLabelLayout.
 * Typed text enters add mode, while cancel or a successful add returns to the list. The LabelsView
 * holds the current labels, and onDone reads them back from it.
 */
package com.bramero.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bramero.activity.base.BaseActivity;
import com.bramero.analytics.MobileAnalytics;
import com.bramero.data.category.VersionInfo;
import com.bramero.datahelper.DataStorer;
import com.xk.utils.ToastUtils;
import com.xk.widget.LabelsView;

import im.naodong.gaonengfunaaa.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加标签
 */
public class LabelActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
    private EditText mEtLabel = null;
    /**
     * Container of the hot-tag list; hidden in add mode.
     */
    private LinearLayout mLayoutList = null; 
    /**
     * Row showing the "add new label" prompt; visible only in add mode.
     */
    private LinearLayout mLayoutAddLabel = null;
    private TextView mTvLableAdd = null;
    private ImageView mIvCancel = null;
    private LabelsView mLabelView = null;
    /**
     * Holds only the labels passed in; everything added later lives in mLabelView.
     */
    private List<String> mLabels = null;
    private ListView mListView =null;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    protected void initView() {
        mIvCancel = (ImageView) findViewById(R.id.label_btn_cancel);
        mIvCancel.setOnClickListener(this);
        
        TextView tvDone = (TextView)findViewById(R.id.label_btn_done);
        tvDone.setOnClickListener(this);
        
        mLayoutList = (LinearLayout) findViewById(R.id.label_layout);
        mLayoutAddLabel = (LinearLayout) findViewById(R.id.label_layout_add);

        mTvLableAdd =(TextView) findViewById(R.id.label_text_add);
        mTvLableAdd.setOnClickListener(this);
        
        mLabelView = (LabelsView) findViewById(R.id.label_label);
        mListView=(ListView) findViewById(R.id.label_listview);
        
        mListView.setOnItemClickListener(this);
        
        mEtLabel = (EditText)findViewById(R.id.label_edit_title);
        mEtLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text enters add mode; deleting the text does not leave it, only
                // cancel or a successful add does. The prompt updates on every change.
                if (s.length() > 0) {
                    showCustomLabelLayout(true);
                } 
                
                mTvLableAdd.setText("添加新标签：" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        
        mEtLabel.setOnKeyListener(new View.OnKeyListener() {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter adds the typed text. A lone newline is cleared first so it never becomes a
                // label. The add needs the hot-tag adapter, which exists only when publish_hot_tag
                // is non-empty; otherwise the key is not consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String label = mEtLabel.getText().toString();
                    
                    if (label.equals("\n")) {
                        mEtLabel.setText("");
                        label = "";
                    }
                    
                    if (!TextUtils.isEmpty(label)) {
                        SimpleAdapter adapter =(SimpleAdapter) mListView.getAdapter();
                        if(adapter != null){
                            addLabel(label);
                            return true;  
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // May be null when the caller passes no labels; then the label view stays hidden.
        mLabels = getIntent().getStringArrayListExtra("labels");

        if (mLabels != null && mLabels.size() > 0) {
            mLabelView.addLabels(mLabels);
            mLabelView.setVisibility(View.VISIBLE);
        }
        
        VersionInfo ver = DataStorer.getInstance().getVersionInfo();
        if ((ver != null) && (!TextUtils.isEmpty(ver.publish_hot_tag))) {
            // A value such as "a,b" yields two rows, each a map of "Text" to one tag.
            String[] tagList= ver.publish_hot_tag.split(",");
            //选项的键
            String[] from = { "Text" };
            //选项的值
            int[] to = { R.id.simple_txt};
            //生成选项数据
            List<Map<String,?>> list =new ArrayList<Map<String,?>>();
            for(int i=0;i<tagList.length;i++){
                Map<String,String> m=new HashMap<String,String>();
                m.put(from[0], tagList[i]);
                list.add(m);
            }
            //生成适配器对象
            SimpleAdapter adapter =new SimpleAdapter(this, list, R.layout.simple_list_item, from, to);
            mListView.setAdapter(adapter);
        }
    }
    
    /**
     * true shows add mode with the cancel icon; false restores the hot-tag list.
     */
    private void showCustomLabelLayout(boolean show) {
        if (show) {
            mLayoutList.setVisibility(View.GONE);
            mLayoutAddLabel.setVisibility(View.VISIBLE); 
            mIvCancel.setVisibility(View.VISIBLE);
        } else {
            mLayoutList.setVisibility(View.VISIBLE);
            mLayoutAddLabel.setVisibility(View.GONE);
            mIvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.label_btn_cancel) {
            // Clearing the text before switching keeps the prompt empty for the next entry.
            mEtLabel.setText("");
            showCustomLabelLayout(false);
        } else if (v.getId() == R.id.label_btn_done) {
            onDone();
        } else if (v.getId() == R.id.label_text_add) {
           String label = mEtLabel.getText().toString();
           if (!TextUtils.isEmpty(label)) {
               addLabel(label);
           }
        }
    }

    private boolean isAddLabelMode() { 
        return mLayoutAddLabel.isShown();   
    }
    
    private void addLabel(String label){
        // At five labels, a toast is shown and the text and mode are kept. Otherwise the label is
        // added, list mode is restored and the text is cleared. Switching mode before setText("")
        // matters: the resulting empty onTextChanged does not re-enter add mode.
        if (mLabelView.getLabelsCount() >= 5) {
            ToastUtils.toastShort(this, R.string.note_labels_limit);
        } else {
            mLabelView.addLabel(label);
            if (!mLabelView.isShown()) {
                mLabelView.setVisibility(View.VISIBLE);
            }
            showCustomLabelLayout(false);
            mEtLabel.setText("");
        }
    }
    
    private void onDone() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // putStringArrayList needs an ArrayList, so the labels from getLabels are cast to one.
        bundle.putStringArrayList("labels", (ArrayList<String>)mLabelView.getLabels());
        intent.putExtras(bundle);

        // Only this path sets a result; onBackPressed just finishes, so leaving by back delivers
        // no labels.
        setResult(100, intent);
        onExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        SimpleAdapter adapter =(SimpleAdapter) mListView.getAdapter();
        if(adapter != null){
            // Reads the tag through the same "Text" key that initData used to build the rows.
            addLabel((String)((Map<?, ?>)adapter.getItem(position)).get("Text"));
        }
    }
    
    @Override
    public void onBackPressed() {
        onExit();
    }
    
    private void onExit() {
        finish();
    }
  
    @Override
    public void onResume() {
        super.onResume();
        MobileAnalytics.onPageStart("LabelActivity");
        // 移动统计  
        MobileAnalytics.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobileAnalytics.onPageEnd("LabelActivity");
        // 移动统计  
        MobileAnalytics.onPause(this);
    }
}
