package im.naodong.gaonengfunaaa;

public final class R {


    public static final class string {
        public static final int app_name=0x7f050000;

        public static final int app_upload=0x7f050001;

        public static final int app_upload_extinfo=0x7f050002;

        public static final int buy_failed=0x7f050003;

        public static final int buy_success=0x7f050004;

        public static final int customer_douban=0x7f050005;

        public static final int customer_facebook=0x7f050006;

        public static final int customer_kaixin=0x7f050007;

        public static final int customer_nemb=0x7f050008;

        public static final int customer_qzone=0x7f050009;

        public static final int customer_renren=0x7f05000a;

        public static final int customer_sina=0x7f05000b;

        public static final int customer_sohu=0x7f05000c;

        public static final int customer_suishenkan=0x7f05000d;

        public static final int customer_tencent=0x7f05000e;

        public static final int customer_tumblr=0x7f05000f;

        public static final int customer_twitter=0x7f050010;

        public static final int customer_youdao=0x7f050011;

        public static final int demo_get_access_token=0x7f050012;

        public static final int demo_get_my_info=0x7f050013;

        public static final int demo_get_other_info=0x7f050014;

        public static final int demo_share_all=0x7f050015;

        public static final int demo_share_all_gui=0x7f050016;

        public static final int emoji_upload=0x7f050017;

        public static final int emoji_upload_bm=0x7f050018;

        public static final int emoji_upload_url=0x7f050019;

        public static final int evenote_title=0x7f05001a;

        public static final int event_begin=0x7f05001b;

        public static final int event_duration=0x7f05001c;

        public static final int event_end=0x7f05001d;

        public static final int file_upload=0x7f05001e;

        public static final int flush_cache=0x7f05001f;

        public static final int get_other_info_format=0x7f050020;

        public static final int get_sina_friends_list=0x7f050021;

        public static final int get_tencent_friends_list=0x7f050022;

        public static final int get_token_format=0x7f050023;

        public static final int get_user_info_format=0x7f050024;

        public static final int hello_world=0x7f050025;

        public static final int image_upload=0x7f050026;

        public static final int image_upload_bitmap=0x7f050027;

        public static final int image_upload_url=0x7f050028;

        public static final int js_in_webview=0x7f050029;

        public static final int kv_event=0x7f05002a;

        public static final int laiwang=0x7f05002b;

        public static final int make_crash=0x7f05002c;

        public static final int menu_settings=0x7f05002d;

        public static final int more=0x7f05002e;

        public static final int music_upload=0x7f05002f;

        public static final int normal_event=0x7f050030;

        public static final int not_yet_authorized=0x7f050031;

        public static final int online_config=0x7f050032;

        public static final int page_stack=0x7f050033;

        public static final int page_tabs=0x7f050034;

        public static final int plz_choose_wechat=0x7f050035;

        public static final int qq_share_from_qqlogin=0x7f050036;

        public static final int qq_share_from_tlogin=0x7f050037;

        public static final int qq_share_way=0x7f050038;

        public static final int qzone_add_blog_sample=0x7f050039;

        public static final int qzone_customer_share_style=0x7f05003a;

        public static final int receive_rewards=0x7f05003b;

        public static final int share_content=0x7f05003c;

        public static final int share_content_short=0x7f05003d;

        public static final int share_to_favorite=0x7f05003e;

        public static final int share_to_format=0x7f05003f;

        public static final int share_to_moment=0x7f050040;

        public static final int share_to_wechat=0x7f050041;

        public static final int share_to_yixin=0x7f050042;

        public static final int share_to_yixin_favorite=0x7f050043;

        public static final int share_to_yixin_moment=0x7f050044;

        public static final int sm_item_about=0x7f050045;

        public static final int sm_item_auth=0x7f050046;

        public static final int sm_item_custom_fields=0x7f050047;

        public static final int sm_item_customer=0x7f050048;

        public static final int sm_item_demo=0x7f050049;

        public static final int sm_item_fl_tc=0x7f05004a;

        public static final int sm_item_fl_weibo=0x7f05004b;

        public static final int sm_item_share_view=0x7f05004c;

        public static final int sm_item_visit_website=0x7f05004d;

        public static final int sm_item_wechat=0x7f05004e;

        public static final int sm_item_yixin=0x7f05004f;

        public static final int social_analytics=0x7f050050;

