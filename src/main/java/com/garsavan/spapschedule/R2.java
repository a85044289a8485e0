package com.garsavan.spapschedule;

/**
 * Every member is a static final int set to a literal, so each is a compile-time constant. Other
 * classes copy the number into their own code when they are compiled, not when they run. Changing
 * a value here only reaches classes that are compiled again.
 */
public final class R2 {
    /**
     * Only static constants are held here, so this class and R2 are used only through their names
     * and never need an instance.
     */
    public static final class styleable {
        /**
         * The MaterialButton group uses 5665 to 5672. Its first entry takes the lowest value in
         * this class, so anything that assumes values start at 5665 depends on this line.
         */
        public static final int MaterialButton_iconGravity = 5665;
        public static final int MaterialButton_iconPadding = 5666;
        public static final int MaterialButton_iconSize = 5667;
        public static final int MaterialButton_iconTint = 5668;
        public static final int MaterialButton_iconTintMode = 5669;
        public static final int MaterialButton_rippleColor = 5670;
        public static final int MaterialButton_strokeColor = 5671;
        public static final int MaterialButton_strokeWidth = 5672;
        /**
         * MaterialCardView_strokeColor and MaterialButton_strokeColor share an attribute name but
         * sit in different groups. They have different values, 5673 and 5671, and cannot be
         * swapped.
         */
        public static final int MaterialCardView_strokeColor = 5673;
        public static final int MaterialCardView_strokeWidth = 5674;
        /**
         * Names are compared character by character. This group sorts before
         * MaterialComponents_FlexboxLayout_Layout because 'T' has a lower code than '_'.
         */
        public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 5675;
        public static final int MaterialComponentsTheme_bottomSheetStyle = 5676;
        public static final int MaterialComponentsTheme_chipGroupStyle = 5677;
        public static final int MaterialComponentsTheme_chipStandaloneStyle = 5678;
        public static final int MaterialComponentsTheme_chipStyle = 5679;
        public static final int MaterialComponentsTheme_colorAccent = 5680;
        public static final int MaterialComponentsTheme_colorBackgroundFloating = 5681;
        public static final int MaterialComponentsTheme_colorPrimary = 5682;
        public static final int MaterialComponentsTheme_colorPrimaryDark = 5683;
        public static final int MaterialComponentsTheme_colorSecondary = 5684;
        public static final int MaterialComponentsTheme_editTextStyle = 5685;
        public static final int MaterialComponentsTheme_floatingActionButtonStyle = 5686;
        public static final int MaterialComponentsTheme_materialButtonStyle = 5687;
        public static final int MaterialComponentsTheme_materialCardViewStyle = 5688;
        public static final int MaterialComponentsTheme_navigationViewStyle = 5689;
        public static final int MaterialComponentsTheme_scrimBackground = 5690;
        public static final int MaterialComponentsTheme_snackbarButtonStyle = 5691;
        public static final int MaterialComponentsTheme_tabStyle = 5692;
        public static final int MaterialComponentsTheme_textAppearanceBody1 = 5693;
        public static final int MaterialComponentsTheme_textAppearanceBody2 = 5694;
        public static final int MaterialComponentsTheme_textAppearanceButton = 5695;
        public static final int MaterialComponentsTheme_textAppearanceCaption = 5696;
        public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 5697;
        public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 5698;
        public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 5699;
        public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 5700;
        public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 5701;
        public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 5702;
        public static final int MaterialComponentsTheme_textAppearanceOverline = 5703;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 5704;
        public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 5705;
        public static final int MaterialComponentsTheme_textInputStyle = 5706;
        /**
         * This nine-entry block, 5707 to 5715, keeps the full multi-part group name. Each
         * attribute is named after the last underscore-separated part.
         */
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_flexBasisPercent = 5707;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_flexGrow = 5708;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_flexShrink = 5709;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_maxHeight = 5710;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_maxWidth = 5711;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_minHeight = 5712;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_minWidth = 5713;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_order = 5714;
        public static final int MaterialComponents_FlexboxLayout_Layout_layout_wrapBefore = 5715;
        /**
         * An android_ prefix marks an attribute from the platform namespace. It sorts as part of
         * the attribute name, which is why MenuItem_android_alphabeticShortcut comes after
         * MenuItem_alphabeticModifiers.
         */
        public static final int MenuGroup_android_checkableBehavior = 5716;
        public static final int MenuGroup_android_enabled = 5717;
        public static final int MenuGroup_android_id = 5718;
        public static final int MenuGroup_android_menuCategory = 5719;
        public static final int MenuGroup_android_orderInCategory = 5720;
        public static final int MenuGroup_android_visible = 5721;
        /**
         * MenuItem_iconTint and MaterialButton_iconTint are separate entries, 5740 and 5668, even
         * though the attribute names match.
         */
        public static final int MenuItem_actionLayout = 5722;
        public static final int MenuItem_actionProviderClass = 5723;
        public static final int MenuItem_actionViewClass = 5724;
        public static final int MenuItem_alphabeticModifiers = 5725;
        public static final int MenuItem_android_alphabeticShortcut = 5726;
        public static final int MenuItem_android_checkable = 5727;
        public static final int MenuItem_android_checked = 5728;
        public static final int MenuItem_android_enabled = 5729;
        public static final int MenuItem_android_icon = 5730;
        public static final int MenuItem_android_id = 5731;
        public static final int MenuItem_android_menuCategory = 5732;
        public static final int MenuItem_android_numericShortcut = 5733;
        public static final int MenuItem_android_onClick = 5734;
        public static final int MenuItem_android_orderInCategory = 5735;
        public static final int MenuItem_android_title = 5736;
        public static final int MenuItem_android_titleCondensed = 5737;
        public static final int MenuItem_android_visible = 5738;
        public static final int MenuItem_contentDescription = 5739;
        public static final int MenuItem_iconTint = 5740;
        public static final int MenuItem_iconTintMode = 5741;
        public static final int MenuItem_numericModifiers = 5742;
        public static final int MenuItem_showAsAction = 5743;
        public static final int MenuItem_tooltipText = 5744;
        public static final int MenuView_android_headerBackground = 5745;
        public static final int MenuView_android_horizontalDivider = 5746;
        public static final int MenuView_android_itemBackground = 5747;
        public static final int MenuView_android_itemIconDisabledAlpha = 5748;
        public static final int MenuView_android_itemTextAppearance = 5749;
        public static final int MenuView_android_verticalDivider = 5750;
        public static final int MenuView_android_windowAnimationStyle = 5751;
        public static final int MenuView_preserveIconSpacing = 5752;
        public static final int MenuView_subMenuArrow = 5753;
        public static final int MonthCalendarView_month_count = 5754;
        public static final int MonthCalendarView_month_day_lunar_text_size = 5755;
        public static final int MonthCalendarView_month_day_text_size = 5756;
        public static final int MonthCalendarView_month_hint_circle_color = 5757;
        public static final int MonthCalendarView_month_holiday_color = 5758;
        public static final int MonthCalendarView_month_last_or_next_month_text_color = 5759;
        public static final int MonthCalendarView_month_lunar_text_color = 5760;
        public static final int MonthCalendarView_month_normal_text_color = 5761;
        public static final int MonthCalendarView_month_selected_circle_color = 5762;
        public static final int MonthCalendarView_month_selected_circle_today_color = 5763;
        public static final int MonthCalendarView_month_selected_text_color = 5764;
        public static final int MonthCalendarView_month_show_holiday_hint = 5765;
        public static final int MonthCalendarView_month_show_lunar = 5766;
        public static final int MonthCalendarView_month_show_task_hint = 5767;
        public static final int MonthCalendarView_month_today_text_color = 5768;
        /**
         * NCalendar sorts before NavigationView because uppercase 'C' has a lower code than
         * lowercase 'a'. Renaming a group can move its whole block.
         */
        public static final int NCalendar_alphaColor = 5769;
        public static final int NCalendar_bgCalendarColor = 5770;
        public static final int NCalendar_calendarHeight = 5771;
        public static final int NCalendar_defaultCalendar = 5772;
        public static final int NCalendar_disabledAlphaColor = 5773;
        public static final int NCalendar_disabledColor = 5774;
        public static final int NCalendar_disabledString = 5775;
        public static final int NCalendar_duration = 5776;
        public static final int NCalendar_firstDayOfWeek = 5777;
        public static final int NCalendar_holidayColor = 5778;
        public static final int NCalendar_holidayDistance = 5779;
        public static final int NCalendar_holidayLocation = 5780;
        public static final int NCalendar_holidayTextSize = 5781;
        public static final int NCalendar_hollowCircleColor = 5782;
        public static final int NCalendar_hollowCircleStroke = 5783;
        public static final int NCalendar_isAllMonthSixLine = 5784;
        public static final int NCalendar_isLastNextMonthClickEnable = 5785;
        public static final int NCalendar_isShowHoliday = 5786;
        public static final int NCalendar_isShowLunar = 5787;
        public static final int NCalendar_isShowNumberBackground = 5788;
        public static final int NCalendar_lunarDistance = 5789;
        public static final int NCalendar_lunarHolidayTextColor = 5790;
        public static final int NCalendar_lunarTextColor = 5791;
        public static final int NCalendar_lunarTextSize = 5792;
        public static final int NCalendar_numberBackgroundAlphaColor = 5793;
        public static final int NCalendar_numberBackgroundTextColor = 5794;
        public static final int NCalendar_numberBackgroundTextSize = 5795;
        public static final int NCalendar_pointColor = 5796;
        public static final int NCalendar_pointDistance = 5797;
        public static final int NCalendar_pointLocation = 5798;
        public static final int NCalendar_pointSize = 5799;
        public static final int NCalendar_selectCircleColor = 5800;
        public static final int NCalendar_selectCircleRadius = 5801;
        public static final int NCalendar_selectLunarTextColor = 5802;
        /**
         * The doubled "ColorColor" in this name is part of the identifier and must be spelled the
         * same way at every use.
         */
        public static final int NCalendar_selectSolarTextColorColor = 5803;
        public static final int NCalendar_solarHolidayTextColor = 5804;
        public static final int NCalendar_solarTermTextColor = 5805;
        public static final int NCalendar_solarTextColor = 5806;
        public static final int NCalendar_solarTextSize = 5807;
        public static final int NCalendar_stretchCalendarHeight = 5808;
        public static final int NCalendar_stretchTextColor = 5809;
        public static final int NCalendar_stretchTextDistance = 5810;
        public static final int NCalendar_stretchTextSize = 5811;
        public static final int NCalendar_todaySelectContrastColor = 5812;
        public static final int NCalendar_todaySolarSelectTextColor = 5813;
        public static final int NCalendar_todaySolarTextColor = 5814;
        public static final int NCalendar_workdayColor = 5815;
        public static final int NavigationView_android_background = 5816;
        public static final int NavigationView_android_fitsSystemWindows = 5817;
        public static final int NavigationView_android_maxWidth = 5818;
        public static final int NavigationView_elevation = 5819;
        public static final int NavigationView_headerLayout = 5820;
        public static final int NavigationView_itemBackground = 5821;
        public static final int NavigationView_itemHorizontalPadding = 5822;
        public static final int NavigationView_itemIconPadding = 5823;
        public static final int NavigationView_itemIconTint = 5824;
        public static final int NavigationView_itemTextAppearance = 5825;
        public static final int NavigationView_itemTextColor = 5826;
        public static final int NavigationView_menu = 5827;
        public static final int PagerSlidingTabStrip_pstsDividerColor = 5828;
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5829;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 5830;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 5831;
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 5832;
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 5833;
        public static final int PagerSlidingTabStrip_pstsTabBackground = 5834;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 5835;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 5836;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 5837;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 5838;
        public static final int PagerSlidingTabStrip_selectedTabTextColor = 5839;
        public static final int PopupWindow_android_popupAnimationStyle = 5840;
        public static final int PopupWindow_android_popupBackground = 5841;
        public static final int PopupWindow_overlapAnchor = 5842;
        /**
         * This group comes after PopupWindow even though "PopupWindow_" would sort later as a
         * whole string. Ordering is by the group name alone, and the shorter PopupWindow sorts
         * first.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 5843;
        public static final int ProgressWheel_matProg_barColor = 5844;
        public static final int ProgressWheel_matProg_barSpinCycleTime = 5845;
        public static final int ProgressWheel_matProg_barWidth = 5846;
        public static final int ProgressWheel_matProg_circleRadius = 5847;
        public static final int ProgressWheel_matProg_fillRadius = 5848;
        public static final int ProgressWheel_matProg_linearProgress = 5849;
        public static final int ProgressWheel_matProg_progressIndeterminate = 5850;
        public static final int ProgressWheel_matProg_rimColor = 5851;
        public static final int ProgressWheel_matProg_rimWidth = 5852;
        public static final int ProgressWheel_matProg_spinSpeed = 5853;
        public static final int QRCodeView_qrcv_animTime = 5854;
        public static final int QRCodeView_qrcv_barCodeTipText = 5855;
        public static final int QRCodeView_qrcv_barcodeRectHeight = 5856;
        public static final int QRCodeView_qrcv_borderColor = 5857;
        public static final int QRCodeView_qrcv_borderSize = 5858;
        public static final int QRCodeView_qrcv_cornerColor = 5859;
        public static final int QRCodeView_qrcv_cornerLength = 5860;
        public static final int QRCodeView_qrcv_cornerSize = 5861;
        public static final int QRCodeView_qrcv_customGridScanLineDrawable = 5862;
        public static final int QRCodeView_qrcv_customScanLineDrawable = 5863;
        public static final int QRCodeView_qrcv_isBarcode = 5864;
        public static final int QRCodeView_qrcv_isCenterVertical = 5865;
        public static final int QRCodeView_qrcv_isOnlyDecodeScanBoxArea = 5866;
        public static final int QRCodeView_qrcv_isScanLineReverse = 5867;
        public static final int QRCodeView_qrcv_isShowDefaultGridScanLineDrawable = 5868;
        public static final int QRCodeView_qrcv_isShowDefaultScanLineDrawable = 5869;
        public static final int QRCodeView_qrcv_isShowTipBackground = 5870;
        public static final int QRCodeView_qrcv_isShowTipTextAsSingleLine = 5871;
        public static final int QRCodeView_qrcv_isTipTextBelowRect = 5872;
        public static final int QRCodeView_qrcv_maskColor = 5873;
        public static final int QRCodeView_qrcv_qrCodeTipText = 5874;
        public static final int QRCodeView_qrcv_rectWidth = 5875;
        public static final int QRCodeView_qrcv_scanLineColor = 5876;
        public static final int QRCodeView_qrcv_scanLineMargin = 5877;
        public static final int QRCodeView_qrcv_scanLineSize = 5878;
        public static final int QRCodeView_qrcv_tipBackgroundColor = 5879;
        public static final int QRCodeView_qrcv_tipTextColor = 5880;
        public static final int QRCodeView_qrcv_tipTextMargin = 5881;
        public static final int QRCodeView_qrcv_tipTextSize = 5882;
        public static final int QRCodeView_qrcv_toolbarHeight = 5883;
        public static final int QRCodeView_qrcv_topOffset = 5884;
        public static final int RecordStartView_mCenterColor = 5885;
        public static final int RecordStartView_mRingColor = 5886;
        public static final int RecordStartView_mRingMax = 5887;
        public static final int RecordStartView_mRingProgressColor = 5888;
        public static final int RecordStartView_mRingWidth = 5889;
        /**
         * RecycleListView comes before RecyclerView because 'L' has a lower code than 'r'.
         * RecyclerViewPager follows RecyclerView because a longer name that starts with a shorter
         * one sorts after it.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 5890;
        public static final int RecycleListView_paddingTopNoTitle = 5891;
        public static final int RecyclerView_android_descendantFocusability = 5892;
        public static final int RecyclerView_android_orientation = 5893;
        public static final int RecyclerView_fastScrollEnabled = 5894;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 5895;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5896;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5897;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 5898;
        public static final int RecyclerView_layoutManager = 5899;
        public static final int RecyclerView_reverseLayout = 5900;
        public static final int RecyclerView_spanCount = 5901;
        public static final int RecyclerView_stackFromEnd = 5902;
        public static final int RecyclerViewPager_rvp_flingFactor = 5903;
        public static final int RecyclerViewPager_rvp_singlePageFling = 5904;
        public static final int RecyclerViewPager_rvp_triggerOffset = 5905;
        public static final int ScheduleLayout_auto_change_month_row = 5906;
        public static final int ScheduleLayout_default_view = 5907;
        public static final int ScrimInsetsFrameLayout_insetForeground = 5908;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5909;
        public static final int SearchView_android_focusable = 5910;
        public static final int SearchView_android_imeOptions = 5911;
        public static final int SearchView_android_inputType = 5912;
        public static final int SearchView_android_maxWidth = 5913;
        public static final int SearchView_closeIcon = 5914;
        public static final int SearchView_commitIcon = 5915;
        public static final int SearchView_defaultQueryHint = 5916;
        public static final int SearchView_goIcon = 5917;
        public static final int SearchView_iconifiedByDefault = 5918;
        public static final int SearchView_layout = 5919;
        public static final int SearchView_queryBackground = 5920;
        public static final int SearchView_queryHint = 5921;
        public static final int SearchView_searchHintIcon = 5922;
        public static final int SearchView_searchIcon = 5923;
        public static final int SearchView_submitBackground = 5924;
        public static final int SearchView_suggestionRowLayout = 5925;
        public static final int SearchView_voiceIcon = 5926;
        /**
         * Snackbar has one entry, 5927. The separate SnackbarLayout group follows at 5928 to 5930.
         */
        public static final int Snackbar_snackbarButtonStyle = 5927;
        /**
         * SearchView, SnackbarLayout, NavigationView and Spinner all have an android_maxWidth or
         * similar android_ entry under their own group. Each one has its own distinct value.
         */
        public static final int SnackbarLayout_android_maxWidth = 5928;
        public static final int SnackbarLayout_elevation = 5929;
        public static final int SnackbarLayout_maxActionInlineWidth = 5930;
        public static final int Spinner_android_dropDownWidth = 5931;
        public static final int Spinner_android_entries = 5932;
        public static final int Spinner_android_popupBackground = 5933;
        public static final int Spinner_android_prompt = 5934;
        public static final int Spinner_popupTheme = 5935;
        public static final int StateListDrawable_android_constantSize = 5936;
        public static final int StateListDrawable_android_dither = 5937;
        public static final int StateListDrawable_android_enterFadeDuration = 5938;
        public static final int StateListDrawable_android_exitFadeDuration = 5939;
        public static final int StateListDrawable_android_variablePadding = 5940;
        public static final int StateListDrawable_android_visible = 5941;
        public static final int StateListDrawableItem_android_drawable = 5942;
        public static final int SubsamplingScaleImageView_assetName = 5943;
        public static final int SubsamplingScaleImageView_panEnabled = 5944;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 5945;
        public static final int SubsamplingScaleImageView_src = 5946;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 5947;
        public static final int SubsamplingScaleImageView_zoomEnabled = 5948;
        public static final int SuperSwipeRefreshLayout_default_circle_target = 5949;
        public static final int SuperSwipeRefreshLayout_header_view_height = 5950;
        /**
         * The ksw prefix belongs to the attribute names and is kept exactly as written.
         */
        public static final int SwitchButton_kswAnimationDuration = 5951;
        public static final int SwitchButton_kswBackColor = 5952;
        public static final int SwitchButton_kswBackDrawable = 5953;
        public static final int SwitchButton_kswBackRadius = 5954;
        public static final int SwitchButton_kswFadeBack = 5955;
        public static final int SwitchButton_kswTextAdjust = 5956;
        public static final int SwitchButton_kswTextExtra = 5957;
        public static final int SwitchButton_kswTextOff = 5958;
        public static final int SwitchButton_kswTextOn = 5959;
        public static final int SwitchButton_kswTextThumbInset = 5960;
        public static final int SwitchButton_kswThumbColor = 5961;
        public static final int SwitchButton_kswThumbDrawable = 5962;
        public static final int SwitchButton_kswThumbHeight = 5963;
        public static final int SwitchButton_kswThumbMargin = 5964;
        public static final int SwitchButton_kswThumbMarginBottom = 5965;
        public static final int SwitchButton_kswThumbMarginLeft = 5966;
        public static final int SwitchButton_kswThumbMarginRight = 5967;
        public static final int SwitchButton_kswThumbMarginTop = 5968;
        public static final int SwitchButton_kswThumbRadius = 5969;
        public static final int SwitchButton_kswThumbRangeRatio = 5970;
        public static final int SwitchButton_kswThumbWidth = 5971;
        public static final int SwitchButton_kswTintColor = 5972;
        public static final int SwitchCompat_android_textOff = 5973;
        public static final int SwitchCompat_android_textOn = 5974;
        public static final int SwitchCompat_android_thumb = 5975;
        public static final int SwitchCompat_showText = 5976;
        public static final int SwitchCompat_splitTrack = 5977;
        public static final int SwitchCompat_switchMinWidth = 5978;
        public static final int SwitchCompat_switchPadding = 5979;
        public static final int SwitchCompat_switchTextAppearance = 5980;
        public static final int SwitchCompat_thumbTextPadding = 5981;
        public static final int SwitchCompat_thumbTint = 5982;
        public static final int SwitchCompat_thumbTintMode = 5983;
        public static final int SwitchCompat_track = 5984;
        public static final int SwitchCompat_trackTint = 5985;
        public static final int SwitchCompat_trackTintMode = 5986;
        public static final int TabItem_android_icon = 5987;
        public static final int TabItem_android_layout = 5988;
        public static final int TabItem_android_text = 5989;
        public static final int TabLayout_tabBackground = 5990;
        public static final int TabLayout_tabContentStart = 5991;
        public static final int TabLayout_tabGravity = 5992;
        public static final int TabLayout_tabIconTint = 5993;
        public static final int TabLayout_tabIconTintMode = 5994;
        public static final int TabLayout_tabIndicator = 5995;
        public static final int TabLayout_tabIndicatorAnimationDuration = 5996;
        public static final int TabLayout_tabIndicatorColor = 5997;
        public static final int TabLayout_tabIndicatorFullWidth = 5998;
        public static final int TabLayout_tabIndicatorGravity = 5999;
        public static final int TabLayout_tabIndicatorHeight = 6000;
        public static final int TabLayout_tabInlineLabel = 6001;
        public static final int TabLayout_tabMaxWidth = 6002;
        /**
         * 6003 is the highest value in this class. TabLayout entries here stop at tabMinWidth, so
         * other TabLayout attributes such as those sorting after it have no constant in this
         * class.
         */
        public static final int TabLayout_tabMinWidth = 6003;
    }
}
