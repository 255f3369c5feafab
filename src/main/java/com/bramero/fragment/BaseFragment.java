/*
 * Base for the app's fragments, splitting setup into hooks that the fragment lifecycle calls in a
 * fixed order: preInit from onCreate, getLayoutId and initView from onCreateView, then initData
 * from onActivityCreated. Because of this order, subclasses can rely on their views being bound
 * before they load data. It also holds a title string and an origin code, mFrom, that callers set.
 */
package com.bramero.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private String mTitle = null;
    protected Context mContext = null;
    protected int mFrom = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stored before preInit runs and before inflation, which uses it as the inflater context.
        mContext = getActivity();

        preInit(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without a parent, so layout parameters of the root come from the
        // fragment container instead.
        View v = View.inflate(mContext, getLayoutId(), null);
        initView(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    public void onUpdate(Object any){

    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setFrom(int from) {
        mFrom = from;
    }

    public int getFrom() {
        return mFrom;
    }

    protected void preInit(Bundle savedInstanceState) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View v);

    protected abstract void initData();
}
