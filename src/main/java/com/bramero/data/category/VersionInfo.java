/*
 * Holds twelve string values, one per named setting such as app_category, day_hot, energy_mode and
 * discover_update_flag; it arrives as the ver field of the category body.
 */
package com.bramero.data.category;

import java.io.Serializable;

public class VersionInfo implements Serializable{

    private static final long serialVersionUID = -8333842196469233684L;
    public String app_category;
    public String day_hot;
    public String discover_topic;
    public String search_recommend_keyword;
    public String discover_special;
    public String default_choose_category;
    public String energy_mode;
    public String publish_lv_limit;
    public String share_social_copywriter;
    public String publish_hot_tag;
    public String share_home_copywriter;
    public String discover_update_flag;
    
}
