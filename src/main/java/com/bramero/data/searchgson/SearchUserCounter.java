/*
 * Per-user activity counts such as followers, fav, views and likes; uid and subscribe are strings,
 * while every other count is an int.
 */
package com.bramero.data.searchgson;

public class SearchUserCounter implements java.io.Serializable {

    private static final long serialVersionUID = -111111225L;
    public String uid;
    public int notice;
    public int friends;
    public int followers;
    public String subscribe;
    public int guest;
    public int days;
    public int fav;
    public int publish;
    public int views;
    public int likes;
    public int comments;
    public int share;

}
