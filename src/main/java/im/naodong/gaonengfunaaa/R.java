package im.naodong.gaonengfunaaa;

public final class R {
	public static final class styleable {

		public static final int[] AbsListView = { 2130772012, 2130772013,
				2130772014, 2130772015, 2130772016,
				2130772017, 2130772018, 2130772019,
				2130772020, 2130772021, 2130772022 };
		public static final int AbsListView_listSelector = 0;
		public static final int AbsListView_drawSelectorOnTop = 1;
		public static final int AbsListView_stackFromBottom = 2;
		public static final int AbsListView_scrollingCache = 3;
		public static final int AbsListView_textFilterEnabled = 4;
		public static final int AbsListView_transcriptMode = 5;
		public static final int AbsListView_cacheColorHint = 6;
		public static final int AbsListView_fastScrollEnabled = 7;
		public static final int AbsListView_smoothScrollbar = 8;
		public static final int AbsListView_choiceMode = 9;
		public static final int AbsListView_fastScrollAlwaysVisible = 10;
		// AlignText 属性
		public static final int[] AlignText = { 2130772023, 2130772024, 2130772025,
				2130772026, 2130772027, };

		public static final int AlignText_textSize = 0;
		public static final int AlignText_textColor = 1;
		public static final int AlignText_spaceExtra = 2;
		public static final int AlignText_spaceMultiplier = 3;
		public static final int AlignText_text = 4;
		// CommonTab 属性
		public static final int[] CommonTabLayout = { 2130771984, 2130771985,
				2130771986, 2130771987, 2130771988,
				2130771989, 2130771990, 2130771991,
				2130771992, 2130771993, 2130771994,
				2130771995, 2130771996, 2130771997,
				2130771998, 2130771999, 2130772001,
				2130772002, 2130772003, 2130772004, 2130772005,
				2130772006, 2130772007, 2130772008,
				2130772009, 2130772010, 2130772011,
				2130772028, 2130772029, 2130772030, 2130772031,
				2130772032, };

		public static final int CommonTabLayout_tl_divider_color = 0;
		public static final int CommonTabLayout_tl_divider_padding = 1;
		public static final int CommonTabLayout_tl_divider_width = 2;
		public static final int CommonTabLayout_tl_indicator_anim_duration = 3;
		public static final int CommonTabLayout_tl_indicator_anim_enable = 4;
		public static final int CommonTabLayout_tl_indicator_bounce_enable = 5;
		public static final int CommonTabLayout_tl_indicator_color = 6;
		public static final int CommonTabLayout_tl_indicator_corner_radius = 7;
		public static final int CommonTabLayout_tl_indicator_gravity = 8;
		public static final int CommonTabLayout_tl_indicator_height = 9;
		public static final int CommonTabLayout_tl_indicator_margin_bottom = 10;
		public static final int CommonTabLayout_tl_indicator_margin_left = 11;
		public static final int CommonTabLayout_tl_indicator_margin_right = 12;
		public static final int CommonTabLayout_tl_indicator_margin_top = 13;
		public static final int CommonTabLayout_tl_indicator_style = 14;
		public static final int CommonTabLayout_tl_indicator_width = 15;
		public static final int CommonTabLayout_tl_tab_padding = 16;
		public static final int CommonTabLayout_tl_tab_space_equal = 17;
		public static final int CommonTabLayout_tl_tab_width = 18;
		public static final int CommonTabLayout_tl_textAllCaps = 19;
		public static final int CommonTabLayout_tl_textBold = 20;
		public static final int CommonTabLayout_tl_textSelectColor = 21;
		public static final int CommonTabLayout_tl_textUnselectColor = 22;
		public static final int CommonTabLayout_tl_textsize = 23;
		public static final int CommonTabLayout_tl_underline_color = 24;
		public static final int CommonTabLayout_tl_underline_gravity = 25;
		public static final int CommonTabLayout_tl_underline_height = 26;
		public static final int CommonTabLayout_tl_iconWidth = 27;
		public static final int CommonTabLayout_tl_iconHeight = 28;
		public static final int CommonTabLayout_tl_iconVisible = 29;
		public static final int CommonTabLayout_tl_iconGravity = 30;
		public static final int CommonTabLayout_tl_iconMargin = 31;
		public static final int[] IndicatorStyle = { android.R.attr.orientation, android.R.attr.background,
				2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038,
				2130772039, };
		public static final int IndicatorStyle_fillColor = 3;
		public static final int IndicatorStyle_android_background = 1;
		public static final int IndicatorStyle_android_orientation = 0;
		public static final int IndicatorStyle_pageColor = 4;
		public static final int IndicatorStyle_colorStroke = 7;
		public static final int IndicatorStyle_radius = 5;
		public static final int IndicatorStyle_centered = 2;
		public static final int IndicatorStyle_widthStroke = 8;
		public static final int IndicatorStyle_snap = 6;
		public static final int[] ListView = { 2130772040, 2130772041,
				2130772042, 2130772043, 2130772044, };
		public static final int ListView_dividerHeight = 0;
		public static final int ListView_footerDividersEnabled = 2;
		public static final int ListView_headerDividersEnabled = 1;
		public static final int ListView_overScrollFooter = 4;
		public static final int ListView_overScrollHeader = 3;
		public static final int[] MsgView = { 2130772045, 2130772046, 2130772047,
				2130772048, 2130772049, 2130772050, };
		public static final int MsgView_mv_backgroundColor = 0;
		public static final int MsgView_mv_cornerRadius = 1;
		public static final int MsgView_mv_isRadiusHalfHeight = 4;
		public static final int MsgView_mv_isWidthHeightEqual = 5;
		public static final int MsgView_mv_strokeColor = 3;
		public static final int MsgView_mv_strokeWidth = 2;
		public static final int[] NavTabStrip = { 2130772051, 2130772052,
				2130772053, 2130772054, 2130772055,
				2130772056, 2130772057, 2130772058,
				2130772059, 2130772060, 2130772061, 2130772062, };
		public static final int NavTabStrip_itemWidth = 11;
		public static final int NavTabStrip_pstsDividerColor = 2;
		public static final int NavTabStrip_pstsDividerPadding = 5;
		public static final int NavTabStrip_pstsIndicatorColor = 0;
		public static final int NavTabStrip_pstsIndicatorHeight = 3;
		public static final int NavTabStrip_pstsScrollOffset = 7;
		public static final int NavTabStrip_pstsShouldExpand = 9;
		public static final int NavTabStrip_pstsTabBackground = 8;
		public static final int NavTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int NavTabStrip_pstsTextAllCaps = 10;
		public static final int NavTabStrip_pstsUnderlineColor = 1;
		public static final int NavTabStrip_pstsUnderlineHeight = 4;
		public static final int[] PinterestLikeAdapterView = { 2130772063, 2130772064,
				2130772065, 2130772066, };
		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
		// RoundFrameLayout 属性
		public static final int[] RoundFrameLayout = { 2130771970, 2130771971,
				2130771972, 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978,
				2130771979, 2130771980, 2130771981, 2130771982, };
		public static final int RoundFrameLayout_rv_backgroundColor = 0;
		public static final int RoundFrameLayout_rv_backgroundPressColor = 1;
		public static final int RoundFrameLayout_rv_cornerRadius = 2;
		public static final int RoundFrameLayout_rv_cornerRadius_BL = 3;
		public static final int RoundFrameLayout_rv_cornerRadius_BR = 4;

		public static final int RoundFrameLayout_rv_cornerRadius_TL = 5;

		public static final int RoundFrameLayout_rv_cornerRadius_TR = 6;

		public static final int RoundFrameLayout_rv_isRadiusHalfHeight = 7;

		public static final int RoundFrameLayout_rv_isRippleEnable = 8;
		public static final int RoundFrameLayout_rv_isWidthHeightEqual = 9;
		public static final int RoundFrameLayout_rv_strokeColor = 10;
		public static final int RoundFrameLayout_rv_strokePressColor = 11;
		public static final int RoundFrameLayout_rv_strokeWidth = 12;
		// RoundLinearLayout 属性
		public static final int[] RoundLinearLayout = { 2130771970, 2130771971,
				2130771972, 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978,
				2130771979, 2130771980, 2130771981, 2130771982, };
		public static final int RoundLinearLayout_rv_backgroundColor = 0;
		public static final int RoundLinearLayout_rv_backgroundPressColor = 1;

		public static final int RoundLinearLayout_rv_cornerRadius = 2;

		public static final int RoundLinearLayout_rv_cornerRadius_BL = 3;

		public static final int RoundLinearLayout_rv_cornerRadius_BR = 4;

		public static final int RoundLinearLayout_rv_cornerRadius_TL = 5;

		public static final int RoundLinearLayout_rv_cornerRadius_TR = 6;

		public static final int RoundLinearLayout_rv_isRadiusHalfHeight = 7;

		public static final int RoundLinearLayout_rv_isRippleEnable = 8;

		public static final int RoundLinearLayout_rv_isWidthHeightEqual = 9;
		public static final int RoundLinearLayout_rv_strokeColor = 10;

		public static final int RoundLinearLayout_rv_strokePressColor = 11;

		public static final int RoundLinearLayout_rv_strokeWidth = 12;
		public static final int[] RoundProgressBar = { 2130772067, 2130772068, 2130772069,
				2130772070, 2130772071, 2130772072, 2130772073, 2130772074, };

		public static final int RoundProgressBar_roundColor = 0;

		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int RoundProgressBar_style = 7;
		public static final int RoundProgressBar_textIsDisplayable = 6;
		public static final int RoundProgressBar_txtColor = 3;
		public static final int RoundProgressBar_txtSize = 4;
		public static final int RoundProgressBar_max = 5;
		// RoundRelativeLayout 属性
		public static final int[] RoundRelativeLayout = { 2130771970, 2130771971,
				2130771972, 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978,
				2130771979, 2130771980, 2130771981, 2130771982, };
		public static final int RoundRelativeLayout_rv_backgroundColor = 0;
		public static final int RoundRelativeLayout_rv_backgroundPressColor = 1;

		public static final int RoundRelativeLayout_rv_cornerRadius = 2;
		public static final int RoundRelativeLayout_rv_cornerRadius_BL = 3;

		public static final int RoundRelativeLayout_rv_cornerRadius_BR = 4;
		public static final int RoundRelativeLayout_rv_cornerRadius_TL = 5;
		public static final int RoundRelativeLayout_rv_cornerRadius_TR = 6;

		public static final int RoundRelativeLayout_rv_isRadiusHalfHeight = 7;
		public static final int RoundRelativeLayout_rv_isRippleEnable = 8;

		public static final int RoundRelativeLayout_rv_isWidthHeightEqual = 9;

		public static final int RoundRelativeLayout_rv_strokeColor = 10;

		public static final int RoundRelativeLayout_rv_strokePressColor = 11;

		public static final int RoundRelativeLayout_rv_strokeWidth = 12;
		// RoundTextView 属性
		public static final int[] RoundTextView = { 2130771970, 2130771971,
				2130771972, 2130771973, 2130771974, 2130771975,
				2130771976, 2130771977, 2130771978,
				2130771979, 2130771980, 2130771981, 2130771982,
				2130771983, };
		public static final int RoundTextView_rv_backgroundColor = 0;
		public static final int RoundTextView_rv_backgroundPressColor = 1;
		public static final int RoundTextView_rv_cornerRadius = 2;

		public static final int RoundTextView_rv_cornerRadius_BL = 3;
		public static final int RoundTextView_rv_cornerRadius_BR = 4;
		public static final int RoundTextView_rv_cornerRadius_TL = 5;

		public static final int RoundTextView_rv_cornerRadius_TR = 6;

		public static final int RoundTextView_rv_isRadiusHalfHeight = 7;

		public static final int RoundTextView_rv_isRippleEnable = 8;

		public static final int RoundTextView_rv_isWidthHeightEqual = 9;

		public static final int RoundTextView_rv_strokeColor = 10;

		public static final int RoundTextView_rv_strokePressColor = 11;
		public static final int RoundTextView_rv_strokeWidth = 12;

		public static final int RoundTextView_rv_textPressColor = 13;
		// 圆角
		public static final int[] RoundedImageView = { android.R.attr.scaleType, 2130772075,
				2130772076, 2130772077,
				2130772078, 2130772079, 2130772080,
				2130772081, 2130772082, 2130772083, 2130772084,
				2130772085, 2130772086, };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_border_color = 7;
		public static final int RoundedImageView_riv_border_width = 6;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
		public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
		public static final int RoundedImageView_riv_corner_radius_top_left = 2;
		public static final int RoundedImageView_riv_corner_radius_top_right = 3;

		public static final int RoundedImageView_riv_mutate_background = 8;

		public static final int RoundedImageView_riv_oval = 9;
		public static final int RoundedImageView_riv_tile_mode = 10;
		public static final int RoundedImageView_riv_tile_mode_x = 11;
		public static final int RoundedImageView_riv_tile_mode_y = 12;
		// SegmentTabLayout 属性
		public static final int[] SegmentTabLayout = { 2130771984, 2130771985,
				2130771986, 2130771987, 2130771988,
				2130771989, 2130771990, 2130771991,
				2130771993, 2130771994, 2130771995,
				2130771996, 2130771997, 2130772001,
				2130772002, 2130772003, 2130772004, 2130772005,
				2130772006, 2130772007, 2130772008,
				2130772087, 2130772088, 2130772089, };

		public static final int SegmentTabLayout_tl_divider_color = 0;
		public static final int SegmentTabLayout_tl_divider_padding = 1;
		public static final int SegmentTabLayout_tl_divider_width = 2;
		public static final int SegmentTabLayout_tl_indicator_anim_duration = 3;
		public static final int SegmentTabLayout_tl_indicator_anim_enable = 4;
		public static final int SegmentTabLayout_tl_indicator_bounce_enable = 5;
		public static final int SegmentTabLayout_tl_indicator_color = 6;
		public static final int SegmentTabLayout_tl_indicator_corner_radius = 7;
		public static final int SegmentTabLayout_tl_indicator_height = 8;
		public static final int SegmentTabLayout_tl_indicator_margin_bottom = 9;
		public static final int SegmentTabLayout_tl_indicator_margin_left = 10;
		public static final int SegmentTabLayout_tl_indicator_margin_right = 11;
		public static final int SegmentTabLayout_tl_indicator_margin_top = 12;

		public static final int SegmentTabLayout_tl_tab_padding = 13;
		public static final int SegmentTabLayout_tl_tab_space_equal = 14;
		public static final int SegmentTabLayout_tl_tab_width = 15;
		public static final int SegmentTabLayout_tl_textAllCaps = 16;
		public static final int SegmentTabLayout_tl_textBold = 17;
		public static final int SegmentTabLayout_tl_textSelectColor = 18;
		public static final int SegmentTabLayout_tl_textUnselectColor = 19;
		public static final int SegmentTabLayout_tl_textsize = 20;
		public static final int SegmentTabLayout_tl_bar_color = 21;
		public static final int SegmentTabLayout_tl_bar_stroke_color = 22;
		public static final int SegmentTabLayout_tl_bar_stroke_width = 23;
		public static final int[] SelectableRoundedImageView = { android.R.attr.scaleType,
				2130772090, 2130772091, 2130772092,
				2130772093, 2130772094, 2130772095, 2130772096, };

		public static final int SelectableRoundedImageView_android_scaleType = 0;

		public static final int SelectableRoundedImageView_sriv_border_color = 6;
		public static final int SelectableRoundedImageView_sriv_border_width = 5;
		public static final int SelectableRoundedImageView_sriv_left_bottom_corner_radius = 3;
		public static final int SelectableRoundedImageView_sriv_left_top_corner_radius = 1;
		public static final int SelectableRoundedImageView_sriv_right_bottom_corner_radius = 4;
		public static final int SelectableRoundedImageView_sriv_right_top_corner_radius = 2;

		public static final int SelectableRoundedImageView_sriv_oval = 7;

		public static final int[] SlidingTabLayout = { 2130771984, 2130771985,
				2130771986,
				2130771990, 2130771991, 2130771992,
				2130771993, 2130771994, 2130771995,
				2130771996, 2130771997, 2130771998,
				2130771999, 2130772000, 2130772001,
				2130772002, 2130772003,
				2130772004, 2130772005, 2130772006, 2130772007,
				2130772008, 2130772009, 2130772010, 2130772011, };

		public static final int SlidingTabLayout_tl_divider_color = 0;
		public static final int SlidingTabLayout_tl_divider_padding = 1;
		public static final int SlidingTabLayout_tl_divider_width = 2;
		public static final int SlidingTabLayout_tl_indicator_color = 3;

		public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
		public static final int SlidingTabLayout_tl_indicator_gravity = 5;
		public static final int SlidingTabLayout_tl_indicator_height = 6;
		public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
		public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
		public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
		public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
		public static final int SlidingTabLayout_tl_indicator_style = 11;
		public static final int SlidingTabLayout_tl_indicator_width = 12;
		public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
		public static final int SlidingTabLayout_tl_tab_padding = 14;
		public static final int SlidingTabLayout_tl_tab_space_equal = 15;
		public static final int SlidingTabLayout_tl_tab_width = 16;
		public static final int SlidingTabLayout_tl_textAllCaps = 17;
		public static final int SlidingTabLayout_tl_textBold = 18;
		public static final int SlidingTabLayout_tl_textSelectColor = 19;
		public static final int SlidingTabLayout_tl_textUnselectColor = 20;
		public static final int SlidingTabLayout_tl_textsize = 21;
		public static final int SlidingTabLayout_tl_underline_color = 22;
		public static final int SlidingTabLayout_tl_underline_gravity = 23;
		public static final int SlidingTabLayout_tl_underline_height = 24;
		public static final int View_accessibilityFocusable = 66;

