/*
 * Supplies a ViewPager with a replaceable list of fragments, each page's title coming from its own
 * fragment.
 */
package com.selbebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import com.bramero.fragment.BaseFragment;

import java.util.List;

/**
 * Base Main Fragment View Pagger Adater
 */
public class NavViewPagerAdaper extends FragmentPagerAdapter {
    private List<BaseFragment> m_fragments = null;

    /**
     * Constructor
     * @param fm main F manager
     * @param fs need load f
     */
    public NavViewPagerAdaper(FragmentManager fm, List<BaseFragment> fs) {
        super(fm);
        m_fragments = fs;
    }
    
    
    /**
     * Renames one page; a null list or an out-of-range position is ignored, and no change
     * notification is sent from here.
     */
    public void  setFragmentsTitle(String tittle,int position){
    	if(m_fragments == null || position < 0 || position >= m_fragments.size()){ 
    		return;
    	}
    	m_fragments.get(position).setTitle(tittle);
    }

    /**
     * Set new fragments
     * @param fm  main F manager
     * @param fs  need load f
     */
    public void setFragments(FragmentManager fm, List<BaseFragment> fs) {
        // The old fragments are removed and the transaction run at once, so the manager keeps none
        // that the pager could reattach by tag instead of asking getItem for the new list.
        if(m_fragments != null){
            FragmentTransaction ft = fm.beginTransaction();
            for(Fragment f:m_fragments){
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        m_fragments = fs;
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle (int position){
       return m_fragments.get(position).getTitle();
    }
    
    @Override
    public Fragment getItem(int pos) {
        return m_fragments.get(pos);
    }

    @Override
    public int getCount() {
        return m_fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged in setFragments
        // rebuilds all pages from the new list.
        return FragmentPagerAdapter.POSITION_NONE;
    }


}
