package im.naodong.gaonengfunaaa;

public final class R {
  public static final class styleable {
    public static final int[] View={
      0x7f010081, 0x7f010082, 0x7f010083, 0x7f010084,
      0x7f010085, 0x7f010086, 0x7f010087, 0x7f010088,
      0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c,
      0x7f01008d, 0x7f01008e, 0x7f01008f, 0x7f010090,
      0x7f010091, 0x7f010092, 0x7f010093, 0x7f010094,
      0x7f010095, 0x7f010096, 0x7f010097, 0x7f010098,
      0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c,
      0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
      0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4,
      0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8,
      0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac,
      0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0,
      0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4,
      0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
      0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc,
      0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
      0x7f0100c1, 0x7f0100c2, 0x7f0100c3
    };
    public static final int[] ViewGroup={
      0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7,
      0x7f0100c8, 0x7f0100c9, 0x7f0100ca, 0x7f0100cb,
      0x7f0100cc, 0x7f0100cd
    };
  }
  public static final class style {
    public static final int AppBaseTheme=0x7f060000;
    public static final int AnimationActivity=0x7f060002;
    public static final int AppTheme=0x7f060003;
    public static final int Dialog=0x7f060004;
    public static final int DialogText=0x7f060005;
    public static final int DialogText_Title=0x7f060006;
    public static final int Theme_Discover=0x7f060007;
    public static final int Theme_MainActivity=0x7f060008;
    public static final int Theme_Start=0x7f060009;
    public static final int Theme_Transparent=0x7f06000a;
    public static final int Theme_UMDefault=0x7f06000b;
    public static final int Theme_UMDialog=0x7f06000c;
    public static final int dialogWindowAnim=0x7f06000d;
    public static final int ptr_arrow=0x7f06000e;
    public static final int ptr_header=0x7f06000f;
    public static final int ptr_headerContainer=0x7f060010;
    public static final int ptr_last_updated=0x7f060011;
    public static final int ptr_spinner=0x7f060012;
    public static final int ptr_text=0x7f060013;
    public static final int ptr_textwrapper=0x7f060014;
    public static final int toast_anim=0x7f060001;
    public static final int umeng_socialize_action_bar_item_im=0x7f060015;
    public static final int umeng_socialize_action_bar_item_tv=0x7f060016;
    public static final int umeng_socialize_action_bar_itemlayout=0x7f060017;
    public static final int umeng_socialize_dialog_anim_fade=0x7f060018;
    public static final int umeng_socialize_dialog_animations=0x7f060019;
    public static final int umeng_socialize_divider=0x7f06001a;
    public static final int umeng_socialize_edit_padding=0x7f06001b;
    public static final int umeng_socialize_list_item=0x7f06001c;
    public static final int umeng_socialize_popup_dialog=0x7f06001d;
    public static final int umeng_socialize_popup_dialog_anim=0x7f06001e;
    public static final int umeng_socialize_shareboard_animation=0x7f06001f;
  }
}