        public static final int update=0x7f050051;

        public static final int video_upload=0x7f050052;

        public static final int webpage_upload=0x7f050053;

        public static final int webpage_upload_bitmap=0x7f050054;

        public static final int webpage_upload_url=0x7f050055;

        public static final int wechat_client_is_not_installed_correctly=0x7f050056;

        public static final int wechat_client_not_support_following_operation=0x7f050057;

        public static final int wechat_demo_title=0x7f050058;

        public static final int yixin_demo_title=0x7f050059;

        public static final int UMAppUpdate=0x7f05005a;

        public static final int UMBreak_Network=0x7f05005b;

        public static final int UMDialog_InstallAPK=0x7f05005c;

        public static final int UMGprsCondition=0x7f05005d;

        public static final int UMIgnore=0x7f05005e;

        public static final int UMNewVersion=0x7f05005f;

        public static final int UMNotNow=0x7f050060;

        public static final int UMTargetSize=0x7f050061;

        public static final int UMToast_IsUpdating=0x7f050062;

        public static final int UMUpdateContent=0x7f050063;

        public static final int UMUpdateNow=0x7f050064;

        public static final int UMUpdateSize=0x7f050065;

        public static final int UMUpdateTitle=0x7f050066;

        public static final int umeng_common_action_cancel=0x7f050067;

        public static final int umeng_common_action_continue=0x7f050068;

        public static final int umeng_common_action_info_exist=0x7f050069;

        public static final int umeng_common_action_pause=0x7f05006a;

        public static final int umeng_common_download_failed=0x7f05006b;

        public static final int umeng_common_download_finish=0x7f05006c;

        public static final int umeng_common_download_notification_prefix=0x7f05006d;

        public static final int umeng_common_info_interrupt=0x7f05006e;

        public static final int umeng_common_network_break_alert=0x7f05006f;

        public static final int umeng_common_patch_finish=0x7f050070;

        public static final int umeng_common_pause_notification_prefix=0x7f050071;

        public static final int umeng_common_silent_download_finish=0x7f050072;

        public static final int umeng_common_start_download_notification=0x7f050073;

        public static final int umeng_common_start_patch_notification=0x7f050074;

        public static final int UMUpdateCheck=0x7f050075;

        public static final int activiyt_categrop_save_text=0x7f050076;

        public static final int activiyt_random_see_change_text=0x7f050077;

        public static final int all_selected=0x7f050078;

        public static final int bluetooth=0x7f050079;

        public static final int btn_AD_photo=0x7f05007a;

        public static final int btn_cancel=0x7f05007b;

        public static final int btn_cancel_detaile_delete=0x7f05007c;

        public static final int btn_cancel_follow_no=0x7f05007d;

        public static final int btn_cancel_follow_yes=0x7f05007e;

        public static final int btn_delete=0x7f05007f;

        public static final int btn_drop=0x7f050080;

        public static final int btn_focus=0x7f050081;

        public static final int btn_i_know=0x7f050082;

        public static final int btn_ignore=0x7f050083;

        public static final int btn_ok=0x7f050084;

        public static final int btn_ok_exit=0x7f050085;

        public static final int btn_publish_exit=0x7f050086;

        public static final int btn_publish_photo=0x7f050087;

        public static final int btn_see_more=0x7f050088;

        public static final int btn_send=0x7f050089;

        public static final int btn_signin=0x7f05008a;

        public static final int cancel=0x7f05008b;

        public static final int cancell_login=0x7f05008c;

        public static final int define_roundedimageview=0x7f05008d;

        public static final int dic_articles_text=0x7f05008e;

        public static final int dis_gaoneng_hot_note=0x7f05008f;

        public static final int dis_hot_commant_number=0x7f050090;

        public static final int dis_hot_like_number=0x7f050091;

        public static final int dis_hot_list_item_comment_string=0x7f050092;

        public static final int dis_hot_normal_item_title=0x7f050093;

        public static final int dis_hot_normal_oneimage_topic_name=0x7f050094;

        public static final int dis_hot_normal_topic_title=0x7f050095;

        public static final int dis_new_topic_letter=0x7f050096;

        public static final int dis_new_topic_title=0x7f050097;

        public static final int dis_play_text=0x7f050098;

        public static final int dis_top_user_boy_title=0x7f050099;

