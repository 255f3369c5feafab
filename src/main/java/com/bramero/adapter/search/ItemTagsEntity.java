/*
 * Holds a display title together with a Term, both set once by the constructor.
 */
package com.bramero.adapter.search;

import com.bramero.data.feeds.Term;

/**
 * 标签数据
 *
 */
public class ItemTagsEntity {
    public String mTitle;
    public Term mTerm;

    public ItemTagsEntity(String pTitle, Term pTerm) {
        mTitle = pTitle;
        mTerm = pTerm;
    }
}
