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
	}
}
