/*
 * Body of the tag search tab, holding three separate term lists named interest, hot and update.
 */
package com.bramero.data.searchgson;

import com.bramero.data.feeds.Term;

import java.io.Serializable;
import java.util.ArrayList;

public class STabTagBody implements Serializable {
    private static final long serialVersionUID = -123278223224L;

    public ArrayList<Term> interest;
    public ArrayList<Term> hot;
    public ArrayList<Term> update;

}
