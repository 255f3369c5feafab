/*
 * Envelope for user search results; unlike the tab envelopes, its code is a string.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;

public class SearchUserCategoryData implements Serializable{

    private static final long serialVersionUID = -111111222L;
    public String code;
    public String msg;
    public SearchUserListBodyBean body;
    
}
