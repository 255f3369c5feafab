/*
 * Models the personal home page response: the body gathers profile info, counters, two guest
 * lists, a following number, paging totals and the published feed items as MainListFeedBean.
 */
package com.selbebex.domain;

import com.selbebex.domain.privatehome.HomePageCounterBean;
import com.selbebex.domain.privatehome.HomePageGuestBean;
import com.selbebex.domain.privatehome.HomePageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @功能 我的主页
 */
public class MyHomePageBean implements Serializable
{

    private static final long serialVersionUID = 797627023899120561L;
    
    public int code;
    public String msg;
    public MyHomePageBodyBean body;
    
    public class MyHomePageBodyBean implements Serializable
    {

        private static final long serialVersionUID = -4539284133747262543L;
        public HomePageInfo info;
        public HomePageCounterBean counter;
        public List<HomePageGuestBean> guest;
        public int following;
        public List<HomePageGuestBean> list;
        /**
         * Both totals are taken as given from the data; nothing here derives them from the sizes
         * of the lists.
         */
        public int total_count;
        public int total_page;
        public List<MainListFeedBean> publish2;
    }
    
}
