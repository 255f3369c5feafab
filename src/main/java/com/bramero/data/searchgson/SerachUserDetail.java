/*
 * One user in the search results, carrying profile, verification and contact fields, a nested
 * counter and an int following value.
 */
package com.bramero.data.searchgson;

import java.io.Serializable;

public class SerachUserDetail implements Serializable{
    private static final long serialVersionUID = -111111224L;
    public String uid;
    public String nickname;
    public String avatar;
    public String description;
    public String weibo;
    public String gender;
    public SearchUserCounter counter;
    public int following;
    public String verified;
    public String verified_reason;
    public String qq;
    public String level;
}