		public static final int View_alpha = 50;

		public static final int View_clickable = 36;

		public static final int View_contentDescription = 47;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_duplicateParentState = 42;

		public static final int View_fadeScrollbars = 18;

		public static final int View_fadingEdge = 28;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_focusable = 11;
		public static final int View_focusableInTouchMode = 12;
		public static final int View_hapticFeedbackEnabled = 46;
		public static final int View_id = 0;
		public static final int View_importantForAccessibility = 65;
		public static final int View_isScrollContainer = 17;
		public static final int View_keepScreenOn = 41;
		public static final int View_layerType = 61;
		public static final int View_layoutDirection = 62;
		public static final int View_longClickable = 37;
		public static final int View_minHeight = 43;
		public static final int View_minWidth = 44;
		public static final int View_nextFocusDown = 34;
		public static final int View_nextFocusForward = 35;
		public static final int View_nextFocusLeft = 31;
		public static final int View_nextFocusRight = 32;
		public static final int View_nextFocusUp = 33;
		public static final int View_onClick = 48;
		public static final int View_overScrollMode = 49;
		public static final int View_padding = 4;
		public static final int View_paddingBottom = 8;
		public static final int View_paddingEnd = 10;
		public static final int View_paddingLeft = 5;
		public static final int View_paddingRight = 7;
		public static final int View_paddingStart = 9;
		public static final int View_paddingTop = 6;
		public static final int View_requiresFadingEdge = 29;
		public static final int View_rotation = 55;
		public static final int View_rotationX = 56;
		public static final int View_rotationY = 57;
		public static final int View_saveEnabled = 38;
		public static final int View_scaleX = 58;
		public static final int View_scaleY = 59;
		public static final int View_scrollX = 2;
		public static final int View_scrollY = 3;
		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
		public static final int View_scrollbarDefaultDelayBeforeFade = 20;
		public static final int View_scrollbarFadeDuration = 19;
		public static final int View_scrollbarSize = 21;
		public static final int View_scrollbarStyle = 16;
		public static final int View_scrollbarThumbHorizontal = 22;
		public static final int View_scrollbarThumbVertical = 23;
		public static final int View_scrollbarTrackHorizontal = 24;
		public static final int View_scrollbarTrackVertical = 25;
		public static final int View_scrollbars = 15;
		public static final int View_soundEffectsEnabled = 45;
		public static final int View_tag = 1;
		public static final int View_textAlignment = 64;
		public static final int View_textDirection = 63;
		public static final int View_transformPivotX = 53;
		public static final int View_transformPivotY = 54;
		public static final int View_translationX = 51;
		public static final int View_translationY = 52;
		public static final int View_verticalScrollbarPosition = 60;
		public static final int View_visibility = 13;
		public static final int ViewGroup_addStatesFromChildren = 7;
		public static final int ViewGroup_alwaysDrawnWithCache = 6;
		public static final int ViewGroup_animateLayoutChanges = 0;
		public static final int ViewGroup_animationCache = 4;
		public static final int ViewGroup_clipChildren = 1;
		public static final int ViewGroup_clipToPadding = 2;
		public static final int ViewGroup_descendantFocusability = 8;
		public static final int ViewGroup_layoutAnimation = 3;
		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_splitMotionEvents = 9;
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
	public static final class menu {
		public static final int activity_main=0x7f0d0000;
	}
	public static final class layout {
		public static final int activity_agreements=0x7f030000;
		public static final int activity_article_list=0x7f030001;
		public static final int activity_base_webview=0x7f030002;
		public static final int activity_bound_socail=0x7f030003;
		public static final int activity_bound_social_title=0x7f030004;
		public static final int activity_category_list=0x7f030005;
		public static final int activity_category_list_title=0x7f030006;
		public static final int activity_categroy=0x7f030007;
		public static final int activity_categroy_title=0x7f030008;
		public static final int activity_categroyselected=0x7f030009;
		public static final int activity_conversation=0x7f03000a;
		public static final int activity_conversation_title=0x7f03000b;
		public static final int activity_detail_title=0x7f03000c;
		public static final int activity_details=0x7f03000d;
		public static final int activity_dis_top_user=0x7f03000e;
		public static final int activity_discovery_special=0x7f03000f;
		public static final int activity_edit_desc=0x7f030010;
		public static final int activity_edit_desc_title=0x7f030011;
		public static final int activity_edit_nickname=0x7f030012;
		public static final int activity_edit_nickname_title=0x7f030013;
		public static final int activity_edit_userinfo=0x7f030014;
		public static final int activity_feedback=0x7f030015;
		public static final int activity_feedback_title=0x7f030016;
		public static final int activity_guagua_actival_webview=0x7f030017;
		public static final int activity_guagua_share=0x7f030018;
		public static final int activity_guider_title=0x7f030019;
		public static final int activity_guidercategory=0x7f03001a;
		public static final int activity_imagepreview=0x7f03001b;
		public static final int activity_label=0x7f03001c;
		public static final int activity_login=0x7f03001d;
		public static final int activity_main=0x7f03001e;
		public static final int activity_main_title=0x7f03001f;
		public static final int activity_msg_more=0x7f030020;
		public static final int activity_my_gold=0x7f030021;
		public static final int activity_my_home2=0x7f030022;
		public static final int activity_my_home_control=0x7f030023;
		public static final int activity_my_home_tralvel=0x7f030024;
		public static final int activity_my_task=0x7f030025;
		public static final int activity_my_task_title=0x7f030026;
		public static final int activity_mytask_explain=0x7f030027;
		public static final int activity_myzone_label_user=0x7f030028;
		public static final int activity_news_list=0x7f030029;
		public static final int activity_normal_header=0x7f03002a;
		public static final int activity_oppo_lottery_webview=0x7f03002b;
		public static final int activity_other_detail=0x7f03002c;
		public static final int activity_other_detail_webview_title=0x7f03002d;
		public static final int activity_private_house=0x7f03002e;
		public static final int activity_publishedit=0x7f03002f;
		public static final int activity_random_seen=0x7f030030;
		public static final int activity_recommended=0x7f030031;
		public static final int activity_search=0x7f030032;
		public static final int activity_search_result=0x7f030033;
		public static final int activity_search_result_title=0x7f030034;
		public static final int activity_search_top=0x7f030035;
		public static final int activity_share=0x7f030036;
		public static final int activity_share_lottery_webview=0x7f030037;
		public static final int activity_show_video=0x7f030038;
		public static final int activity_showbigimg=0x7f030039;
		public static final int activity_splash=0x7f03003a;
		public static final int activity_system_message=0x7f03003b;
		public static final int activity_system_message_detail=0x7f03003c;
		public static final int activity_url_scan=0x7f03003d;
		public static final int activity_userinfo=0x7f03003e;
		public static final int activity_userinfo_title=0x7f03003f;
		public static final int activity_userlist=0x7f030040;
		public static final int activity_webview=0x7f030041;
		public static final int alert_chioce_avatar=0x7f030042;
		public static final int article_block_image_fragment=0x7f030043;
		public static final int article_great=0x7f030044;
		public static final int auth_page_item=0x7f030045;
		public static final int button_list_item=0x7f030046;
		public static final int category_list_item=0x7f030047;
		public static final int category_list_item2=0x7f030048;
		public static final int categroy_grid_item=0x7f030049;
		public static final int categroy_grid_item_empty=0x7f03004a;
		public static final int channel_item=0x7f03004b;
		public static final int chat_item_base_left=0x7f03004c;
		public static final int chat_item_base_right=0x7f03004d;
		public static final int chat_item_base_time=0x7f03004e;
		public static final int comment_bottom_aticle=0x7f03004f;
		public static final int comment_buttom_view=0x7f030050;
		public static final int common_good_btn=0x7f030051;
		public static final int common_header=0x7f030052;
		public static final int content_discover=0x7f030053;
		public static final int custom_dialog=0x7f030054;
		public static final int custom_pb=0x7f030055;
		public static final int demo_page_item=0x7f030056;
		public static final int details_bottom_send=0x7f030057;
		public static final int dialog_ballot=0x7f030058;
		public static final int dialog_comment_fail=0x7f030059;
		public static final int dialog_comment_null=0x7f03005a;
		public static final int dialog_comment_sucess=0x7f03005b;
		public static final int dialog_common=0x7f03005c;
		public static final int dialog_edit_avatar=0x7f03005d;
		public static final int dialog_edit_gender=0x7f03005e;
		public static final int dialog_editer_repoter=0x7f03005f;
		public static final int dialog_float=0x7f030060;
		public static final int dialog_go2_randomsee=0x7f030061;
		public static final int dialog_show_more_aciton=0x7f030062;
		public static final int dialog_signin=0x7f030063;
		public static final int dialog_taskdone=0x7f030064;
		public static final int dialog_upgrade=0x7f030065;
		public static final int dicovery_hot_list_item=0x7f030066;
		public static final int dis_cool_game_one_item=0x7f030067;
		public static final int dis_cool_game_two_gridview_item=0x7f030068;
		public static final int dis_game_gift_item=0x7f030069;
		public static final int dis_recomment_host_type=0x7f03006a;
		public static final int dis_top_user_listvew_item=0x7f03006b;
		public static final int dis_user_list_gridview_item=0x7f03006c;
		public static final int discover_ad_item=0x7f03006d;
		public static final int discover_news_list_item_article_block=0x7f03006e;
		public static final int discovery_gridview_topic_item=0x7f03006f;
		public static final int discovery_hot_list_top_item_normal=0x7f030070;
		public static final int discovery_hot_list_top_item_oneimage=0x7f030071;
		public static final int discovery_list_newtop_item=0x7f030072;
		public static final int discovery_top_user_top_title=0x7f030073;
		public static final int emotion_item=0x7f030074;
		public static final int feed_subject=0x7f030075;
		public static final int flow_bottom=0x7f030076;
		public static final int fragment_about_us=0x7f030077;
		public static final int fragment_aboutus_title=0x7f030078;
		public static final int fragment_agreements=0x7f030079;
		public static final int fragment_agreements_title=0x7f03007a;
		public static final int fragment_category=0x7f03007b;
		public static final int fragment_category_list_layout=0x7f03007c;
		public static final int fragment_category_title=0x7f03007d;
		public static final int fragment_categroy_title=0x7f03007e;
		public static final int fragment_common_grid_view=0x7f03007f;
		public static final int fragment_contact_us=0x7f030080;
		public static final int fragment_contact_us_title=0x7f030081;
		public static final int fragment_dis_user_list_notes=0x7f030082;
		public static final int fragment_dis_user_play_col=0x7f030083;
		public static final int fragment_dis_waterfall_listview=0x7f030084;
		public static final int fragment_discover=0x7f030085;
		public static final int fragment_discover_page=0x7f030086;
		public static final int fragment_discover_page_xml_bak=0x7f030087;
		public static final int fragment_edit_userinfo=0x7f030088;
		public static final int fragment_edituserinfo_title=0x7f030089;
		public static final int fragment_fav_feed_list=0x7f03008a;
		public static final int fragment_fav_feed_list_nologin=0x7f03008b;
		public static final int fragment_fav_title=0x7f03008c;
		public static final int fragment_feed_list=0x7f03008d;
		public static final int fragment_feedback=0x7f03008e;
		public static final int fragment_feedback_title=0x7f03008f;
		public static final int fragment_feedlist_listview_header=0x7f030090;
		public static final int fragment_feedlist_title=0x7f030091;
		public static final int fragment_home=0x7f030092;
		public static final int fragment_listview=0x7f030093;
		public static final int fragment_message=0x7f030094;
		public static final int fragment_message_title=0x7f030095;
		public static final int fragment_more=0x7f030096;
		public static final int fragment_more_title=0x7f030097;
		public static final int fragment_more_userinfo=0x7f030098;
		public static final int fragment_myzone_label_user=0x7f030099;
		public static final int fragment_newslist=0x7f03009a;
		public static final int fragment_no_login=0x7f03009b;
		public static final int fragment_picture_wall=0x7f03009c;
		public static final int fragment_private_house=0x7f03009d;
		public static final int fragment_random_scan=0x7f03009e;
		public static final int fragment_random_scan_title=0x7f03009f;
		public static final int fragment_search_keywords=0x7f0300a0;
		public static final int fragment_search_user_result=0x7f0300a1;
		public static final int fragment_serarch_keyword=0x7f0300a2;
		public static final int fragment_unknown=0x7f0300a3;
		public static final int fragment_unknown_title=0x7f0300a4;
		public static final int fragment_visitor=0x7f0300a5;
		public static final int grid_item=0x7f0300a6;
		public static final int grid_item_header=0x7f0300a7;
		public static final int grid_item_photo=0x7f0300a8;
		public static final int grid_view_badge_item=0x7f0300a9;
		public static final int grid_view_focus_label_item=0x7f0300aa;
		public static final int gridview_emotion=0x7f0300ab;
		public static final int gridview_four_image_item=0x7f0300ac;
		public static final int headview_search_listview=0x7f0300ad;
		public static final int home_recommend_topic_tag_item=0x7f0300ae;
		public static final int imageflow=0x7f0300af;
		public static final int item_pre_image_png=0x7f0300b0;
		public static final int item_view_search_recommend=0x7f0300b1;
		public static final int layout_broadcast_ad=0x7f0300b2;
		public static final int layout_categorygrid=0x7f0300b3;
		public static final int layout_dialog_great_guide=0x7f0300b4;
		public static final int layout_tab=0x7f0300b5;
		public static final int layout_tab_bottom=0x7f0300b6;
		public static final int layout_tab_left=0x7f0300b7;
		public static final int layout_tab_right=0x7f0300b8;
		public static final int layout_tab_segment=0x7f0300b9;
		public static final int layout_tab_top=0x7f0300ba;
		public static final int list_banner=0x7f0300bb;
		public static final int listview_item=0x7f0300bc;
		public static final int listview_item_header=0x7f0300bd;
		public static final int main_list_slider=0x7f0300be;
		public static final int message_list_item=0x7f0300bf;
		public static final int myhome_imagelayout=0x7f0300c0;
		public static final int mytask_adapter_item=0x7f0300c1;
		public static final int nav_radiogroup_item=0x7f0300c2;
		public static final int network_error=0x7f0300c3;
		public static final int news_list_hot24_item=0x7f0300c4;
		public static final int news_list_hot_item_threeimg=0x7f0300c5;
		public static final int news_list_item=0x7f0300c6;
		public static final int news_list_item_article_block=0x7f0300c7;
		public static final int news_list_item_before=0x7f0300c8;
		public static final int news_list_item_child_one_image_text=0x7f0300c9;
		public static final int news_list_item_child_threeimg=0x7f0300ca;
		public static final int news_list_item_gridview_item_topic=0x7f0300cb;
		public static final int news_list_item_head_24_hour_hot_topic=0x7f0300cc;
		public static final int news_list_item_head_discover_templet=0x7f0300cd;
		public static final int news_list_item_head_hot24=0x7f0300ce;
		public static final int news_list_item_head_hot_topic_list_item=0x7f0300cf;
		public static final int news_list_item_head_recommend_suibian_look=0x7f0300d0;
		public static final int news_list_item_head_setting_top_topic=0x7f0300d1;
		public static final int news_list_item_threeimg=0x7f0300d2;
		public static final int news_list_item_threeimg_before=0x7f0300d3;
		public static final int notification=0x7f0300d4;
		public static final int oppo_activity_title=0x7f0300d5;
		public static final int page_auth=0x7f0300d6;
		public static final int page_custom_fields=0x7f0300d7;
		public static final int page_custom_fields_item=0x7f0300d8;
		public static final int page_demo=0x7f0300d9;
		public static final int page_get_access_token=0x7f0300da;
		public static final int page_get_friend_list=0x7f0300db;
		public static final int page_get_friend_list_item=0x7f0300dc;
		public static final int page_get_user_info=0x7f0300dd;
		public static final int page_show_user_info=0x7f0300de;
		public static final int page_wechate=0x7f0300df;
		public static final int pager_main_feed_list=0x7f0300e0;
		public static final int pic_xlistview_footer=0x7f0300e1;
		public static final int pic_xlistview_header=0x7f0300e2;
		public static final int private_home_guest_item=0x7f0300e3;
		public static final int ptr_header=0x7f0300e4;
		public static final int pull_to_load_footer=0x7f0300e5;
		public static final int pull_to_refresh_header=0x7f0300e6;
		public static final int pxlistview_footer=0x7f0300e7;
		public static final int pxlistview_header=0x7f0300e8;
		public static final int relative_layout_404=0x7f0300e9;
		public static final int search_tabs_label=0x7f0300ea;
		public static final int search_user_listvew_item=0x7f0300eb;
		public static final int setting_notification_message=0x7f0300ec;
		public static final int signin_progress=0x7f0300ed;
		public static final int simple_list_item=0x7f0300ee;
		public static final int slide_view_merge=0x7f0300ef;
		public static final int sys_msg_list_item=0x7f0300f0;
		public static final int tb_munion_aditem=0x7f0300f1;
		public static final int tb_munion_adview=0x7f0300f2;
		public static final int topic_up_user=0x7f0300f3;
		public static final int umeng_bak_at_list=0x7f0300f4;
		public static final int umeng_bak_at_list_item=0x7f0300f5;
		public static final int umeng_bak_platform_item_simple=0x7f0300f6;
		public static final int umeng_bak_platform_selector_dialog=0x7f0300f7;
		public static final int umeng_common_download_notification=0x7f0300f8;
		public static final int umeng_socialize_at_item=0x7f0300f9;
		public static final int umeng_socialize_at_overlay=0x7f0300fa;
		public static final int umeng_socialize_at_view=0x7f0300fb;
		public static final int umeng_socialize_base_alert_dialog=0x7f0300fc;
		public static final int umeng_socialize_base_alert_dialog_button=0x7f0300fd;
		public static final int umeng_socialize_bind_select_dialog=0x7f0300fe;
		public static final int umeng_socialize_composer_header=0x7f0300ff;
		public static final int umeng_socialize_failed_load_page=0x7f030100;
		public static final int umeng_socialize_full_alert_dialog=0x7f030101;
		public static final int umeng_socialize_full_alert_dialog_item=0x7f030102;
		public static final int umeng_socialize_full_curtain=0x7f030103;
		public static final int umeng_socialize_oauth_dialog=0x7f030104;
		public static final int umeng_socialize_post_share=0x7f030105;
		public static final int umeng_socialize_shareboard_item=0x7f030106;
		public static final int umeng_socialize_simple_spinner_item=0x7f030107;
		public static final int umeng_socialize_titile_bar=0x7f030108;
		public static final int umeng_update_dialog=0x7f030109;
		public static final int upload_view=0x7f03010a;
		public static final int user_grid=0x7f03010b;
		public static final int view_custom_alert_dialog=0x7f03010c;
		public static final int view_input=0x7f03010d;
		public static final int wallfall_item=0x7f03010e;
		public static final int waterfall_article_block_image_hot_list_item=0x7f03010f;
		public static final int waterfall_article_block_list_oneimage=0x7f030110;
		public static final int waterfall_article_block_list_threeimages=0x7f030111;
		public static final int waterfall_discover_list_threeimages=0x7f030112;
		public static final int widget_home_channel=0x7f030113;
		public static final int xkactivity_splash=0x7f030114;
		public static final int xlistview_footer=0x7f030115;
		public static final int xlistview_header=0x7f030116;
	}
	public static final class integer {
		public static final int indicator_orientation=0x7f0c0000;
	}
	public static final class id {
		public static final int BLOCK=0x7f0b000a;
		public static final int BOTH=0x7f0b000d;
		public static final int BOTTOM=0x7f0b0008;
		public static final int FILL=0x7f0b0019;
		public static final int LEFT=0x7f0b0017;
		public static final int NONE=0x7f0b000e;
		public static final int NORMAL=0x7f0b000b;
		public static final int RIGHT=0x7f0b0018;
		public static final int SELECT=0x7f0b000f;
		public static final int STROKE=0x7f0b001a;
		public static final int TOP=0x7f0b0009;
		public static final int TRIANGLE=0x7f0b000c;
		public static final int V_go2_random=0x7f0b0220;
		public static final int about_title=0x7f0b027c;
		public static final int ad_image=0x7f0b045f;
		public static final int afterDescendants=0x7f0b0043;
		public static final int agreedments_cutline=0x7f0b031c;
		public static final int agreedments_cutline_one=0x7f0b0322;
		public static final int agreements_ok=0x7f0b004b;
		public static final int agreements_title=0x7f0b0048;
		public static final int all=0x7f0b0040;
		public static final int always=0x7f0b002a;
		public static final int alwaysScroll=0x7f0b0010;
		public static final int animation=0x7f0b0041;
		public static final int animation_layout=0x7f0b02ed;
		public static final int anyRtl=0x7f0b0036;
		public static final int article_one_image_level1=0x7f0b03da;
		public static final int article_one_image_level2=0x7f0b03db;
		public static final int article_one_image_level3=0x7f0b03dc;
		public static final int article_one_image_level4=0x7f0b03dd;
		public static final int article_three_image_level=0x7f0b03d9;
		public static final int auto=0x7f0b0027;
		public static final int back_random_scan=0x7f0b0385;
		public static final int badge_got_time=0x7f0b0396;
		public static final int badge_name=0x7f0b0395;
		public static final int ballot_bottom=0x7f0b0204;
		public static final int ballot_content=0x7f0b0206;
		public static final int ballot_gold=0x7f0b0207;
		public static final int ballot_root=0x7f0b0202;
		public static final int ballot_title=0x7f0b0205;
		public static final int ballot_top=0x7f0b0203;
		public static final int beforeDescendants=0x7f0b0044;
		public static final int blocksDescendants=0x7f0b0045;
		public static final int bottom_cut_line=0x7f0b0185;
		public static final int bottom_image_index=0x7f0b01a0;
		public static final int bottom_index_count=0x7f0b01a2;
		public static final int bottom_index_count_sum=0x7f0b01a4;
		public static final int bt_discover_see_more=0x7f0b029a;
		public static final int bt_discover_special_more=0x7f0b02a3;
		public static final int bt_more=0x7f0b03a2;
		public static final int btn=0x7f0b01cf;
		public static final int btnApp=0x7f0b0425;
		public static final int btnAppExt=0x7f0b0426;
		public static final int btnEmoji=0x7f0b041d;
		public static final int btnEmojiBitmap=0x7f0b041f;
		public static final int btnEmojiUrl=0x7f0b041e;
		public static final int btnFile=0x7f0b0427;
		public static final int btnFlSw=0x7f0b040e;
		public static final int btnFlTc=0x7f0b0410;
		public static final int btnGetInfor=0x7f0b0411;
		public static final int btnGetToken=0x7f0b040f;
		public static final int btnGetUserInfor=0x7f0b0412;
		public static final int btnLeft=0x7f0b0200;
		public static final int btnMusic=0x7f0b0420;
		public static final int btnRight=0x7f0b0201;
		public static final int btnShareAll=0x7f0b040c;
		public static final int btnShareAllGui=0x7f0b040b;
		public static final int btnShareView=0x7f0b040d;
		public static final int btnUpdate=0x7f0b0419;
		public static final int btnUpload=0x7f0b041a;
		public static final int btnUploadBm=0x7f0b041b;
		public static final int btnUploadUrl=0x7f0b041c;
		public static final int btnVideo=0x7f0b0421;
		public static final int btnWebpage=0x7f0b0422;
		public static final int btnWebpageBm=0x7f0b0423;
		public static final int btnWebpageUrl=0x7f0b0424;
		public static final int btn_album=0x7f0b01c7;
		public static final int btn_back=0x7f0b005b;
		public static final int btn_block=0x7f0b0104;
		public static final int btn_cancel=0x7f0b0105;
		public static final int btn_chioce_cancel=0x7f0b01c8;
		public static final int btn_edit=0x7f0b01b3;
		public static final int btn_game=0x7f0b0279;
		public static final int btn_logout=0x7f0b01b4;
		public static final int btn_lost_flash=0x7f0b0441;
		public static final int btn_takephoto=0x7f0b01c6;
		public static final int cache_update_cutline=0x7f0b0305;
		public static final int categroy_grid=0x7f0b0068;
		public static final int category_list_list=0x7f0b005e;
		public static final int category_lv_feedlist=0x7f0b0282;
		public static final int category_lv_feedlist_back=0x7f0b0281;
		public static final int category_nav=0x7f0b02d5;
		public static final int category_navigation=0x7f0b0066;
		public static final int category_viewpager=0x7f0b02d6;
		public static final int categroy_confirm=0x7f0b0069;
		public static final int categroy_title=0x7f0b0064;
		public static final int categroy_txt=0x7f0b0067;
		public static final int center=0x7f0b0038;
		public static final int change_another=0x7f0b03f6;
		public static final int chat_item_base_time=0x7f0b01de;
		public static final int clamp=0x7f0b001b;
		public static final int connection_cutline=0x7f0b0310;
		public static final int container_channel_detail=0x7f0b02e6;
		public static final int container_random_look_header=0x7f0b02b5;
		public static final int content=0x7f0b01f7;
		public static final int content_icon=0x7f0b03b9;
		public static final int ctvName=0x7f0b01ce;
		public static final int ctvStWc=0x7f0b0416;
		public static final int ctvStWf=0x7f0b0418;
		public static final int ctvStWm=0x7f0b0417;
		public static final int cut_line=0x7f0b00b7;
		public static final int dataBinding=0x7f0b0000;
		public static final int defaultPosition=0x7f0b002d;
		public static final int delete=0x7f0b045b;
		public static final int delete_app_r=0x7f0b00ae;
		public static final int delete_gender_cutline=0x7f0b02cb;
		public static final int delete_user_info=0x7f0b00af;
		public static final int details_emoticon=0x7f0b04e1;
		public static final int details_error=0x7f0b0055;
		public static final int details_indicator=0x7f0b04ed;
		public static final int details_input=0x7f0b006e;
		public static final int details_like=0x7f0b04e5;
		public static final int details_progressbar=0x7f0b0053;
		public static final int details_send=0x7f0b04e7;
		public static final int details_uploader=0x7f0b0077;
		public static final int details_vp=0x7f0b04ec;
		public static final int details_webview=0x7f0b0054;
		public static final int dialog_btn=0x7f0b03ae;
		public static final int dialog_btn_close=0x7f0b01fd;
		public static final int dialog_btn_left=0x7f0b020e;
		public static final int dialog_btn_right=0x7f0b020f;
		public static final int dialog_content=0x7f0b020d;
		public static final int dialog_guide_content=0x7f0b03b3;
		public static final int dialog_guide_img=0x7f0b03b4;
		public static final int dialog_root=0x7f0b020b;
		public static final int dialog_title=0x7f0b020c;
		public static final int dic_hoe_more_text=0x7f0b02c4;
		public static final int dic_hot_step=0x7f0b02c3;
		public static final int dis_cool_game_one_item_image=0x7f0b023b;
		public static final int dis_cool_game_two_colume_image=0x7f0b02a8;
		public static final int dis_cool_game_two_colume_image2=0x7f0b02bc;
		public static final int dis_first_top_user_image=0x7f0b0244;
		public static final int dis_game_gist_item_image=0x7f0b023d;
		public static final int dis_hot_all_notes=0x7f0b02bf;
		public static final int dis_hot_articles=0x7f0b02c2;
		public static final int dis_hot_comment_flag=0x7f0b02be;
		public static final int dis_hot_normal_jingping=0x7f0b0257;
		public static final int dis_hot_normal_oneimage_jingping=0x7f0b0265;
		public static final int dis_hot_topic_left_img=0x7f0b02c0;
		public static final int dis_hot_topic_title=0x7f0b02c1;
		public static final int dis_iv_back=0x7f0b007f;
		public static final int dis_list_hot_notes=0x7f0b02c5;
		public static final int dis_list_topic=0x7f0b02c6;
		public static final int dis_listview=0x7f0b0251;
		public static final int dis_lv_image_special=0x7f0b02a0;
		public static final int dis_lv_more_topics=0x7f0b02c7;
		public static final int dis_new_topic_img=0x7f0b0267;
        public static final int tv_more_feedback_sumary=2131428117;
        public static final int tv_more_share_name=2131428087;
        public static final int tv_more_share_sumary=2131428089;
        public static final int tv_more_sumary=2131428144;
        public static final int tv_more_sumary_nologin=2131428143;
        public static final int tv_more_update_name=2131428104;
        public static final int tv_more_update_sumary=2131428105;
        public static final int tv_more_userinfo_name=2131428141;
        public static final int tv_msg_content=2131427805;
        public static final int tv_my_commented_article_numbers=2131427621;
        public static final int tv_my_commented_article_tag=2131427620;
        public static final int tv_my_focused_label_numbers=2131427631;
        public static final int tv_my_focused_label_tag=2131427630;
        public static final int tv_my_gold_number=2131427595;
        public static final int tv_my_home_badges_num=2131428557;
        public static final int tv_my_home_badges_title=2131428556;
        public static final int tv_my_home_big_comment=2131428568;
        public static final int tv_my_home_big_comment_counter=2131428569;
        public static final int tv_my_home_big_great=2131428572;
        public static final int tv_my_home_big_great_conter=2131428573;
        public static final int tv_my_home_birth=2131428564;
        public static final int tv_my_home_birth_conter=2131428565;
        public static final int tv_my_home_description=2131427616;
        public static final int tv_my_home_nickname=2131427612;
        public static final int tv_my_home_nickname_back=2131427611;
        public static final int tv_my_home_scan=2131428560;
        public static final int tv_my_home_scan_conter=2131428561;
        public static final int tv_my_home_upload_nums=2131428553;
        public static final int tv_my_home_upload_title=2131428552;
        public static final int tv_my_liked_article_numbers=2131427626;
        public static final int tv_my_liked_article_tag=2131427625;
        public static final int tv_my_money_number=2131428191;
        public static final int tv_my_qq_bound_tag=2131427635;
        public static final int tv_my_sina_bound_tag=2131427640;
        public static final int tv_my_task_munber=2131428186;
        public static final int tv_navigation_save=2131427421;
        public static final int tv_no_login_nickname=2131428154;
        public static final int tv_nofit_content=2131427669;
        public static final int tv_nologin=2131427563;
        public static final int tv_none_search=2131427452;
        public static final int tv_notification_message_name=2131428092;
        public static final int tv_one_image_editor=2131428327;
        public static final int tv_ph_comments=2131428215;
        public static final int tv_ph_fav=2131428210;
        public static final int tv_ph_like=2131428220;
        public static final int tv_ph_nickname=2131428168;
        public static final int tv_ph_sign=2131428171;
        public static final int tv_ph_sign_background=2131428170;
        public static final int tv_ph_sumary=2131428172;
        public static final int tv_private_home_setting=2131428224;
        public static final int tv_profile_honor=2131427609;
        public static final int tv_progress=2131428300;
        public static final int tv_qq_zone=2131427494;
        public static final int tv_recommend_topic_letter=2131428257;
        public static final int tv_recommend_topic_title=2131428256;
        public static final int tv_reply_comment_name=2131428430;
        public static final int tv_reply_upload_content_name=2131428425;
        public static final int tv_search_recommend_index=2131428265;
        public static final int tv_search_result_title=2131427710;
        public static final int tv_search_tabs_tags_des=2131428421;
        public static final int tv_search_tabs_title=2131428420;
        public static final int tv_share_activity=2131427510;
        public static final int tv_sina_weibo=2131427500;
        public static final int tv_slider_desc=2131427960;
        public static final int tv_slider_num=2131427959;
        public static final int tv_slider_num_background=2131428284;
        public static final int tv_specific_emotion=2131427949;
        public static final int tv_sprit=2131427747;
        public static final int tv_subject_author=2131427957;
        public static final int tv_subject_subjects_one=2131427951;
        public static final int tv_subject_subjects_three=2131427955;
        public static final int tv_subject_subjects_two=2131427953;
        public static final int tv_subject_updatetime=2131427956;
        public static final int tv_sync_comment=2131428587;
        public static final int tv_tab_title=2131428277;
        public static final int tv_title=2131427420;
        public static final int tv_title_nofit=2131427668;
        public static final int tv_tomorrow=2131427666;
        public static final int tv_unlock_indi=2131427683;
        public static final int tv_uplv_indi=2131427679;
        public static final int tv_userinfo_des=2131427760;
        public static final int tv_userinfo_fav=2131427761;
        public static final int tv_userinfo_gender=2131427759;
        public static final int tv_userinfo_nickname=2131427758;
        public static final int tv_visitor_number_title=2131427645;
        public static final int tv_visitor_numbers=2131427647;
        public static final int umeng_common_icon_view=2131428470;
        public static final int umeng_common_notification=2131428474;
        public static final int umeng_common_notification_controller=2131428471;
        public static final int umeng_common_progress_bar=2131428477;
        public static final int umeng_common_progress_text=2131428476;
        public static final int umeng_common_rich_notification_cancel=2131428473;
        public static final int umeng_common_rich_notification_continue=2131428472;
        public static final int umeng_common_title=2131428475;
        public static final int umeng_socialize_alert_body=2131428484;
        public static final int umeng_socialize_alert_button=2131428486;
        public static final int umeng_socialize_alert_footer=2131428485;
        public static final int umeng_socialize_avatar_imv=2131428461;
        public static final int umeng_socialize_bind_cancel=2131428493;
        public static final int umeng_socialize_bind_douban=2131428491;
        public static final int umeng_socialize_bind_no_tip=2131428492;
        public static final int umeng_socialize_bind_qzone=2131428487;
        public static final int umeng_socialize_bind_renren=2131428490;
        public static final int umeng_socialize_bind_sina=2131428489;
        public static final int umeng_socialize_bind_tel=2131428488;
        public static final int umeng_socialize_first_area=2131428496;
        public static final int umeng_socialize_first_area_title=2131428495;
        public static final int umeng_socialize_follow=2131428501;
        public static final int umeng_socialize_follow_check=2131428502;
        public static final int umeng_socialize_follow_layout=2131428507;
        public static final int umeng_socialize_full_alert_dialog_divider=2131428499;
        public static final int umeng_socialize_full_alert_dialog_item_icon=2131428463;
        public static final int umeng_socialize_full_alert_dialog_item_status=2131428465;
        public static final int umeng_socialize_full_alert_dialog_item_text=2131428464;
        public static final int umeng_socialize_line_serach=2131428479;
        public static final int umeng_socialize_list_fds=2131428458;
        public static final int umeng_socialize_list_fds_root=2131428460;
        public static final int umeng_socialize_list_progress=2131428459;
        public static final int umeng_socialize_list_recently_fds_root=2131428457;
        public static final int umeng_socialize_location_ic=2131428509;
        public static final int umeng_socialize_location_progressbar=2131428510;
        public static final int umeng_socialize_platforms_lv=2131428468;
        public static final int umeng_socialize_platforms_lv_second=2131428469;
        public static final int umeng_socialize_progress=2131428482;
        public static final int umeng_socialize_second_area=2131428498;
        public static final int umeng_socialize_second_area_title=2131428497;
        public static final int umeng_socialize_share_at=2131428511;
        public static final int umeng_socialize_share_bottom_area=2131428506;
        public static final int umeng_socialize_share_edittext=2131428515;
        public static final int umeng_socialize_share_info=2131428467;
        public static final int umeng_socialize_share_location=2131428508;
        public static final int umeng_socialize_share_previewImg=2131428512;
        public static final int umeng_socialize_share_previewImg_progressbar=2131428514;
        public static final int umeng_socialize_share_previewImg_remove=2131428513;
        public static final int umeng_socialize_share_root=2131428504;
        public static final int umeng_socialize_share_titlebar=2131428505;
        public static final int umeng_socialize_share_word_num=2131428516;
        public static final int umeng_socialize_shareboard_image=2131428517;
        public static final int umeng_socialize_shareboard_pltform_name=2131428518;
        public static final int umeng_socialize_spinner_img=2131428519;
        public static final int umeng_socialize_spinner_txt=2131428520;
        public static final int umeng_socialize_switcher=2131428456;
        public static final int umeng_socialize_text_view=2131428462;
        public static final int umeng_socialize_tipinfo=2131428483;
        public static final int umeng_socialize_title=2131428466;
        public static final int umeng_socialize_title_bar_leftBt=2131428521;
        public static final int umeng_socialize_title_bar_middleTv=2131428522;
        public static final int umeng_socialize_title_bar_middle_tab=2131428523;
        public static final int umeng_socialize_title_bar_rightBt=2131428526;
        public static final int umeng_socialize_title_bar_rightBt_progress=2131428527;
        public static final int umeng_socialize_title_middle_left=2131428524;
        public static final int umeng_socialize_title_middle_right=2131428525;
        public static final int umeng_socialize_titlebar=2131428500;
        public static final int umeng_update_content=2131428531;
        public static final int umeng_update_frame=2131428528;
        public static final int umeng_update_id_cancel=2131428534;
        public static final int umeng_update_id_check=2131428532;
        public static final int umeng_update_id_close=2131428530;
        public static final int umeng_update_id_ignore=2131428535;
        public static final int umeng_update_id_ok=2131428533;
        public static final int umeng_update_wifi_indicator=2131428529;
        public static final int umeng_xp_ScrollView=2131428494;
        public static final int uploader=2131427568;
        public static final int user_alert_ok=2131428575;
        public static final int user_alert_tips=2131428574;
        public static final int user_avator_image=2131427767;
        public static final int user_grade=2131428164;
        public static final int user_grade_bakcground=2131428163;
        public static final int user_grade_name=2131428165;
        public static final int user_top_chat_image=2131427779;
        public static final int userinfo_title=2131427756;
        public static final int v_div_myattr=2131428182;
        public static final int v_divider=2131427496;
        public static final int v_divider_line1=2131428427;
        public static final int v_divider_line2=2131428095;
        public static final int v_line=2131427637;
        public static final int v_my_home_div_ori=2131428541;
        public static final int v_ph_div_2=2131428211;
        public static final int v_ph_div_20=2131428187;
        public static final int v_ph_div_3=2131428216;
        public static final int v_ph_div_4=2131428221;
        public static final int v_ph_div_money=2131428192;
        public static final int valueTextView=2131428361;
        public static final int vertical=2131427362;
        public static final int viewEnd=2131427388;
        public static final int viewStart=2131427389;
        public static final int view_content=2131428441;
        public static final int visible=2131427360;
        public static final int visitor_header=2131428244;
        public static final int vp_input_emo=2131427813;
        public static final int vp_slider=2131428283;
        public static final int wall_back=2131428590;
        public static final int wall_category_title=2131428595;
        public static final int wall_categrop_time_text=2131428596;
        public static final int wall_categroup_back=2131428593;
        public static final int wall_categroup_image=2131428594;
        public static final int wall_image=2131428591;
        public static final int wall_into_category=2131428592;
        public static final int wall_like_back=2131428600;
        public static final int wall_share_back=2131428597;
        public static final int wall_share_image=2131428598;
        public static final int wall_share_number=2131428599;
        public static final int waterfall_commant_image=2131427932;
        public static final int waterfall_commant_number=2131427933;
        public static final int waterfall_images=2131428604;
        public static final int waterfall_like_image=2131427930;
        public static final int waterfall_like_number=2131427931;
        public static final int waterfall_list_item_comment_image=2131427897;
        public static final int waterfall_list_item_comment_number=2131427898;
        public static final int waterfall_list_item_image=2131427892;
        public static final int waterfall_list_item_image_cover=2131428601;
        public static final int waterfall_list_item_like_image=2131427895;
        public static final int waterfall_list_item_like_number=2131427896;
        public static final int waterfall_list_item_title=2131427893;
        public static final int waterfall_list_item_topic_name=2131427894;
        public static final int waterfall_listview_top=2131427925;
        public static final int waterfall_normal_image_one=2131427936;
        public static final int waterfall_normal_image_one_background=2131427935;
        public static final int waterfall_normal_image_one_cover=2131428605;
        public static final int waterfall_normal_image_three=2131427940;
        public static final int waterfall_normal_image_three_background=2131427939;
        public static final int waterfall_normal_image_three_cover=2131428607;
        public static final int waterfall_normal_image_two=2131427938;
        public static final int waterfall_normal_image_two_background=2131427937;
        public static final int waterfall_normal_image_two_cover=2131428606;
        public static final int waterfall_normal_title=2131427928;
        public static final int waterfall_normal_topic_name=2131427929;
        public static final int waterfall_oneimage_commant_image=2131427942;
        public static final int waterfall_pre_images=2131427934;
        public static final int waterfall_top=2131427926;
        public static final int waterfall_tv_image_nums=2131428608;
        public static final int webView=2131427781;
        public static final int wv_agreements=2131427402;
        public static final int wv_more_about_us=2131427962;
        public static final int wv_more_agreements=2131427965;
        public static final int wv_more_contact_us=2131427976;
        public static final int wv_show_video=2131427741;
        public static final int wv_task_explain=2131427684;
        public static final int wv_url_scan=2131427755;
        public static final int xlistview_footer_content=2131428394;
        public static final int xlistview_footer_hint_textview=2131428396;
        public static final int xlistview_footer_progressbar=2131428395;
        public static final int xlistview_header_arrow=2131428401;
        public static final int xlistview_header_content=2131428415;
        public static final int xlistview_header_progressbar=2131428402;
        public static final int xlistview_header_time=2131428400;
        public static final int yes=2131427391;
	}
	public static final class drawable {
        public static final int activity_my_home_image_back=0x7f020000;
        public static final int ad_close=0x7f020001;
        public static final int ad_float_bg_selector=0x7f020002;
        public static final int ad_float_bg_shape_normal=0x7f020003;
        public static final int ad_float_bg_shape_press=0x7f020004;
        public static final int agreement_close=0x7f020005;
        public static final int agreement_shadow=0x7f020006;
        public static final int agreements_shape=0x7f020007;
        public static final int al_comments=0x7f020008;
        public static final int al_greats=0x7f020009;
        public static final int all_topic_title=0x7f02000a;
        public static final int animation_signin=0x7f02000b;
        public static final int animation_signin_top=0x7f02000c;
        public static final int animation_taskdone=0x7f02000d;
        public static final int animation_taskupgrade=0x7f02000e;
        public static final int arrow=0x7f02000f;
        public static final int article_comment=0x7f020010;
        public static final int article_comment_bg=0x7f020011;
        public static final int article_input_share_qone=0x7f020012;
        public static final int article_input_share_qone_press=0x7f020013;
        public static final int article_input_share_weibo=0x7f020014;
        public static final int article_input_share_weibo_press=0x7f020015;
        public static final int article_more=0x7f020016;
        public static final int article_praise_off=0x7f020017;
        public static final int article_praise_on=0x7f020018;
        public static final int attention_one=0x7f020019;
        public static final int attention_two=0x7f02001a;
        public static final int auth_cb=0x7f02001b;
        public static final int auth_follow_bg=0x7f02001c;
        public static final int auth_follow_cb_chd=0x7f02001d;
        public static final int auth_follow_cb_unc=0x7f02001e;
        public static final int auth_title_back=0x7f02001f;
        public static final int author=0x7f020020;
        public static final int background_tab=0x7f020021;
        public static final int baitiao=0x7f020022;
        public static final int ballot_fierce=0x7f020023;
        public static final int ballot_fierce_bottom=0x7f020024;
        public static final int ballot_flat=0x7f020025;
        public static final int ballot_flat_bottom=0x7f020026;
        public static final int ballot_tait=0x7f020027;
        public static final int ballot_tait_bottom=0x7f020028;
        public static final int bg_sign=0x7f020029;
        public static final int bitmap_btn_download=0x7f02002a;
        public static final int bitmap_btn_share=0x7f02002b;
        public static final int bottom_border=0x7f02002c;
        public static final int box_message_system=0x7f02002d;
        public static final int boy=0x7f02002e;
        public static final int btn_adclose=0x7f02002f;
        public static final int btn_back=0x7f020030;
        public static final int btn_back_nor=0x7f020031;
        public static final int btn_back_pre=0x7f020032;
        public static final int btn_cancel_back=0x7f020033;
        public static final int btn_close=0x7f020034;
        public static final int btn_fans_follow=0x7f020035;
        public static final int btn_fans_follow_hl=0x7f020036;
        public static final int btn_fans_follow_selector=0x7f020037;
        public static final int btn_follow=0x7f020038;
        public static final int btn_follow_hl=0x7f020039;
        public static final int btn_follow_selector=0x7f02003a;
        public static final int btn_green_selector=0x7f02003b;
        public static final int btn_hl_shape=0x7f02003c;
        public static final int btn_praise_off=0x7f02003d;
        public static final int btn_praise_on=0x7f02003e;
        public static final int btn_red_selector=0x7f02003f;
        public static final int btn_send_bg=0x7f020040;
        public static final int btn_send_press_bg=0x7f020041;
        public static final int btn_shape=0x7f020042;
        public static final int btn_share=0x7f020043;
        public static final int card_hot=0x7f020044;
        public static final int cata_selceted=0x7f020045;
        public static final int cb_checked=0x7f020046;
        public static final int cb_drw=0x7f020047;
        public static final int cb_uncheck=0x7f020048;
        public static final int channel_cos=0x7f020049;
        public static final int channel_dongtu=0x7f02004a;
        public static final int channel_down=0x7f02004b;
        public static final int channel_fuli=0x7f02004c;
        public static final int channel_fuxiang=0x7f02004d;
        public static final int channel_guanzhu=0x7f02004e;
        public static final int channel_huodong=0x7f02004f;
        public static final int channel_new=0x7f020050;
        public static final int channel_pandian=0x7f020051;
        public static final int channel_qingbao=0x7f020052;
        public static final int channel_shipin=0x7f020053;
        public static final int channel_tiaoman=0x7f020054;
        public static final int channel_tuijian=0x7f020055;
        public static final int channel_up=0x7f020056;
        public static final int channel_zhoubian=0x7f020057;
        public static final int chat_left_qp=0x7f020058;
        public static final int chat_right_qp=0x7f020059;
        public static final int color_bg_green=0x7f02005a;
        public static final int color_bg_green_hl=0x7f02005b;
        public static final int color_bg_red=0x7f02005c;
        public static final int color_bg_red_hl=0x7f02005d;
        public static final int color_bg_white=0x7f02005e;
        public static final int column_icon=0x7f02005f;
        public static final int comment_btn=0x7f020060;
        public static final int comment_fail=0x7f020061;
        public static final int comment_null=0x7f020062;
        public static final int comment_sucess=0x7f020063;
        public static final int custom_dialog_background_selector=0x7f020064;
        public static final int custom_dialog_button_press_on=0x7f020065;
        public static final int custom_dialog_press_normal=0x7f020066;
        public static final int cut_off_line=0x7f020067;
        public static final int dailyattendance_one=0x7f020068;
        public static final int dailyattendance_two=0x7f020069;
        public static final int defalult_splash_daytimedemo1=0x7f02006a;
        public static final int desc_image_innerborder=0x7f02006b;
        public static final int desc_image_innerborder_hdpi=0x7f02006c;
        public static final int diaglog_guide_1=0x7f02006d;
        public static final int dialog_guid_text_bg=0x7f02006e;
        public static final int dialog_line=0x7f02006f;
        public static final int dis_bjjx=0x7f020070;
        public static final int dis_cool_game_one_image=0x7f020071;
        public static final int dis_cool_game_two_image=0x7f020072;
        public static final int dis_four_imgs_cover=0x7f020073;
        public static final int dis_hot_bang_gray=0x7f020074;
        public static final int dis_hot_bang_red=0x7f020075;
        public static final int dis_huan_yi_pi=0x7f020076;
        public static final int dis_last_update=0x7f020077;
        public static final int dis_layout_cover=0x7f020078;
        public static final int dis_more=0x7f020079;
        public static final int dis_top_user_one_rank_image=0x7f02007a;
        public static final int dis_top_user_other_rank_iamge=0x7f02007b;
        public static final int dis_top_user_second_rank_image=0x7f02007c;
        public static final int dis_top_user_third_rank_iamge=0x7f02007d;
        public static final int discover_anli=0x7f02007e;
        public static final int discover_boy=0x7f02007f;
        public static final int discover_dachu=0x7f020080;
        public static final int discover_girl=0x7f020081;
        public static final int discover_host_spicial_topic=0x7f020082;
        public static final int discover_hot_video=0x7f020083;
        public static final int discover_hot_voice=0x7f020084;
        public static final int discover_like=0x7f020085;
        public static final int discover_machine=0x7f020086;
        public static final int discover_random_look=0x7f020087;
        public static final int discover_special_text_icon=0x7f020088;
        public static final int discover_topic_button=0x7f020089;
        public static final int discover_tucao=0x7f02008a;
        public static final int discover_up_host=0x7f02008b;
        public static final int discovery_anli=0x7f02008c;
        public static final int discovery_articles=0x7f02008d;
        public static final int discovery_articles_message=0x7f02008e;
        public static final int discovery_articles_more=0x7f02008f;
        public static final int discovery_articles_top1=0x7f020090;
        public static final int discovery_commenters=0x7f020091;
        public static final int discovery_crown=0x7f020092;
        public static final int discovery_fans=0x7f020093;
        public static final int discovery_likers=0x7f020094;
        public static final int discovery_posters=0x7f020095;
        public static final int discovery_stuff=0x7f020096;
        public static final int discovery_topic=0x7f020097;
        public static final int discovery_topuser=0x7f020098;
        public static final int discovery_up=0x7f020099;
        public static final int domain_experience=0x7f02009a;
        public static final int domain_experience_1=0x7f02009b;
        public static final int dot_sign=0x7f02009c;
        public static final int edit_comment_bg=0x7f02009d;
        public static final int edit_gender_cancel_normal=0x7f02009e;
        public static final int edit_gender_cancel_press=0x7f02009f;
        public static final int edit_gender_cancel_selector=0x7f0200a0;
        public static final int edit_gender_female_normal=0x7f0200a1;
        public static final int edit_gender_female_press=0x7f0200a2;
        public static final int edit_gender_female_selector=0x7f0200a3;
        public static final int edit_gender_male_normal=0x7f0200a4;
        public static final int edit_gender_male_press=0x7f0200a5;
        public static final int edit_gender_male_selector=0x7f0200a6;
        public static final int edittext_back=0x7f0200a7;
        public static final int emotion_item_bg=0x7f0200a8;
        public static final int emotion_item_bg_selector=0x7f0200a9;
        public static final int emotion_item_press=0x7f0200aa;
        public static final int empty_photo=0x7f0200ab;
        public static final int exp_image=0x7f0200ac;
        public static final int fav_login=0x7f0200ad;
        public static final int fav_nologin_login_normal=0x7f0200ae;
        public static final int fav_nologin_login_press=0x7f0200af;
        public static final int fav_nologin_login_selector=0x7f0200b0;
        public static final int fav_nologin_nomao=0x7f0200b1;
        public static final int feed_bg_selector=0x7f0200b2;
        public static final int feed_list_img=0x7f0200b3;
        public static final int feed_waterfall_image_bg_selector=0x7f0200b4;
        public static final int feedlist_bg_shape_normal=0x7f0200b5;
        public static final int feedlist_bg_shape_press=0x7f0200b6;
        public static final int female=0x7f0200b7;
        public static final int flag_cover=0x7f0200b8;
        public static final int float_follow=0x7f0200b9;
        public static final int float_login=0x7f0200ba;
        public static final int focus_mask=0x7f0200bb;
        public static final int follow=0x7f0200bc;
        public static final int follow_label=0x7f0200bd;
        public static final int follow_recommenduser_title=0x7f0200be;
        public static final int followed=0x7f0200bf;
        public static final int followtopic_select=0x7f0200c0;
        public static final int followtopic_title=0x7f0200c1;
        public static final int four_images_comments=0x7f0200c2;
        public static final int fragment_theme_header_guanzhu=0x7f0200c3;
        public static final int gray_point=0x7f0200c4;
        public static final int great_border=0x7f0200c5;
        public static final int grid_view_item_header=0x7f0200c6;
        public static final int guagua_share_bottom_image=0x7f0200c7;
        public static final int guagua_share_success=0x7f0200c8;
        public static final int guagua_share_unlock=0x7f0200c9;
        public static final int guagua_share_unlock_hover=0x7f0200ca;
        public static final int guider_confirm_normal=0x7f0200cb;
        public static final int guider_confirm_press=0x7f0200cc;
        public static final int guider_confirm_selector=0x7f0200cd;
        public static final int has_follow_label=0x7f0200ce;
        public static final int head_default_icon=0x7f0200cf;
        public static final int head_profile=0x7f0200d0;
        public static final int headphone=0x7f0200d1;
        public static final int home_shopping_cover_1=0x7f0200d2;
        public static final int home_shopping_cover_2=0x7f0200d3;
        public static final int home_shopping_cover_3=0x7f0200d4;
        public static final int home_shopping_cover_4=0x7f0200d5;
        public static final int home_shopping_cover_5=0x7f0200d6;
        public static final int home_title_text=0x7f0200d7;
        public static final int home_upload=0x7f0200d8;
        public static final int homepage_qqzone=0x7f0200d9;
        public static final int homepage_sina=0x7f0200da;
        public static final int homepage_visitors_more=0x7f0200db;
        public static final int hot=0x7f0200dc;
        public static final int hot_24_hour=0x7f0200dd;
        public static final int ic_default=0x7f0200de;
        public static final int ic_launcher=0x7f0200df;
        public static final int icon=0x7f0200e0;
        public static final int icon_ladel=0x7f0200e1;
        public static final int icon_mytheme=0x7f0200e2;
        public static final int icon_people=0x7f0200e3;
        public static final int icon_search=0x7f0200e4;
        public static final int icon_upload=0x7f0200e5;
        public static final int img_cancel=0x7f0200e6;
        public static final int item_list_search_recomend_bg=0x7f0200e7;
        public static final int iv_my_money=0x7f0200e8;
        public static final int iv_my_task=0x7f0200e9;
        public static final int katong_great=0x7f0200ea;
        public static final int key_bord_selector=0x7f0200eb;
        public static final int label_bg=0x7f0200ec;
        public static final int lanmu=0x7f0200ed;
        public static final int list_item_bg_hl=0x7f0202a2;
        public static final int list_item_bg_normal=0x7f0202a3;
        public static final int list_item_first_normal=0x7f0200ee;
        public static final int list_item_last_normal=0x7f0200ef;
        public static final int list_item_middle_normal=0x7f0200f0;
        public static final int list_item_single_normal=0x7f0200f1;
        public static final int list_praised=0x7f0200f2;
        public static final int list_share=0x7f0200f3;
        public static final int list_topics_follow=0x7f0200f4;
        public static final int list_topics_followed=0x7f0200f5;
        public static final int loading_1=0x7f0200f6;
        public static final int loading_2=0x7f0200f7;
        public static final int loading_3=0x7f0200f8;
        public static final int loading_4=0x7f0200f9;
        public static final int loading_5=0x7f0200fa;
        public static final int loading_6=0x7f0200fb;
        public static final int loading_7=0x7f0200fc;
        public static final int loading_8=0x7f0200fd;
        public static final int login_access_bg_selector=0x7f0200fe;
        public static final int login_access_normal=0x7f0200ff;
        public static final int login_access_press=0x7f020100;
        public static final int login_bg=0x7f020101;
        public static final int login_buttton_bg=0x7f020102;
        public static final int login_profile=0x7f020103;
        public static final int login_renren=0x7f020104;
        public static final int main_feed_img_default=0x7f020105;
        public static final int male=0x7f020106;
        public static final int man=0x7f020107;
        public static final int message_count_circle=0x7f020108;
        public static final int message_system_head=0x7f020109;
        public static final int messager_sign=0x7f02010a;
        public static final int more_about=0x7f02010b;
        public static final int more_agreement=0x7f02010c;
        public static final int more_apps=0x7f02010d;
        public static final int more_arrow=0x7f02010e;
        public static final int more_delete=0x7f02010f;
        public static final int more_item_boder_press=0x7f020110;
        public static final int more_item_border_normal=0x7f020111;
        public static final int more_item_border_selector=0x7f020112;
        public static final int more_item_bottom_border_normal=0x7f020113;
        public static final int more_item_bottom_border_press=0x7f020114;
        public static final int more_item_bottom_border_selector=0x7f020115;
        public static final int more_item_non_border_normal=0x7f020116;
        public static final int more_item_non_border_press=0x7f020117;
        public static final int more_item_non_border_selector=0x7f020118;
        public static final int more_item_top_border_normal=0x7f020119;
        public static final int more_item_top_border_press=0x7f02011a;
        public static final int more_item_top_border_selector=0x7f02011b;
        public static final int more_item_top_bottom_border_normal=0x7f02011c;
        public static final int more_item_top_bottom_border_press=0x7f02011d;
        public static final int more_item_top_bottom_border_selector=0x7f02011e;
        public static final int more_mail=0x7f02011f;
        public static final int more_profile=0x7f020120;
        public static final int more_share=0x7f020121;
        public static final int more_suggestion=0x7f020122;
        public static final int more_three_point=0x7f020123;
        public static final int more_title_text=0x7f020124;
        public static final int more_update=0x7f020125;
        public static final int msg_friends=0x7f020126;
        public static final int msg_input_box=0x7f020127;
        public static final int msg_machine_toast=0x7f020128;
        public static final int msg_no_message=0x7f020129;
        public static final int msg_send_btn=0x7f02012a;
        public static final int msg_send_btn_empty=0x7f02012b;
        public static final int msg_sys_notification=0x7f02012c;
        public static final int msg_talking_machine=0x7f02012d;
        public static final int msg_viewpager_dot=0x7f02012e;
        public static final int my_al_comments=0x7f02012f;
        public static final int my_al_greats=0x7f020130;
        public static final int my_comment=0x7f020131;
        public static final int my_home_big_comments=0x7f020132;
        public static final int my_home_big_great=0x7f020133;
        public static final int my_home_birth=0x7f020134;
        public static final int my_home_edite=0x7f020135;
        public static final int my_home_edite_pressed=0x7f020136;
        public static final int my_home_editor_selector=0x7f020137;
        public static final int my_home_focus_label=0x7f020138;
        public static final int my_home_gendar_f=0x7f020139;
        public static final int my_home_gendar_m=0x7f02013a;
        public static final int my_home_scan=0x7f02013b;
        public static final int my_home_share=0x7f02013c;
        public static final int my_home_share_shape=0x7f02013d;
        public static final int my_like=0x7f02013e;
        public static final int my_zone_attr=0x7f02013f;
        public static final int my_zone_badge=0x7f020140;
        public static final int mygold_gold_back=0x7f020141;
        public static final int mygold_gold_image=0x7f020142;
        public static final int mygold_prize=0x7f020143;
        public static final int mygold_title=0x7f020144;
        public static final int myhome_fans=0x7f020145;
        public static final int myhome_follow=0x7f020146;
        public static final int mytask_calendar=0x7f020147;
        public static final int mytask_calendar_bj=0x7f020148;
        public static final int mytask_comment=0x7f020149;
        public static final int mytask_down=0x7f02014a;
        public static final int mytask_exchange=0x7f02014b;
        public static final int mytask_exp=0x7f02014c;
        public static final int mytask_finish=0x7f02014d;
        public static final int mytask_gold=0x7f02014e;
        public static final int mytask_information=0x7f02014f;
        public static final int mytask_promotion=0x7f020150;
        public static final int mytask_qq=0x7f020151;
        public static final int mytask_read=0x7f020152;
        public static final int mytask_registration=0x7f020153;
        public static final int mytask_reply=0x7f020154;
        public static final int mytask_share=0x7f020155;
        public static final int mytask_sina=0x7f020156;
        public static final int mytask_tomorrow_award=0x7f020157;
        public static final int mytask_unlock=0x7f020158;
        public static final int myzone_comment=0x7f020159;
        public static final int navbar_btn_back=0x7f02015a;
        public static final int navbar_btn_back_red=0x7f02015b;
        public static final int navbar_btn_delete=0x7f02015c;
        public static final int navbar_btn_follow=0x7f02015d;
        public static final int navbar_btn_followed=0x7f02015e;
        public static final int navbar_btn_more=0x7f02015f;
        public static final int navbar_btn_refresh=0x7f020160;
        public static final int navbar_btn_search=0x7f020161;
        public static final int navbar_btn_share=0x7f020162;
        public static final int navbar_btn_topics=0x7f020163;
        public static final int navbar_discovery=0x7f020164;
        public static final int navbar_focus=0x7f020165;
        public static final int navbar_hotarticle=0x7f020166;
        public static final int navbar_message=0x7f020167;
        public static final int navbar_message_system=0x7f020168;
        public static final int navbar_settings=0x7f020169;
        public static final int navbar_tabs_search=0x7f02016a;
        public static final int naver_btn_refresh=0x7f02016b;
        public static final int naver_btn_rss=0x7f02016c;
        public static final int naver_message_system=0x7f02016d;
        public static final int news_item_bg=0x7f02016e;
        public static final int no_login_tip=0x7f02016f;
        public static final int normal_btn_selector=0x7f020170;
        public static final int normal_feed_bg_selector=0x7f020171;
        public static final int oppo=0x7f020172;
        public static final int perfection_exp=0x7f020173;
        public static final int perfection_gold=0x7f020174;
        public static final int perfection_one=0x7f020175;
        public static final int perfection_two=0x7f020176;
        public static final int ph_my_comment=0x7f020177;
        public static final int ph_my_favor=0x7f020178;
        public static final int ph_my_home_badge=0x7f020179;
        public static final int ph_my_home_upload=0x7f02017a;
        public static final int ph_my_home_visitor=0x7f02017b;
        public static final int ph_my_like=0x7f02017c;
        public static final int ph_my_reply=0x7f02017d;
        public static final int ph_title=0x7f02017e;
        public static final int photo_delete=0x7f02017f;
        public static final int pic_like=0x7f020180;
        public static final int pic_like_on=0x7f020181;
        public static final int pic_share=0x7f020182;
        public static final int pic_share_on=0x7f020183;
        public static final int picture_item_background=0x7f020184;
        public static final int picture_wall_item=0x7f020185;
        public static final int pin=0x7f020186;
        public static final int point_grey=0x7f020187;
        public static final int point_red=0x7f020188;
        public static final int pointer=0x7f020189;
        public static final int praise=0x7f02018a;
        public static final int private_home_my_task_background=0x7f02018b;
        public static final int private_home_progressbar_color=0x7f02018c;
        public static final int private_home_setting=0x7f02018d;
        public static final int private_house_login=0x7f02018e;
        public static final int private_user_grade=0x7f02018f;
        public static final int profile=0x7f020190;
        public static final int profile_honor=0x7f020191;
        public static final int profile_honor_crown=0x7f020192;
        public static final int profile_send_msg=0x7f020193;
        public static final int profile_sex_female=0x7f020194;
        public static final int profile_sex_male=0x7f020195;
        public static final int progress_bar_states=0x7f020196;
        public static final int progress_hl=0x7f0202a4;
        public static final int progress_normal=0x7f0202a5;
        public static final int progressbar_color=0x7f020197;
        public static final int progressbar_img_signin=0x7f020198;
        public static final int progressbar_publish=0x7f020199;
        public static final int publish_addto=0x7f02019a;
        public static final int publish_checkmark=0x7f02019b;
        public static final int publish_clear=0x7f02019c;
        public static final int publish_forbid=0x7f02019d;
        public static final int publish_guide1=0x7f02019e;
        public static final int publish_guide2=0x7f02019f;
        public static final int publish_hot=0x7f0201a0;
        public static final int publish_label=0x7f0201a1;
        public static final int publish_label_gray=0x7f0201a2;
        public static final int publish_line=0x7f0202a6;
        public static final int random_scan=0x7f0201a3;
        public static final int recommend_one=0x7f0201a4;
        public static final int recommend_two=0x7f0201a5;
        public static final int refresh1=0x7f0201a6;
        public static final int refresh2=0x7f0201a7;
        public static final int refresh3=0x7f0201a8;
        public static final int refresh4=0x7f0201a9;
        public static final int refresh5=0x7f0201aa;
        public static final int registration_seal=0x7f0201ab;
        public static final int search_delete=0x7f0201ac;
        public static final int search_history=0x7f0201ad;
        public static final int search_none=0x7f0201ae;
        public static final int search_recomend_circle=0x7f0201af;
        public static final int search_recomend_nomal=0x7f0201b0;
        public static final int search_recomend_press=0x7f0201b1;
        public static final int selectphotos=0x7f0201b2;
        public static final int setting_notification_mesg_close=0x7f0201b3;
        public static final int setting_notification_mesg_open=0x7f0201b4;
        public static final int setting_notification_message=0x7f0201b5;
        public static final int shape_picture_bottom=0x7f0201b6;
        public static final int shape_search_bg=0x7f0201b7;
        public static final int share_border=0x7f0201b8;
        public static final int share_btn_refresh=0x7f0201b9;
        public static final int share_favor=0x7f0201ba;
        public static final int share_link=0x7f0201bb;
        public static final int share_moment=0x7f0201bc;
        public static final int share_notification=0x7f0201bd;
        public static final int share_on=0x7f0201be;
        public static final int share_openwebpage=0x7f0201bf;
        public static final int share_qq=0x7f0201c0;
        public static final int share_qqweibo=0x7f0201c1;
        public static final int share_qzone=0x7f0201c2;
        public static final int share_renren=0x7f0201c3;
        public static final int share_report=0x7f0201c4;
        public static final int share_sms=0x7f0201c5;
        public static final int share_unlike=0x7f0201c6;
        public static final int share_vp_back=0x7f0201c7;
        public static final int share_wechat=0x7f0201c8;
        public static final int share_weibo=0x7f0201c9;
        public static final int shopping_refresh=0x7f0201ca;
        public static final int shuffle_ad=0x7f0201cb;
        public static final int sidebar_titlt_back=0x7f0201cc;
        public static final int siginin_button=0x7f0201cd;
        public static final int sign_qq=0x7f0201ce;
        public static final int sign_renren=0x7f0201cf;
        public static final int sign_wechat=0x7f0201d0;
        public static final int sign_weibo=0x7f0201d1;
        public static final int signin_bottom_bg=0x7f0201d2;
        public static final int signin_line=0x7f0201d3;
        public static final int signin_ok=0x7f0201d4;
        public static final int signin_one=0x7f0201d5;
        public static final int signin_progress=0x7f0201d6;
        public static final int signin_progress_hl=0x7f0201d7;
        public static final int signin_top_bg=0x7f0201d8;
        public static final int signin_triangle=0x7f0201d9;
        public static final int signin_two=0x7f0201da;
        public static final int skyblue_editpage_bg=0x7f0201db;
        public static final int slider_background=0x7f0201dc;
        public static final int slider_feed_list_img=0x7f0201dd;
        public static final int slider_pagenum_bg=0x7f0201de;
        public static final int slider_text_bg=0x7f0201df;
        public static final int sliding_menu_right_shadow=0x7f0201e0;
        public static final int sliding_menu_sep=0x7f0201e1;
        public static final int splash01=0x7f0201e2;
        public static final int splash02=0x7f0201e3;
        public static final int splash03=0x7f0201e4;
        public static final int ssdk_auth_title_back=0x7f0201e5;
        public static final int ssdk_back_arr=0x7f0201e6;
        public static final int ssdk_logo=0x7f0201e7;
        public static final int ssdk_oks_ptr_ptr=0x7f0201e8;
        public static final int ssdk_oks_shake_to_share_back=0x7f0201e9;
        public static final int ssdk_oks_yaoyiyao=0x7f0201ea;
        public static final int ssdk_title_div=0x7f0201eb;
        public static final int subject_bg=0x7f0201ec;
        public static final int subject_title=0x7f0201ed;
        public static final int suibian_look=0x7f0201ee;
        public static final int tab_border=0x7f0201ef;
        public static final int tab_btn_comment=0x7f0201f0;
        public static final int tab_btn_like=0x7f0201f1;
        public static final int tab_btn_liked=0x7f0201f2;
        public static final int tab_btn_share=0x7f0201f3;
        public static final int tab_emotion=0x7f0201f4;
        public static final int tab_favorite=0x7f0201f5;
        public static final int tab_favorite_on=0x7f0201f6;
        public static final int tab_home=0x7f0201f7;
        public static final int tab_home_on=0x7f0201f8;
        public static final int tab_item_home_click=0x7f0201f9;
        public static final int tab_item_more_click=0x7f0201fa;
        public static final int tab_keyboard=0x7f0201fb;
        public static final int tab_keyboard_on=0x7f0201fc;
        public static final int tab_message=0x7f0201fd;
        public static final int tab_message_on=0x7f0201fe;
        public static final int tab_more=0x7f0201ff;
        public static final int tab_more_on=0x7f020200;
        public static final int tab_shopping=0x7f020201;
        public static final int tab_shopping_press=0x7f020202;
        public static final int tab_shopping_selector=0x7f020203;
        public static final int tab_theme=0x7f020204;
        public static final int tab_theme_on=0x7f020205;
        public static final int tab_user=0x7f020206;
        public static final int tab_user_on=0x7f020207;
        public static final int task_done_bottom=0x7f020208;
        public static final int task_small_rectangle=0x7f020209;
        public static final int tb_munion_icon=0x7f02020a;
        public static final int tb_munion_item_selector=0x7f02020b;
        public static final int test_bg_a=0x7f02020c;
        public static final int theme_list_title=0x7f02020d;
        public static final int time=0x7f02020e;
        public static final int title_back=0x7f02020f;
        public static final int title_background=0x7f020210;
        public static final int title_bg=0x7f020211;
        public static final int title_shadow=0x7f020212;
        public static final int title_text_collection=0x7f020213;
        public static final int title_text_random=0x7f020214;
        public static final int toggle_like=0x7f020215;
        public static final int top_bottom_border=0x7f020216;
        public static final int top_user_feixin_in_selector=0x7f020217;
        public static final int top_user_star=0x7f020218;
        public static final int topic_publish_article_icon=0x7f020219;
        public static final int topic_publish_post=0x7f02021a;
        public static final int topic_up_user_activeperson=0x7f02021b;
        public static final int topic_up_user_manage=0x7f02021c;
        public static final int topic_up_user_rookieperson=0x7f02021d;
        public static final int topic_up_user_upperson=0x7f02021e;
        public static final int topuser_chatting=0x7f02021f;
        public static final int topuser_chatting_on=0x7f020220;
        public static final int topuser_crown1=0x7f020221;
        public static final int topuser_crown2=0x7f020222;
        public static final int topuser_crown3=0x7f020223;
        public static final int trans_gray=0x7f0202a7;
        public static final int transparent=0x7f0202a8;
        public static final int umeng_common_gradient_green=0x7f020224;
        public static final int umeng_common_gradient_orange=0x7f020225;
        public static final int umeng_common_gradient_red=0x7f020226;
        public static final int umeng_socialize_action_back=0x7f020227;
        public static final int umeng_socialize_action_back_normal=0x7f020228;
        public static final int umeng_socialize_action_back_selected=0x7f020229;
        public static final int umeng_socialize_at_button=0x7f02022a;
        public static final int umeng_socialize_at_normal=0x7f02022b;
        public static final int umeng_socialize_at_selected=0x7f02022c;
        public static final int umeng_socialize_bind_bg=0x7f02022d;
        public static final int umeng_socialize_button_blue=0x7f02022e;
        public static final int umeng_socialize_button_grey=0x7f02022f;
        public static final int umeng_socialize_button_grey_blue=0x7f020230;
        public static final int umeng_socialize_button_login=0x7f020231;
        public static final int umeng_socialize_button_login_normal=0x7f020232;
        public static final int umeng_socialize_button_login_pressed=0x7f020233;
        public static final int umeng_socialize_button_red=0x7f020234;
        public static final int umeng_socialize_button_red_blue=0x7f020235;
        public static final int umeng_socialize_button_white=0x7f020236;
        public static final int umeng_socialize_button_white_blue=0x7f020237;
        public static final int umeng_socialize_default_avatar=0x7f020238;
        public static final int umeng_socialize_douban_off=0x7f020239;
        public static final int umeng_socialize_douban_on=0x7f02023a;
        public static final int umeng_socialize_facebook=0x7f02023b;
        public static final int umeng_socialize_fetch_image=0x7f02023c;
        public static final int umeng_socialize_follow_check=0x7f02023d;
        public static final int umeng_socialize_follow_off=0x7f02023e;
        public static final int umeng_socialize_follow_on=0x7f02023f;
        public static final int umeng_socialize_google=0x7f020240;
        public static final int umeng_socialize_light_bar_bg=0x7f020241;
        public static final int umeng_socialize_light_bar_bg_pad=0x7f020242;
        public static final int umeng_socialize_location_ic=0x7f020243;
        public static final int umeng_socialize_location_off=0x7f020244;
        public static final int umeng_socialize_location_on=0x7f020245;
        public static final int umeng_socialize_nav_bar_bg=0x7f020246;
        public static final int umeng_socialize_nav_bar_bg_pad=0x7f020247;
        public static final int umeng_socialize_oauth_check=0x7f020248;
        public static final int umeng_socialize_oauth_check_off=0x7f020249;
        public static final int umeng_socialize_oauth_check_on=0x7f02024a;
        public static final int umeng_socialize_qq_off=0x7f02024b;
        public static final int umeng_socialize_qq_on=0x7f02024c;
        public static final int umeng_socialize_qzone_off=0x7f02024d;
        public static final int umeng_socialize_qzone_on=0x7f02024e;
        public static final int umeng_socialize_refersh=0x7f02024f;
        public static final int umeng_socialize_renren_off=0x7f020250;
        public static final int umeng_socialize_renren_on=0x7f020251;
        public static final int umeng_socialize_search_icon=0x7f020252;
        public static final int umeng_socialize_shape_solid_black=0x7f020253;
        public static final int umeng_socialize_shape_solid_grey=0x7f020254;
        public static final int umeng_socialize_share_music=0x7f020255;
        public static final int umeng_socialize_share_pic=0x7f020256;
        public static final int umeng_socialize_share_to_button=0x7f020257;
        public static final int umeng_socialize_share_transparent_corner=0x7f020258;
        public static final int umeng_socialize_share_video=0x7f020259;
        public static final int umeng_socialize_shareboard_item_background=0x7f02025a;
        public static final int umeng_socialize_sidebar_normal=0x7f02025b;
        public static final int umeng_socialize_sidebar_selected=0x7f02025c;
        public static final int umeng_socialize_sidebar_selector=0x7f02025d;
        public static final int umeng_socialize_sina_off=0x7f02025e;
        public static final int umeng_socialize_sina_on=0x7f02025f;
        public static final int umeng_socialize_sms_off=0x7f020260;
        public static final int umeng_socialize_sms_on=0x7f020261;
        public static final int umeng_socialize_title_back_bt=0x7f020262;
        public static final int umeng_socialize_title_back_bt_normal=0x7f020263;
        public static final int umeng_socialize_title_back_bt_selected=0x7f020264;
        public static final int umeng_socialize_title_right_bt=0x7f020265;
        public static final int umeng_socialize_title_right_bt_normal=0x7f020266;
        public static final int umeng_socialize_title_right_bt_selected=0x7f020267;
        public static final int umeng_socialize_title_tab_button_left=0x7f020268;
        public static final int umeng_socialize_title_tab_button_right=0x7f020269;
        public static final int umeng_socialize_title_tab_left_normal=0x7f02026a;
        public static final int umeng_socialize_title_tab_left_pressed=0x7f02026b;
        public static final int umeng_socialize_title_tab_right_normal=0x7f02026c;
        public static final int umeng_socialize_title_tab_right_pressed=0x7f02026d;
        public static final int umeng_socialize_twitter=0x7f02026e;
        public static final int umeng_socialize_tx_off=0x7f02026f;
        public static final int umeng_socialize_tx_on=0x7f020270;
        public static final int umeng_socialize_wechat=0x7f020271;
        public static final int umeng_socialize_wechat_gray=0x7f020272;
        public static final int umeng_socialize_window_shadow_pad=0x7f020273;
        public static final int umeng_socialize_wxcircle=0x7f020274;
        public static final int umeng_socialize_wxcircle_gray=0x7f020275;
        public static final int umeng_socialize_x_button=0x7f020276;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020277;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020278;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020279;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f02027a;
        public static final int umeng_update_btn_check_on_holo_light=0x7f02027b;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f02027c;
        public static final int umeng_update_button_cancel_bg_focused=0x7f02027d;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02027e;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02027f;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020280;
        public static final int umeng_update_button_check_selector=0x7f020281;
        public static final int umeng_update_button_close_bg_selector=0x7f020282;
        public static final int umeng_update_button_ok_bg_focused=0x7f020283;
        public static final int umeng_update_button_ok_bg_normal=0x7f020284;
        public static final int umeng_update_button_ok_bg_selector=0x7f020285;
        public static final int umeng_update_button_ok_bg_tap=0x7f020286;
        public static final int umeng_update_close_bg_normal=0x7f020287;
        public static final int umeng_update_close_bg_tap=0x7f020288;
        public static final int umeng_update_dialog_bg=0x7f020289;
        public static final int umeng_update_title_bg=0x7f02028a;
        public static final int umeng_update_wifi_disable=0x7f02028b;
        public static final int unknown=0x7f02028c;
        public static final int upgrade_frame=0x7f02028d;
        public static final int upgrade_one=0x7f02028e;
        public static final int upgrade_two=0x7f02028f;
        public static final int upload_delete=0x7f020290;
        public static final int upload_update=0x7f020291;
        public static final int uploadphotos=0x7f020292;
        public static final int user_grade=0x7f020293;
        public static final int user_grade_back=0x7f020294;
        public static final int vedio=0x7f020295;
        public static final int vip=0x7f020296;
        public static final int vp_indicate_dot_gray=0x7f020297;
        public static final int vp_indicate_dot_red=0x7f020298;
        public static final int water_fall_top_feedlist_bg_shape_normal=0x7f020299;
        public static final int water_fall_top_feedlist_bg_shape_press=0x7f02029a;
        public static final int waterfall_top_feed_bg_selector=0x7f02029b;
        public static final int white_point=0x7f02029c;
        public static final int women=0x7f02029d;
        public static final int wrong_lost=0x7f02029e;
        public static final int xlistview_arrow=0x7f02029f;
        public static final int xsearch_loading=0x7f0202a0;
        public static final int xsearch_msg_pull_arrow_down=0x7f0202a1;
	}
	public static final class dimen {
        public static final int ad_float_item_radius=0x7f0a0000;
        public static final int agreements_back=0x7f0a0001;
        public static final int agreements_back_algin_bottom=0x7f0a0002;
        public static final int agreements_back_algin_top=0x7f0a0003;
        public static final int agreements_content_algin_inner=0x7f0a0004;
        public static final int agreements_content_algin_out=0x7f0a0005;
        public static final int agreements_content_height=0x7f0a0006;
        public static final int agreements_content_width=0x7f0a0007;
        public static final int agreements_radius=0x7f0a0008;
        public static final int agreements_title_algin_top=0x7f0a0009;
        public static final int agreements_title_text_size=0x7f0a000a;
        public static final int all_items_head_title_size=0x7f0a000b;
        public static final int alphabet_size=0x7f0a000c;
        public static final int arcitcle_comment_area_height=0x7f0a000d;
        public static final int article_comment_algin=0x7f0a000e;
        public static final int article_comment_height=0x7f0a000f;
        public static final int article_comment_width=0x7f0a0010;
        public static final int article_great_width=0x7f0a0011;
        public static final int article_more_text_algin_bottom=0x7f0a0012;
        public static final int article_more_text_algin_left=0x7f0a0013;
        public static final int article_more_text_size=0x7f0a0014;
        public static final int article_more_width=0x7f0a0015;
        public static final int article_praise_text_algin_bottom=0x7f0a0016;
        public static final int article_praise_text_algin_left=0x7f0a0017;
        public static final int article_praise_text_size=0x7f0a0018;
        public static final int border_in=0x7f0a0019;
        public static final int border_out=0x7f0a001a;
        public static final int btn_radius=0x7f0a001b;
        public static final int categroy_1level_algin=0x7f0a001c;
        public static final int categroy_1level_height=0x7f0a001d;
        public static final int categroy_1level_text_algin_bottom=0x7f0a001e;
        public static final int categroy_1level_text_algin_left=0x7f0a001f;
        public static final int categroy_1level_text_algin_top=0x7f0a0020;
        public static final int categroy_1level_text_size=0x7f0a0021;
        public static final int categroy_2level_algin=0x7f0a0022;
        public static final int categroy_2level_height=0x7f0a0023;
        public static final int categroy_2level_iamge_algin_bottom=0x7f0a0024;
        public static final int categroy_2level_iamge_algin_top=0x7f0a0025;
        public static final int categroy_2level_iamge_height=0x7f0a0026;
        public static final int categroy_2level_iamge_width=0x7f0a0027;
        public static final int categroy_2level_text_algin_image=0x7f0a0028;
        public static final int categroy_2level_text_size=0x7f0a0029;
        public static final int categroy_2level_width=0x7f0a002a;
        public static final int comment_dis=0x7f0a002b;
        public static final int comment_like_dis=0x7f0a002c;
        public static final int cut_line_height=0x7f0a002d;
        public static final int cut_line_margin_left=0x7f0a002e;
        public static final int cut_line_margin_right=0x7f0a002f;
        public static final int desc_algin_title=0x7f0a0030;
        public static final int desc_image_algin=0x7f0a0031;
        public static final int desc_image_algin_top=0x7f0a0032;
        public static final int desc_image_height=0x7f0a0033;
        public static final int desc_image_height_hdpi=0x7f0a0034;
        public static final int desc_image_inner_border=0x7f0a0035;
        public static final int desc_image_width=0x7f0a0036;
        public static final int desc_image_width_hdpi=0x7f0a0037;
        public static final int desc_line_spacing=0x7f0a0038;
        public static final int desc_size=0x7f0a0039;
        public static final int dis_game_gift_list_divider=0x7f0a003a;
        public static final int dis_game_gift_list_item_height=0x7f0a003b;
        public static final int dis_top_user_image_margin_top=0x7f0a003c;
        public static final int dis_top_user_item_grade_height=0x7f0a003d;
        public static final int dis_top_user_item_grade_width=0x7f0a003e;
        public static final int dis_top_user_list_item_height=0x7f0a003f;
        public static final int dis_top_user_list_item_rank_margin_left=0x7f0a0040;
        public static final int dis_top_user_list_item_rank_margin_left_to=0x7f0a0041;
        public static final int dis_top_user_list_item_rank_width=0x7f0a0042;
        public static final int discover_big_text_title_margin_left=0x7f0a0043;
        public static final int discover_big_title_margin_left=0x7f0a0044;
        public static final int discover_first_user_list_item_maigin_left=0x7f0a0045;
        public static final int discover_first_user_list_item_maigin_top=0x7f0a0046;
        public static final int discover_first_user_list_item_width=0x7f0a0047;
        public static final int discover_gridview_between_topic=0x7f0a0048;
        public static final int discover_gridview_img_margin_left=0x7f0a0049;
        public static final int discover_gridview_img_width=0x7f0a004a;
        public static final int discover_gridview_item_height=0x7f0a004b;
        public static final int discover_gridview_item_margin_bottom=0x7f0a004c;
        public static final int discover_gridview_item_margin_top=0x7f0a004d;
        public static final int discover_gridview_item_width=0x7f0a004e;
        public static final int discover_gridview_margin_bottom=0x7f0a004f;
        public static final int discover_gridview_to_left=0x7f0a0050;
        public static final int discover_gridview_to_right=0x7f0a0051;
        public static final int discover_gridview_verticalSpacing_topic=0x7f0a0052;
        public static final int discover_hot_image_between=0x7f0a0053;
        public static final int discover_hot_image_height=0x7f0a0054;
        public static final int discover_hot_image_margin_bottom=0x7f0a0055;
        public static final int discover_hot_image_margin_top=0x7f0a0056;
        public static final int discover_hot_image_width=0x7f0a0057;
        public static final int discover_hot_jingpin_height=0x7f0a0058;
        public static final int discover_hot_jingpin_width=0x7f0a0059;
        public static final int discover_hot_like_comamnd_between=0x7f0a005a;
        public static final int discover_hot_like_image_margin_right=0x7f0a005b;
        public static final int discover_hot_like_image_margin_top=0x7f0a005c;
        public static final int discover_hot_like_image_width=0x7f0a005d;
        public static final int discover_hot_like_numbertext_margin_bottom=0x7f0a005e;
        public static final int discover_hot_like_numbertext_margin_bottom_one=0x7f0a005f;
        public static final int discover_hot_like_numbertext_margin_top=0x7f0a0060;
        public static final int discover_hot_line_height=0x7f0a0061;
        public static final int discover_hot_line_margin_left=0x7f0a0062;
        public static final int discover_hot_list_item=0x7f0a0063;
        public static final int discover_hot_list_item_comment_image_margin_title_top=0x7f0a0064;
        public static final int discover_hot_list_item_comment_number_margin_rl_bottom=0x7f0a0065;
        public static final int discover_hot_list_item_comment_number_margin_rl_top=0x7f0a0066;
        public static final int discover_hot_list_item_comment_rl_margin_title=0x7f0a0067;
        public static final int discover_hot_list_item_comment_rl_width=0x7f0a0068;
        public static final int discover_hot_list_item_comment_size=0x7f0a0069;
        public static final int discover_hot_list_item_image_margin=0x7f0a006a;
        public static final int discover_hot_list_item_image_width=0x7f0a006b;
        public static final int discover_hot_list_item_one_image_margin_bottom=0x7f0a006c;
        public static final int discover_hot_list_item_one_image_margin_top=0x7f0a006d;
        public static final int discover_hot_list_item_one_image_title_margin_left=0x7f0a006e;
        public static final int discover_hot_list_item_one_image_width=0x7f0a006f;
        public static final int discover_hot_list_item_title_margin_left=0x7f0a0070;
        public static final int discover_hot_list_item_title_margin_top=0x7f0a0071;
        public static final int discover_hot_list_item_title_size=0x7f0a0072;
        public static final int discover_hot_list_item_topic_name_margin_top=0x7f0a0073;
        public static final int discover_hot_list_item_topic_size=0x7f0a0074;
        public static final int discover_hot_margin_left=0x7f0a0075;
        public static final int discover_hot_note_height=0x7f0a0076;
        public static final int discover_hot_note_one_image_height=0x7f0a0077;
        public static final int discover_hot_one_image_item_margin_left=0x7f0a0078;
        public static final int discover_hot_one_item_margin_left=0x7f0a0079;
        public static final int discover_hot_one_item_margin_top=0x7f0a007a;
        public static final int discover_hot_title_margin_top=0x7f0a007b;
        public static final int discover_hot_to_img_left=0x7f0a007c;
        public static final int discover_hot_topic_img_height=0x7f0a007d;
        public static final int discover_hot_topic_img_margin_top=0x7f0a007e;
        public static final int discover_hot_topic_img_top=0x7f0a007f;
        public static final int discover_hot_topic_img_width=0x7f0a0080;
        public static final int discover_hot_topic_left=0x7f0a0081;
        public static final int discover_hot_topic_right=0x7f0a0082;
        public static final int discover_items_to_left=0x7f0a0083;
        public static final int discover_listview_height=0x7f0a0084;
        public static final int discover_lsitview_divider_height=0x7f0a0085;
        public static final int discover_margin_border=0x7f0a0086;
        public static final int discover_more_hot_comman_margin_top=0x7f0a0087;
        public static final int discover_more_hot_commant=0x7f0a0088;
        public static final int discover_more_text_right=0x7f0a0089;
        public static final int discover_second_user_list_item_maigin_left=0x7f0a008a;
        public static final int discover_second_user_list_item_maigin_top=0x7f0a008b;
        public static final int discover_second_user_list_item_width=0x7f0a008c;
        public static final int discover_step_heigth=0x7f0a008d;
        public static final int discover_step_margin_right=0x7f0a008e;
        public static final int discover_step_width=0x7f0a008f;
        public static final int discover_topic_img_height=0x7f0a0090;
        public static final int discover_topics_img_height=0x7f0a0091;
        public static final int discover_topuser_item_margin_bottom=0x7f0a0092;
        public static final int discover_topuser_item_margin_top=0x7f0a0093;
        public static final int discover_user_list_item_height=0x7f0a0094;
        public static final int discover_user_list_item_height_one=0x7f0a0095;
        public static final int discover_user_list_item_width=0x7f0a0096;
        public static final int discover_user_list_topic_between_item=0x7f0a0097;
        public static final int discover_user_list_topic_between_item_horizontal=0x7f0a0098;
        public static final int discover_user_list_topic_bottom=0x7f0a0099;
        public static final int discover_user_list_topic_cool_game_two_bottom=0x7f0a009a;
        public static final int discover_user_list_topic_item_between=0x7f0a009b;
        public static final int discover_user_list_topic_left=0x7f0a009c;
        public static final int discover_user_list_topic_left_one=0x7f0a009d;
        public static final int discover_user_list_topic_list_margin_bottom=0x7f0a009e;
        public static final int discover_user_list_topic_list_margin_top=0x7f0a009f;
        public static final int discover_user_list_topic_margin_top=0x7f0a00a0;
        public static final int discover_user_list_topic_margin_top_one=0x7f0a00a1;
        public static final int discover_user_list_topic_right=0x7f0a00a2;
        public static final int discover_user_list_topic_right_one=0x7f0a00a3;
        public static final int discover_vip_height=0x7f0a00a4;
        public static final int discover_vip_margin_left=0x7f0a00a5;
        public static final int discover_vip_margin_top=0x7f0a00a6;
        public static final int discover_vip_width=0x7f0a00a7;
        public static final int edit_dialog_gender_algin_between_mAf=0x7f0a00a8;
        public static final int edit_dialog_gender_algin_top=0x7f0a00a9;
        public static final int edit_dialog_gender_cancel_algin_bottom=0x7f0a00aa;
        public static final int edit_dialog_gender_cancel_algin_top=0x7f0a00ab;
        public static final int edit_dialog_gender_cancel_height=0x7f0a00ac;
        public static final int edit_dialog_gender_cancel_text_size=0x7f0a00ad;
        public static final int edit_dialog_gender_cancle_width=0x7f0a00ae;
        public static final int edit_dialog_gender_height=0x7f0a00af;
        public static final int edit_dialog_gender_text_size=0x7f0a00b0;
        public static final int edit_dialog_gender_title_height=0x7f0a00b1;
        public static final int edit_dialog_gender_title_text_size=0x7f0a00b2;
        public static final int edit_dialog_gender_width=0x7f0a00b3;
        public static final int edit_item_forward_algin_right=0x7f0a00b4;
        public static final int edit_userinfo_algin_top=0x7f0a00b5;
        public static final int edit_userinfo_gender_algin_left=0x7f0a00b6;
        public static final int edit_userinfo_gender_height=0x7f0a00b7;
        public static final int edit_userinfo_gender_width=0x7f0a00b8;
        public static final int edit_userinfo_height=0x7f0a00b9;
        public static final int edit_userinfo_image_algin_bottom=0x7f0a00ba;
        public static final int edit_userinfo_image_algin_left=0x7f0a00bb;
        public static final int edit_userinfo_image_algin_top=0x7f0a00bc;
        public static final int edit_userinfo_image_height=0x7f0a00bd;
        public static final int edit_userinfo_image_width=0x7f0a00be;
        public static final int edit_userinfo_mask_image_algin_right=0x7f0a00bf;
        public static final int edit_userinfo_mask_image_height=0x7f0a00c0;
        public static final int edit_userinfo_mask_image_width=0x7f0a00c1;
        public static final int edit_userinfo_sumary_text_size=0x7f0a00c2;
        public static final int edit_userinfo_text_algin_left=0x7f0a00c3;
        public static final int edit_userinfo_text_size=0x7f0a00c4;
        public static final int edit_userinfo_text_sumary_algin_right=0x7f0a00c5;
        public static final int fav_nologin_algin_left=0x7f0a00c6;
        public static final int fav_nologin_algin_right=0x7f0a00c7;
        public static final int fav_nologin_loginbtn_height=0x7f0a00c8;
        public static final int fav_nologin_loginbtn_iamge_algin_bottom=0x7f0a00c9;
        public static final int fav_nologin_loginbtn_iamge_algin_left=0x7f0a00ca;
        public static final int fav_nologin_loginbtn_iamge_algin_text=0x7f0a00cb;
        public static final int fav_nologin_loginbtn_iamge_algin_top=0x7f0a00cc;
        public static final int fav_nologin_loginbtn_iamge_height=0x7f0a00cd;
        public static final int fav_nologin_loginbtn_iamge_width=0x7f0a00ce;
        public static final int fav_nologin_loginbtn_radius=0x7f0a00cf;
        public static final int fav_nologin_loginbtn_text_algin_right=0x7f0a00d0;
        public static final int fav_nologin_loginbtn_text_size=0x7f0a00d1;
        public static final int fav_nologin_loginbtn_width=0x7f0a00d2;
        public static final int fav_nologin_mian_image_height=0x7f0a00d3;
        public static final int feed_cover_height=0x7f0a00d4;
        public static final int feed_cover_width=0x7f0a00d5;
        public static final int feed_item_algin=0x7f0a00d6;
        public static final int feed_item_pic_height=0x7f0a00d7;
        public static final int feed_item_pic_width=0x7f0a00d8;
        public static final int feed_item_radius=0x7f0a00d9;
        public static final int feed_item_shadow_width=0x7f0a00da;
        public static final int feed_item_width=0x7f0a00db;
        public static final int fragment_guanzhu_text_size=0x7f0a00dc;
        public static final int fragment_iamge_cover_height=0x7f0a00dd;
        public static final int fragment_iamge_cover_padding_left=0x7f0a00de;
        public static final int fragment_iamge_cover_padding_right=0x7f0a00df;
        public static final int fragment_iamge_cover_padding_top=0x7f0a00e0;
        public static final int fragment_iamge_cover_width=0x7f0a00e1;
        public static final int fragment_iamge_guanzhu_margen_right=0x7f0a00e2;
        public static final int fragment_iamge_guanzhu_margen_right_tab=0x7f0a00e3;
        public static final int fragment_iamge_iamge_back_height=0x7f0a00e4;
        public static final int fragment_iamge_iamge_back_width=0x7f0a00e5;
        public static final int fragment_navigation_righttext_algin_right=0x7f0a00e6;
        public static final int great_algin_top=0x7f0a00e7;
        public static final int great_height=0x7f0a00e8;
        public static final int great_text_size=0x7f0a00e9;
        public static final int great_width=0x7f0a00ea;
        public static final int guider_confirm_butotn_height=0x7f0a00eb;
        public static final int guider_confirm_butotn_text_size=0x7f0a00ec;
        public static final int guider_confirm_butotn_width=0x7f0a00ed;
        public static final int guider_confirm_height=0x7f0a00ee;
        public static final int hot_algin_bottom=0x7f0a00ef;
        public static final int hot_algin_top=0x7f0a00f0;
        public static final int hot_text_size=0x7f0a00f1;
        public static final int hot_width=0x7f0a00f2;
        public static final int hotimage_algin_hottext=0x7f0a00f3;
        public static final int icon_to_left=0x7f0a00f4;
        public static final int imagenum_bg_height=0x7f0a00f5;
        public static final int imagenum_bg_width=0x7f0a00f6;
        public static final int imagenum_margin_bottom=0x7f0a00f7;
        public static final int imagenum_text_size=0x7f0a00f8;
        public static final int indicator_radius=0x7f0a00f9;
        public static final int indicator_stroke_width=0x7f0a00fa;
        public static final int iv_feed_authoricon_height=0x7f0a00fb;
        public static final int iv_feed_authoricon_width=0x7f0a00fc;
        public static final int iv_feed_hot_height=0x7f0a00fd;
        public static final int iv_feed_hot_width=0x7f0a00fe;
        public static final int iv_my_home_backimage_margin_top=0x7f0a00ff;
        public static final int line_height=0x7f0a0100;
        public static final int login_access_bg_height=0x7f0a0101;
        public static final int login_access_bg_width=0x7f0a0102;
        public static final int login_access_height=0x7f0a0103;
        public static final int login_access_icon_algin_top=0x7f0a0104;
        public static final int login_access_icon_height=0x7f0a0105;
        public static final int login_access_icon_width=0x7f0a0106;
        public static final int login_access_text_algin_icon=0x7f0a0107;
        public static final int login_access_text_size=0x7f0a0108;
        public static final int login_access_width=0x7f0a0109;
        public static final int login_agreedments_algin_bottom=0x7f0a010a;
        public static final int login_agreedments_algin_top=0x7f0a010b;
        public static final int login_agreedments_text_size=0x7f0a010c;
        public static final int login_avater_algin_top=0x7f0a010d;
        public static final int login_avater_height=0x7f0a010e;
        public static final int login_avater_width=0x7f0a010f;
        public static final int login_nologin_algin_top=0x7f0a0110;
        public static final int login_nologin_text_size=0x7f0a0111;
        public static final int login_text_algin=0x7f0a0112;
        public static final int login_text_desc_size=0x7f0a0113;
        public static final int login_text_size=0x7f0a0114;
        public static final int login_title_area_height=0x7f0a0115;
        public static final int more_company_name_height=0x7f0a0116;
        public static final int more_company_name_text_size=0x7f0a0117;
        public static final int more_eidt_text_algin_left=0x7f0a0118;
        public static final int more_eidt_text_algin_right=0x7f0a0119;
        public static final int more_eidt_text_algin_top=0x7f0a011a;
        public static final int more_eidt_text_size=0x7f0a011b;
        public static final int more_eidt_text_spacing_algin=0x7f0a011c;
        public static final int more_item_algin_between_item=0x7f0a011d;
        public static final int more_item_cutline_algin_left=0x7f0a011e;
        public static final int more_item_forward_algin_right=0x7f0a011f;
        public static final int more_item_height=0x7f0a0120;
        public static final int more_item_image_algin_bottom=0x7f0a0121;
        public static final int more_item_image_algin_left=0x7f0a0122;
        public static final int more_item_image_algin_top=0x7f0a0123;
        public static final int more_item_image_height=0x7f0a0124;
        public static final int more_item_image_width=0x7f0a0125;
        public static final int more_item_name_algin_left=0x7f0a0126;
        public static final int more_item_name_text_size=0x7f0a0127;
        public static final int more_item_sumary_algin_right=0x7f0a0128;
        public static final int more_item_sumary_text_size=0x7f0a0129;
        public static final int more_userinfo_forward_algin_right=0x7f0a012a;
        public static final int more_userinfo_gender_algin_left=0x7f0a012b;
        public static final int more_userinfo_gender_height=0x7f0a012c;
        public static final int more_userinfo_gender_width=0x7f0a012d;
        public static final int more_userinfo_height=0x7f0a012e;
        public static final int more_userinfo_image_algin_bottom=0x7f0a012f;
        public static final int more_userinfo_image_algin_left=0x7f0a0130;
        public static final int more_userinfo_image_algin_top=0x7f0a0131;
        public static final int more_userinfo_image_height=0x7f0a0132;
        public static final int more_userinfo_image_width=0x7f0a0133;
        public static final int more_userinfo_mask_image_algin_left=0x7f0a0134;
        public static final int more_userinfo_mask_image_height=0x7f0a0135;
        public static final int more_userinfo_mask_image_width=0x7f0a0136;
        public static final int more_userinfo_name_algin_left=0x7f0a0137;
        public static final int more_userinfo_name_text_size=0x7f0a0138;
        public static final int more_userinfo_sumary_algin_left=0x7f0a0139;
        public static final int more_userinfo_sumary_algin_top=0x7f0a013a;
        public static final int more_userinfo_sumary_text_size=0x7f0a013b;
        public static final int myhome_font_size=0x7f0a013c;
        public static final int navigation_button_text_size=0x7f0a013d;
        public static final int navigation_funimage_height=0x7f0a013e;
        public static final int navigation_funimage_width=0x7f0a013f;
        public static final int navigation_height=0x7f0a0140;
        public static final int navigation_main_text_size=0x7f0a0141;
        public static final int navigation_righttext_algin_right=0x7f0a0142;
        public static final int news_list_one_image_item_image_height=0x7f0a0143;
        public static final int news_list_one_image_item_image_width=0x7f0a0144;
        public static final int news_list_templet_to_left_right=0x7f0a0145;
        public static final int no_network_img_height=0x7f0a0146;
        public static final int no_network_img_width=0x7f0a0147;
        public static final int pic_categroup_back_hight=0x7f0a0148;
        public static final int pic_categroup_image_margin_bottom=0x7f0a0149;
        public static final int pic_categroup_image_width=0x7f0a014a;
        public static final int pic_categroup_title_size=0x7f0a014b;
        public static final int pic_share_text_margin_left=0x7f0a014c;
        public static final int pic_share_text_margin_top=0x7f0a014d;
        public static final int pl_feed_authorcontainer_height=0x7f0a014e;
        public static final int pl_feed_authorcontainer_paddingtop=0x7f0a014f;
        public static final int pre_look_image_index_text_size=0x7f0a0150;
        public static final int rl_feed_image_container_padding=0x7f0a0151;
        public static final int rl_feed_image_container_paddingtop=0x7f0a0152;
        public static final int rl_feed_iteminfo_height=0x7f0a0153;
        public static final int share_activity_cancel_algin_bottom=0x7f0a0154;
        public static final int share_activity_cancel_algin_top=0x7f0a0155;
        public static final int share_activity_cancel_height=0x7f0a0156;
        public static final int share_activity_cancel_text_size=0x7f0a0157;
        public static final int share_activity_cancle_width=0x7f0a0158;
        public static final int share_activity_cutline_algin_top=0x7f0a0159;
        public static final int share_activity_height=0x7f0a015a;
        public static final int share_activity_image_height=0x7f0a015b;
        public static final int share_activity_image_width=0x7f0a015c;
        public static final int share_activity_item_algin_top=0x7f0a015d;
        public static final int share_activity_item_text_algin=0x7f0a015e;
        public static final int share_activity_item_text_size=0x7f0a015f;
        public static final int share_activity_title_height=0x7f0a0160;
        public static final int share_activity_title_text_size=0x7f0a0161;
        public static final int share_algin_left=0x7f0a0162;
        public static final int share_algin_right=0x7f0a0163;
        public static final int share_height=0x7f0a0164;
        public static final int share_text_size=0x7f0a0165;
        public static final int share_width=0x7f0a0166;
        public static final int slider_height=0x7f0a0167;
        public static final int slider_imagedesc_algin_pagenum=0x7f0a0168;
        public static final int slider_imagedesc_text_size=0x7f0a0169;
        public static final int slider_pagenum_algin_bottom=0x7f0a016a;
        public static final int slider_pagenum_algin_left=0x7f0a016b;
        public static final int slider_pagenum_bg_radius=0x7f0a016c;
        public static final int slider_pagenum_bg_size_height=0x7f0a016d;
        public static final int slider_pagenum_bg_size_width=0x7f0a016e;
        public static final int slider_pagenum_text_size=0x7f0a016f;
        public static final int slider_width=0x7f0a0170;
        public static final int subject_authorname_size=0x7f0a0171;
        public static final int subject_cover_height=0x7f0a0172;
        public static final int subject_cover_margin_bottom=0x7f0a0173;
        public static final int subject_cover_margin_left=0x7f0a0174;
        public static final int subject_cover_margin_right=0x7f0a0175;
        public static final int subject_cover_margin_top=0x7f0a0176;
        public static final int subject_cover_width=0x7f0a0177;
        public static final int subject_media_type_height=0x7f0a0178;
        public static final int subject_media_type_width=0x7f0a0179;
        public static final int subject_name_margin_top=0x7f0a017a;
        public static final int subject_name_size=0x7f0a017b;
        public static final int subject_name_spacing=0x7f0a017c;
        public static final int subject_update_algin_author=0x7f0a017d;
        public static final int subject_update_algin_top=0x7f0a017e;
        public static final int subject_update_margin_bottom=0x7f0a017f;
        public static final int tab_image_height=0x7f0a0180;
        public static final int tab_image_width=0x7f0a0181;
        public static final int task_big_gap=0x7f0a0182;
        public static final int task_small_gap=0x7f0a0183;
        public static final int text_to_icon=0x7f0a0184;
        public static final int title_algin_cut_line=0x7f0a0185;
        public static final int title_line_spacing=0x7f0a0186;
        public static final int title_size=0x7f0a0187;
        public static final int tv_feed_authorname_textsize=0x7f0a0188;
        public static final int tv_feed_desc_margin=0x7f0a0189;
        public static final int tv_feed_desc_paddingtop=0x7f0a018a;
        public static final int tv_feed_desc_textsize=0x7f0a018b;
        public static final int tv_feed_praise_height=0x7f0a018c;
        public static final int tv_feed_praise_textsize=0x7f0a018d;
        public static final int tv_feed_praise_width=0x7f0a018e;
        public static final int tv_feed_title_paddingbottom=0x7f0a018f;
        public static final int tv_feed_title_paddingtop=0x7f0a0190;
        public static final int tv_feed_title_textsize=0x7f0a0191;
        public static final int tv_feed_updatetime_textsize=0x7f0a0192;
        public static final int umeng_socialize_pad_window_height=0x7f0a0193;
        public static final int umeng_socialize_pad_window_width=0x7f0a0194;
        public static final int v_feed_divder1_height=0x7f0a0195;
        public static final int v_feed_divder2_height=0x7f0a0196;
        public static final int v_feed_divder2_paddingtop=0x7f0a0197;
        public static final int view_breakline_height=0x7f0a0198;
        public static final int waterfall_feed_item_radius=0x7f0a0199;
        public static final int waterfall_feed_item_width=0x7f0a019a;
	}
	public static final class color {
        public static final int all_items_title_color=0x7f090000;
        public static final int background_tab_pressed=0x7f090001;
        public static final int color_picture_wall_rb=0x7f090037;
        public static final int dis_background_color=0x7f090002;
        public static final int dis_gridview_topic_title_color=0x7f090003;
        public static final int dis_line_color=0x7f090004;
        public static final int dis_listview_topic_name_color=0x7f090005;
        public static final int dis_listview_topic_title_color=0x7f090006;
        public static final int dis_title_letter_color=0x7f090007;
        public static final int dis_title_more_text_color=0x7f090008;
        public static final int dis_title_text_color=0x7f090009;
        public static final int dis_white_color=0x7f09000a;
        public static final int divider_bg=0x7f09000b;
        public static final int feed_desc_color=0x7f09000c;
        public static final int indicator_fill_color=0x7f09000d;
        public static final int indicator_page_color=0x7f09000e;
        public static final int indicator_stroke_color=0x7f09000f;
        public static final int main_feed_list_title_bg=0x7f090010;
        public static final int more_fragment_bg=0x7f090011;
        public static final int my_gold_backgound_color=0x7f090012;
        public static final int my_home_big_divider=0x7f090013;
        public static final int my_home_divider_back=0x7f090014;
        public static final int my_home_share_bg=0x7f090015;
        public static final int my_task_text_color=0x7f090016;
        public static final int normal_gray_pressed_white=0x7f090038;
        public static final int pic_item_share_color=0x7f090017;
        public static final int pic_item_share_color_on=0x7f090018;
        public static final int private_home_user_grade_text_color=0x7f090019;
        public static final int red_color=0x7f09001a;
        public static final int sliding_menu_background=0x7f09001b;
        public static final int sliding_menu_body_background=0x7f09001c;
        public static final int sliding_menu_item_down=0x7f09001d;
        public static final int sliding_menu_item_release=0x7f09001e;
        public static final int sys_hasreadmessage_color=0x7f09001f;
        public static final int tb_munion_item_force=0x7f090020;
        public static final int text_color_like=0x7f090039;
        public static final int theme_bg_color=0x7f090021;
        public static final int theme_button_color=0x7f090022;
        public static final int theme_color=0x7f090023;
        public static final int theme_color_press=0x7f090024;
        public static final int theme_unselect_color=0x7f090025;
        public static final int top_user_grade_text_color=0x7f090026;
        public static final int topic_user_up_color=0x7f090027;
        public static final int umeng_socialize_color_group=0x7f090028;
        public static final int umeng_socialize_comments_bg=0x7f090029;
        public static final int umeng_socialize_divider=0x7f09002a;
        public static final int umeng_socialize_edit_bg=0x7f09002b;
        public static final int umeng_socialize_grid_divider_line=0x7f09002c;
        public static final int umeng_socialize_list_item_bgcolor=0x7f09002d;
        public static final int umeng_socialize_list_item_textcolor=0x7f09002e;
        public static final int umeng_socialize_text_friends_list=0x7f09002f;
        public static final int umeng_socialize_text_share_content=0x7f090030;
        public static final int umeng_socialize_text_time=0x7f090031;
        public static final int umeng_socialize_text_title=0x7f090032;
        public static final int umeng_socialize_text_ucenter=0x7f090033;
        public static final int umeng_socialize_ucenter_bg=0x7f090034;
        public static final int white=0x7f090035;
        public static final int ziti_yanse_heise=0x7f090036;
	}
	public static final class bool {
	public static final int indicator_centered=0x7f080000;
	public static final int indicator_snap=0x7f080001;
	}
	public static final class attr {
    	public static final int absListViewStyle=0x7f010000;
        public static final int accessibilityFocusable=0x7f0100c3;
        public static final int addStatesFromChildren=0x7f0100cb;
        public static final int alpha=0x7f0100b3;
        public static final int alwaysDrawnWithCache=0x7f0100ca;
        public static final int animateLayoutChanges=0x7f0100c4;
        public static final int animationCache=0x7f0100c8;
        public static final int cacheColorHint=0x7f010032;
        public static final int centered=0x7f010041;
        public static final int choiceMode=0x7f010035;
        public static final int clickable=0x7f0100a5;
        public static final int clipChildren=0x7f0100c5;
        public static final int clipToPadding=0x7f0100c6;
        public static final int colorStroke=0x7f010046;
        public static final int contentDescription=0x7f0100b0;
        public static final int descendantFocusability=0x7f0100cc;
        public static final int dividerHeight=0x7f010048;
        public static final int drawSelectorOnTop=0x7f01002d;
        public static final int drawingCacheQuality=0x7f0100a9;
        public static final int duplicateParentState=0x7f0100ab;
        public static final int fadeScrollbars=0x7f010093;
        public static final int fadingEdge=0x7f01009d;
        public static final int fadingEdgeLength=0x7f01009f;
        public static final int fastScrollAlwaysVisible=0x7f010036;
        public static final int fastScrollEnabled=0x7f010033;
        public static final int fillColor=0x7f010042;
        public static final int filterTouchesWhenObscured=0x7f0100a8;
        public static final int fitsSystemWindows=0x7f01008f;
        public static final int focusable=0x7f01008c;
        public static final int focusableInTouchMode=0x7f01008d;
        public static final int footerDividersEnabled=0x7f01004a;
        public static final int hapticFeedbackEnabled=0x7f0100af;
        public static final int headerDividersEnabled=0x7f010049;
        public static final int id=0x7f010081;
        public static final int importantForAccessibility=0x7f0100c2;
        public static final int isScrollContainer=0x7f010092;
        public static final int itemWidth=0x7f01005e;
        public static final int keepScreenOn=0x7f0100aa;
        public static final int layerType=0x7f0100be;
        public static final int layoutAnimation=0x7f0100c7;
        public static final int layoutDirection=0x7f0100bf;
        public static final int listSelector=0x7f01002c;
        public static final int listViewStyle=0x7f010001;
        public static final int longClickable=0x7f0100a6;
        public static final int max=0x7f010068;
        public static final int minHeight=0x7f0100ac;
        public static final int minWidth=0x7f0100ad;
        public static final int mv_backgroundColor=0x7f01004d;
        public static final int mv_cornerRadius=0x7f01004e;
        public static final int mv_isRadiusHalfHeight=0x7f010051;
        public static final int mv_isWidthHeightEqual=0x7f010052;
        public static final int mv_strokeColor=0x7f010050;
        public static final int mv_strokeWidth=0x7f01004f;
        public static final int nextFocusDown=0x7f0100a3;
        public static final int nextFocusForward=0x7f0100a4;
        public static final int nextFocusLeft=0x7f0100a0;
        public static final int nextFocusRight=0x7f0100a1;
        public static final int nextFocusUp=0x7f0100a2;
        public static final int onClick=0x7f0100b1;
        public static final int overScrollFooter=0x7f01004c;
        public static final int overScrollHeader=0x7f01004b;
        public static final int overScrollMode=0x7f0100b2;
        public static final int padding=0x7f010085;
        public static final int paddingBottom=0x7f010089;
        public static final int paddingEnd=0x7f01008b;
        public static final int paddingLeft=0x7f010086;
        public static final int paddingRight=0x7f010088;
        public static final int paddingStart=0x7f01008a;
        public static final int paddingTop=0x7f010087;
        public static final int pageColor=0x7f010043;
        public static final int persistentDrawingCache=0x7f0100c9;
        public static final int plaColumnNumber=0x7f01005f;
        public static final int plaColumnPaddingLeft=0x7f010061;
        public static final int plaColumnPaddingRight=0x7f010062;
        public static final int plaLandscapeColumnNumber=0x7f010060;
        public static final int pstsDividerColor=0x7f010055;
        public static final int pstsDividerPadding=0x7f010058;
        public static final int pstsIndicatorColor=0x7f010053;
        public static final int pstsIndicatorHeight=0x7f010056;
        public static final int pstsScrollOffset=0x7f01005a;
        public static final int pstsShouldExpand=0x7f01005c;
        public static final int pstsTabBackground=0x7f01005b;
        public static final int pstsTabPaddingLeftRight=0x7f010059;
        public static final int pstsTextAllCaps=0x7f01005d;
        public static final int pstsUnderlineColor=0x7f010054;
        public static final int pstsUnderlineHeight=0x7f010057;
        public static final int radius=0x7f010044;
        public static final int requiresFadingEdge=0x7f01009e;
        public static final int riv_border_color=0x7f010071;
        public static final int riv_border_width=0x7f010070;
        public static final int riv_corner_radius=0x7f01006b;
        public static final int riv_corner_radius_bottom_left=0x7f01006e;
        public static final int riv_corner_radius_bottom_right=0x7f01006f;
        public static final int riv_corner_radius_top_left=0x7f01006c;
        public static final int riv_corner_radius_top_right=0x7f01006d;
        public static final int riv_mutate_background=0x7f010072;
        public static final int riv_oval=0x7f010073;
        public static final int riv_tile_mode=0x7f010074;
        public static final int riv_tile_mode_x=0x7f010075;
        public static final int riv_tile_mode_y=0x7f010076;
        public static final int rotation=0x7f0100b8;
        public static final int rotationX=0x7f0100b9;
        public static final int rotationY=0x7f0100ba;
        public static final int roundColor=0x7f010063;
        public static final int roundProgressColor=0x7f010064;
        public static final int roundWidth=0x7f010065;
        public static final int rv_backgroundColor=0x7f010002;
        public static final int rv_backgroundPressColor=0x7f010003;
        public static final int rv_cornerRadius=0x7f010004;
        public static final int rv_cornerRadius_BL=0x7f010005;
        public static final int rv_cornerRadius_BR=0x7f010006;
        public static final int rv_cornerRadius_TL=0x7f010007;
        public static final int rv_cornerRadius_TR=0x7f010008;
        public static final int rv_isRadiusHalfHeight=0x7f010009;
        public static final int rv_isRippleEnable=0x7f01000a;
        public static final int rv_isWidthHeightEqual=0x7f01000b;
        public static final int rv_strokeColor=0x7f01000c;
        public static final int rv_strokePressColor=0x7f01000d;
        public static final int rv_strokeWidth=0x7f01000e;
        public static final int rv_textPressColor=0x7f01000f;
        public static final int saveEnabled=0x7f0100a7;
        public static final int scaleX=0x7f0100bb;
        public static final int scaleY=0x7f0100bc;
        public static final int scrollX=0x7f010083;
        public static final int scrollY=0x7f010084;
        public static final int scrollbarAlwaysDrawHorizontalTrack=0x7f01009b;
        public static final int scrollbarAlwaysDrawVerticalTrack=0x7f01009c;
        public static final int scrollbarDefaultDelayBeforeFade=0x7f010095;
        public static final int scrollbarFadeDuration=0x7f010094;
        public static final int scrollbarSize=0x7f010096;
        public static final int scrollbarStyle=0x7f010091;
        public static final int scrollbarThumbHorizontal=0x7f010097;
        public static final int scrollbarThumbVertical=0x7f010098;
        public static final int scrollbarTrackHorizontal=0x7f010099;
        public static final int scrollbarTrackVertical=0x7f01009a;
        public static final int scrollbars=0x7f010090;
        public static final int scrollingCache=0x7f01002f;
        public static final int smoothScrollbar=0x7f010034;
        public static final int snap=0x7f010045;
        public static final int soundEffectsEnabled=0x7f0100ae;
        public static final int spaceExtra=0x7f010039;
        public static final int spaceMultiplier=0x7f01003a;
        public static final int splitMotionEvents=0x7f0100cd;
        public static final int sriv_border_color=0x7f01007f;
        public static final int sriv_border_width=0x7f01007e;
        public static final int sriv_left_bottom_corner_radius=0x7f01007c;
        public static final int sriv_left_top_corner_radius=0x7f01007a;
        public static final int sriv_oval=0x7f010080;
        public static final int sriv_right_bottom_corner_radius=0x7f01007d;
        public static final int sriv_right_top_corner_radius=0x7f01007b;
        public static final int stackFromBottom=0x7f01002e;
        public static final int style=0x7f01006a;
        public static final int tag=0x7f010082;
        public static final int text=0x7f01003b;
        public static final int textAlignment=0x7f0100c1;
        public static final int textColor=0x7f010038;
        public static final int textDirection=0x7f0100c0;
        public static final int textFilterEnabled=0x7f010030;
        public static final int textIsDisplayable=0x7f010069;
        public static final int textSize=0x7f010037;
        public static final int tl_bar_color=0x7f010077;
        public static final int tl_bar_stroke_color=0x7f010078;
        public static final int tl_bar_stroke_width=0x7f010079;
        public static final int tl_divider_color=0x7f010010;
        public static final int tl_divider_padding=0x7f010011;
        public static final int tl_divider_width=0x7f010012;
        public static final int tl_iconGravity=0x7f01003f;
        public static final int tl_iconHeight=0x7f01003d;
        public static final int tl_iconMargin=0x7f010040;
        public static final int tl_iconVisible=0x7f01003e;
        public static final int tl_iconWidth=0x7f01003c;
        public static final int tl_indicator_anim_duration=0x7f010013;
        public static final int tl_indicator_anim_enable=0x7f010014;
        public static final int tl_indicator_bounce_enable=0x7f010015;
        public static final int tl_indicator_color=0x7f010016;
        public static final int tl_indicator_corner_radius=0x7f010017;
        public static final int tl_indicator_gravity=0x7f010018;
        public static final int tl_indicator_height=0x7f010019;
        public static final int tl_indicator_margin_bottom=0x7f01001a;
        public static final int tl_indicator_margin_left=0x7f01001b;
        public static final int tl_indicator_margin_right=0x7f01001c;
        public static final int tl_indicator_margin_top=0x7f01001d;
        public static final int tl_indicator_style=0x7f01001e;
        public static final int tl_indicator_width=0x7f01001f;
        public static final int tl_indicator_width_equal_title=0x7f010020;
        public static final int tl_tab_padding=0x7f010021;
        public static final int tl_tab_space_equal=0x7f010022;
        public static final int tl_tab_width=0x7f010023;
        public static final int tl_textAllCaps=0x7f010024;
        public static final int tl_textBold=0x7f010025;
        public static final int tl_textSelectColor=0x7f010026;
        public static final int tl_textUnselectColor=0x7f010027;
        public static final int tl_textsize=0x7f010028;
        public static final int tl_underline_color=0x7f010029;
        public static final int tl_underline_gravity=0x7f01002a;
        public static final int tl_underline_height=0x7f01002b;
        public static final int transcriptMode=0x7f010031;
        public static final int transformPivotX=0x7f0100b6;
        public static final int transformPivotY=0x7f0100b7;
        public static final int translationX=0x7f0100b4;
        public static final int translationY=0x7f0100b5;
        public static final int txtColor=0x7f010066;
        public static final int txtSize=0x7f010067;
        public static final int verticalScrollbarPosition=0x7f0100bd;
        public static final int visibility=0x7f01008e;
        public static final int widthStroke=0x7f010047;
	}
	public static final class array {
          public static final int task_list=0x7f070000;
          public static final int toast_nomore=0x7f070001;
          public static final int toast_sofast=0x7f070002;
	}
	public static final class anim {
          public static final int activity_bottom_up=0x7f040000;
          public static final int activity_bottom_up_close=0x7f040001;
          public static final int activity_bottom_up_open=0x7f040002;
          public static final int activity_come_in=0x7f040003;
          public static final int activity_come_in_from_bottom=0x7f040004;
          public static final int activity_come_out=0x7f040005;
          public static final int activity_come_out_from_top=0x7f040006;
          public static final int activity_fade_in=0x7f040007;
          public static final int activity_fade_out=0x7f040008;
          public static final int activity_keep_now_anim=0x7f040009;
          public static final int activity_my_home_come_in=0x7f04000a;
          public static final int activity_pop_down=0x7f04000b;
          public static final int activity_pop_up=0x7f04000c;
          public static final int categroy_dispear=0x7f04000d;
          public static final int categroy_enter=0x7f04000e;
          public static final int com_loading_animation=0x7f04000f;
          public static final int dialog_random_in=0x7f040010;
          public static final int dialog_randomsee_cycle=0x7f040011;
          public static final int gender_dialog_enter_action=0x7f040012;
          public static final int gender_dialog_exit_action=0x7f040013;
          public static final int main_activity_come_in=0x7f040014;
          public static final int push_left_in=0x7f040015;
          public static final int push_left_out=0x7f040016;
          public static final int push_right_in=0x7f040017;
          public static final int push_right_out=0x7f040018;
          public static final int randomsee_in=0x7f040019;
          public static final int randomseen_out=0x7f04001a;
          public static final int refresh_animation=0x7f04001b;
          public static final int sendactivity_out=0x7f04001c;
          public static final int splash_activity_welcome_iamge_fade=0x7f04001d;
          public static final int umeng_socialize_fade_in=0x7f04001e;
          public static final int umeng_socialize_fade_out=0x7f04001f;
          public static final int umeng_socialize_shareboard_animation_in=0x7f040020;
          public static final int umeng_socialize_shareboard_animation_out=0x7f040021;
          public static final int umeng_socialize_slide_in_from_bottom=0x7f040022;
          public static final int umeng_socialize_slide_out_from_bottom=0x7f040023;
          public static final int update_loading_progressbar_anim=0x7f040024;
          public static final int zoom_in_out_anim=0x7f040025;
          public static final int zoom_out_in_anim=0x7f040026;
	}
}
