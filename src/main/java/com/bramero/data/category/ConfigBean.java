/*
 * App configuration strings: sidebar, profile and landing page values in _2x and _3x variants,
 * plus about, contact, agreement, slogan, name, icon and download url.
 */
package com.bramero.data.category;

import java.io.Serializable;

public class ConfigBean implements Serializable{
    private static final long serialVersionUID = 9196581463758439096L;

    public String sidebar_2x;
    public String about_us;
    public String slogan;
    public String contact_us;
    public String sidebar_3x;
    public String down_url;
    public String icon;
    public String profile_2x;
    public String agreements;
    public String profile_3x;
    public String landingpage_3x;
    public String name;
    public String landingpage_2x;
}
