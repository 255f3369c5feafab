/*
 * One page of user search results with total page and item counts, plus its own code and msg.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;
import java.util.List;

public class SearchUserListBodyBean implements Serializable {
    private static final long serialVersionUID = -111111224L;
    public int total_page;
    public int total_count;
    public String code;
    public String msg;
    public List<SerachUserDetail> list;
    
}