        public static final int dis_top_user_comment_title=0x7f05009a;

        public static final int dis_top_user_fans_title=0x7f05009b;

        public static final int dis_top_user_girl_title=0x7f05009c;

        public static final int dis_top_user_likes_title=0x7f05009d;

        public static final int dis_top_user_read_title=0x7f05009e;

        public static final int dis_top_user_share_title=0x7f05009f;

        public static final int dis_top_user_test=0x7f0500a0;

        public static final int dis_top_user_title=0x7f0500a1;

        public static final int dis_top_user_up_title=0x7f0500a2;

        public static final int dis_user_play_title=0x7f0500a3;

        public static final int dis_user_top_grade=0x7f0500a4;

        public static final int discover_host_random=0x7f0500a5;

        public static final int discover_host_special=0x7f0500a6;

        public static final int discover_host_video=0x7f0500a7;

        public static final int discover_host_voice=0x7f0500a8;

        public static final int discover_more_topis=0x7f0500a9;

        public static final int do_task_comment=0x7f0500aa;

        public static final int do_task_like_actical=0x7f0500ab;

        public static final int do_task_reply_comment=0x7f0500ac;

        public static final int do_task_share_actical=0x7f0500ad;

        public static final int do_task_view_actical=0x7f0500ae;

        public static final int douban=0x7f0500af;

        public static final int edit_bound_qq=0x7f0500b1;

        public static final int edit_bound_sina=0x7f0500b2;

        public static final int edit_nick_name=0x7f0500b3;

        public static final int edit_qq_explain=0x7f0500b4;

        public static final int edit_qq_num=0x7f0500b5;

        public static final int edit_qq_zone=0x7f0500b6;

        public static final int edit_save=0x7f0500b7;

        public static final int edit_sina_explain=0x7f0500b8;

        public static final int edit_sina_num=0x7f0500b9;

        public static final int edit_sina_weibo=0x7f0500ba;

        public static final int evernote=0x7f0500bc;

        public static final int fans=0x7f0500bf;

        public static final int fans_delete=0x7f0500c0;

        public static final int fans_follow=0x7f0500c1;

        public static final int fans_to_fans=0x7f0500c2;

        public static final int finish=0x7f0500c3;

        public static final int flickr=0x7f0500c4;

        public static final int focus=0x7f0500c5;

        public static final int follow_success=0x7f0500c6;

        public static final int google_plus_client_inavailable=0x7f0500c8;

        public static final int have_no_more_contetn=0x7f0500ca;

        public static final int home_recommend_topic_tag=0x7f0500cb;

        public static final int images_num_in_items=0x7f0500cc;

        public static final int instapager_email_or_password_incorrect=0x7f0500cf;

        public static final int instapaper_email=0x7f0500d1;

        public static final int instapaper_login=0x7f0500d2;

        public static final int instapaper_logining=0x7f0500d3;

        public static final int instapaper_pwd=0x7f0500d4;

        public static final int isSlider=0x7f0500d5;

        public static final int kakaostory_client_inavailable=0x7f0500d8;

        public static final int kakaotalk_client_inavailable=0x7f0500da;

        public static final int line_client_inavailable=0x7f0500e5;

        public static final int list_friends=0x7f0500e7;

        public static final int login_error=0x7f0500e8;

        public static final int mingdao_share_content=0x7f0500ea;

        public static final int moreImage=0x7f0500eb;

        public static final int more_top_logout=0x7f0500ec;

        public static final int msg_string_click_login=0x7f0500ed;

        public static final int msg_string_context=0x7f0500ee;

        public static final int msg_string_quick=0x7f0500ef;

        public static final int msg_string_text=0x7f0500f0;

        public static final int multi_share=0x7f0500f1;

        public static final int my_home_commented_article=0x7f0500f2;

        public static final int my_home_focused_label=0x7f0500f3;

        public static final int my_home_liked_article=0x7f0500f4;

        public static final int my_home_mine_qq_zone=0x7f0500f5;

        public static final int my_home_mine_sina_weibo=0x7f0500f6;

        public static final int my_home_other_commented_article=0x7f0500f7;

        public static final int my_home_other_focused_label=0x7f0500f8;

        public static final int my_home_other_liked_article=0x7f0500f9;

        public static final int my_home_other_qq_zone=0x7f0500fa;

        public static final int my_home_other_sina_weibo=0x7f0500fb;

        public static final int my_zone_attr=0x7f0500fc;

        public static final int my_zone_badge=0x7f0500fd;

        public static final int myzone_focus_themem_and_user=0x7f0500fe;

        public static final int navicationtitle=0x7f0500ff;

        public static final int neteasemicroblog=0x7f050100;

        public static final int network_error=0x7f050101;

        public static final int network_init_loading=0x7f050102;

        public static final int not_bound_qq=0x7f050103;

        public static final int not_bound_qq_msg=0x7f050104;

        public static final int not_bound_sina=0x7f050105;

        public static final int not_bound_sina_msg=0x7f050106;

        public static final int note_cancel_detail=0x7f050107;

        public static final int note_cancel_follow=0x7f050108;

        public static final int note_follow=0x7f050109;

        public static final int note_label_delete=0x7f05010a;

        public static final int note_labels_limit=0x7f05010b;

        public static final int note_title=0x7f05010c;

        public static final int now_set_bound_setting=0x7f05010d;

        public static final int oneImage=0x7f05010e;

        public static final int photo_selected_limit_max=0x7f05010f;

        public static final int photo_selected_limit_min=0x7f050110;

        public static final int pic_ptr_last_updated=0x7f050111;

        public static final int pic_ptr_pull_to_refresh=0x7f050112;

        public static final int pic_ptr_refreshing=0x7f050113;

        public static final int pic_ptr_release_to_refresh=0x7f050114;

        public static final int pic_share_text=0x7f050115;

        public static final int pic_wall_categrop_title=0x7f050116;

        public static final int pic_xlistview_footer_hint_normal=0x7f050117;

        public static final int pic_xlistview_footer_hint_ready=0x7f050118;

        public static final int pic_xlistview_header_hint_loading=0x7f050119;

        public static final int pic_xlistview_header_hint_normal=0x7f05011a;

        public static final int pic_xlistview_header_hint_ready=0x7f05011b;

        public static final int pic_xlistview_header_last_time=0x7f05011c;

        public static final int pinterest_client_inavailable=0x7f05011e;

        public static final int publish_drop=0x7f050120;

        public static final int publish_label_empty=0x7f050121;

        public static final int publish_photo_empty=0x7f050122;

        public static final int publish_progress=0x7f050123;

        public static final int publish_title_empty=0x7f050124;

        public static final int publish_title_limit=0x7f050125;

        public static final int pull_to_refresh=0x7f050126;

        public static final int pull_to_refresh_pull_label=0x7f050127;

        public static final int pull_to_refresh_refreshing_label=0x7f050128;

        public static final int pull_to_refresh_release_label=0x7f050129;

        public static final int pull_to_refresh_tap_label=0x7f05012a;

        public static final int qq=0x7f05012b;

        public static final int qq_client_inavailable=0x7f05012c;

        public static final int random_see=0x7f05012e;

        public static final int refreshing=0x7f05012f;

        public static final int release_to_refresh=0x7f050130;

        public static final int reply_moudle=0x7f050132;

        public static final int select_a_friend=0x7f050133;

        public static final int select_one_plat_at_least=0x7f050134;

        public static final int selected_limit=0x7f050135;

        public static final int selected_limit_user=0x7f050136;

        public static final int server_data_empty=0x7f050137;

        public static final int share=0x7f050139;

        public static final int share_canceled=0x7f05013a;

        public static final int share_completed=0x7f05013b;

        public static final int share_copy=0x7f05013c;

        public static final int share_failed=0x7f05013d;

        public static final int share_jubao=0x7f05013e;

        public static final int share_title=0x7f05013f;

        public static final int share_to=0x7f050140;

        public static final int share_to_mingdao=0x7f050141;

        public static final int share_to_qq=0x7f050142;

        public static final int share_to_qzone=0x7f050143;

        public static final int share_to_qzone_default=0x7f050144;

        public static final int sharing=0x7f050145;

        public static final int signin_note=0x7f050147;

        public static final int sinaweibo=0x7f050148;

        public static final int sohumicroblog=0x7f050149;

        public static final int sohusuishenkan=0x7f05014a;

        public static final int str_clear_cache=0x7f05014b;

        public static final int str_clesr_chache_text=0x7f05014c;

        public static final int task_expalin_defalt=0x7f05014d;

        public static final int task_gold_exp=0x7f05014e;

        public static final int task_progress=0x7f05014f;

        public static final int task_unfinished=0x7f050150;

        public static final int tb_munion_tip_download_prefix=0x7f050151;

        public static final int title_cosplay=0x7f050153;

        public static final int title_discover=0x7f050154;

        public static final int title_dongtu=0x7f050155;

        public static final int title_essence=0x7f050156;

        public static final int title_focus=0x7f050157;

        public static final int title_fuli=0x7f050158;

        public static final int title_fuxiang=0x7f050159;

        public static final int title_game=0x7f05015a;

        public static final int title_huodong=0x7f05015b;

        public static final int title_mygold=0x7f05015c;

        public static final int title_newest=0x7f05015d;

        public static final int title_news=0x7f05015e;

        public static final int title_pandian=0x7f05015f;

        public static final int title_pic=0x7f050160;

        public static final int title_public_edit=0x7f050161;

        public static final int title_qingbao=0x7f050162;

        public static final int title_recommend=0x7f050163;

        public static final int title_search_keywords=0x7f050164;

        public static final int title_search_label=0x7f050165;

        public static final int title_search_user=0x7f050166;

        public static final int title_selectphoto=0x7f050167;

        public static final int title_shipin=0x7f050168;

        public static final int title_tiaoman=0x7f050169;

        public static final int title_tiezi=0x7f05016a;

        public static final int title_timer_hot=0x7f05016b;

        public static final int title_video=0x7f05016c;

        public static final int title_zhoubian=0x7f05016d;

        public static final int toast_input_empty=0x7f05016e;

        public static final int toast_operation_success=0x7f05016f;

        public static final int top_user_name=0x7f050170;

        public static final int twitter=0x7f050172;

        public static final int umeng_common_icon=0x7f050173;

        public static final int umeng_example_home_btn_plus=0x7f050174;

        public static final int umeng_socialize_back=0x7f050175;

        public static final int umeng_socialize_cancel_btn_str=0x7f050176;

        public static final int umeng_socialize_comment=0x7f050177;

        public static final int umeng_socialize_comment_detail=0x7f050178;

        public static final int umeng_socialize_content_hint=0x7f050179;

        public static final int umeng_socialize_friends=0x7f05017a;

        public static final int umeng_socialize_img_des=0x7f05017b;

        public static final int umeng_socialize_login=0x7f05017c;

        public static final int umeng_socialize_login_qq=0x7f05017d;

        public static final int umeng_socialize_msg_hor=0x7f05017e;

        public static final int umeng_socialize_msg_min=0x7f05017f;

        public static final int umeng_socialize_msg_sec=0x7f050180;

        public static final int umeng_socialize_near_At=0x7f050181;

        public static final int umeng_socialize_network_break_alert=0x7f050182;

        public static final int umeng_socialize_send=0x7f050183;

        public static final int umeng_socialize_send_btn_str=0x7f050184;

        public static final int umeng_socialize_share=0x7f050185;

        public static final int umeng_socialize_share_content=0x7f050186;

        public static final int umeng_socialize_text_add_custom_platform=0x7f050187;

        public static final int umeng_socialize_text_authorize=0x7f050188;

        public static final int umeng_socialize_text_choose_account=0x7f050189;

        public static final int umeng_socialize_text_comment_hint=0x7f05018a;

        public static final int umeng_socialize_text_douban_key=0x7f05018b;

        public static final int umeng_socialize_text_friend_list=0x7f05018c;

        public static final int umeng_socialize_text_loading_message=0x7f05018d;

        public static final int umeng_socialize_text_login_fail=0x7f05018e;

        public static final int umeng_socialize_text_qq_key=0x7f05018f;

        public static final int umeng_socialize_text_qq_zone_key=0x7f050190;

        public static final int umeng_socialize_text_renren_key=0x7f050191;

        public static final int umeng_socialize_text_sina_key=0x7f050192;

        public static final int umeng_socialize_text_tencent_key=0x7f050193;

        public static final int umeng_socialize_text_tencent_no_connection=0x7f050194;

        public static final int umeng_socialize_text_tencent_no_install=0x7f050195;

        public static final int umeng_socialize_text_tencent_oauth_login_fail=0x7f050196;

        public static final int umeng_socialize_text_tencent_version_no_match=0x7f050197;

        public static final int umeng_socialize_text_ucenter=0x7f050198;

        public static final int umeng_socialize_text_unauthorize=0x7f050199;

        public static final int umeng_socialize_text_visitor=0x7f05019a;

        public static final int umeng_socialize_text_waitting=0x7f05019b;

        public static final int umeng_socialize_text_waitting_message=0x7f05019c;

        public static final int umeng_socialize_text_waitting_qq=0x7f05019d;

        public static final int umeng_socialize_text_waitting_qzone=0x7f05019e;

        public static final int umeng_socialize_text_waitting_redirect=0x7f05019f;

        public static final int umeng_socialize_text_waitting_share=0x7f0501a0;

        public static final int umeng_socialize_text_waitting_weixin=0x7f0501a1;

        public static final int umeng_socialize_text_waitting_weixin_circle=0x7f0501a2;

        public static final int umeng_socialize_text_waitting_yixin=0x7f0501a3;

        public static final int umeng_socialize_text_waitting_yixin_circle=0x7f0501a4;

        public static final int umeng_socialize_text_weixin_circle_key=0x7f0501a5;

        public static final int umeng_socialize_text_weixin_key=0x7f0501a6;

        public static final int umeng_socialize_tip_blacklist=0x7f0501a7;

        public static final int umeng_socialize_tip_loginfailed=0x7f0501a8;

        public static final int umeng_socialize_ucenter_login_title_guide=0x7f0501a9;

        public static final int umeng_socialize_ucenter_login_title_platform=0x7f0501aa;

        public static final int upgrade_note=0x7f0501ab;

        public static final int use_login_button=0x7f0501ad;

        public static final int website=0x7f0501af;

        public static final int wechat=0x7f0501b0;

        public static final int wechat_client_inavailable=0x7f0501b1;

        public static final int weibo_oauth_regiseter=0x7f0501b4;

        public static final int weibo_upload_content=0x7f0501b5;

        public static final int yixin=0x7f0501b8;

        public static final int yixin_client_inavailable=0x7f0501b9;

        public static final int yixinmoments=0x7f0501ba;

        public static final int uploader_unknown=0x7f0501ac;

        public static final int library_roundedimageview_libraryWebsite=0x7f0500e1;

        public static final int whatsapp=0x7f0501b6;

        public static final int line=0x7f0500e4;

        public static final int email=0x7f0500bb;

        public static final int shortmessage=0x7f050146;

        public static final int kaixin=0x7f0500d6;

        public static final int renren=0x7f050131;

        public static final int qzone=0x7f05012d;

        public static final int facebookmessenger=0x7f0500be;

        public static final int facebook=0x7f0500bd;

        public static final int tencentweibo=0x7f050152;

        public static final int instagram_client_inavailable=0x7f0500ce;

        public static final int wechatfavorite=0x7f0501b2;

        public static final int wechatmoments=0x7f0501b3;

        public static final int googleplus=0x7f0500c9;

        public static final int shake2share=0x7f050138;

        public static final int kakaostory=0x7f0500d7;

        public static final int kakaotalk=0x7f0500d9;

        public static final int linkedin=0x7f0500e6;

        public static final int pinterest=0x7f05011d;

        public static final int whatsapp_client_inavailable=0x7f0501b7;

        public static final int youdao=0x7f0501bb;

        public static final int foursquare=0x7f0500c7;

        public static final int tumblr=0x7f050171;

        public static final int pocket=0x7f05011f;

        public static final int instapaper=0x7f0500d0;

        public static final int dropbox=0x7f0500b0;

        public static final int vkontakte=0x7f0501ae;

        public static final int instagram=0x7f0500cd;

        public static final int mingdao=0x7f0500e9;

        public static final int library_roundedimageview_libraryName=0x7f0500df;

        public static final int library_roundedimageview_libraryDescription=0x7f0500de;

        public static final int library_roundedimageview_authorWebsite=0x7f0500dc;

        public static final int library_roundedimageview_isOpenSource=0x7f0500dd;

        public static final int library_roundedimageview_repositoryLink=0x7f0500e3;

        public static final int library_roundedimageview_libraryVersion=0x7f0500e0;

        public static final int library_roundedimageview_author=0x7f0500db;

        public static final int library_roundedimageview_licenseId=0x7f0500e2;

    }
}
