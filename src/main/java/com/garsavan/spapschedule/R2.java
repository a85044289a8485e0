/*
 * Maps names to int constants, grouped into six nested classes by kind: styleable, string, style,
 * id, layout and integer. Code reads an entry as R2.kind.name; for example, R2.string.cancel
 * yields 4145. Every member is a static final int set from a literal, so nothing is computed, no
 * state changes and no call order matters. Each nested class fills one unbroken run of consecutive
 * numbers, and the runs do not overlap, so no two fields in the whole class share a value.
 */
package com.garsavan.spapschedule;

/**
 * The outer class is final and declares no fields or methods of its own, so an instance of it
 * would carry nothing. All use goes through the static nested classes. Those classes are named in
 * lower case, and Java names are case-sensitive, so R2.string and R2.integer never clash with
 * java.lang.String or java.lang.Integer. Every field is a compile-time constant, so the compiler
 * copies its value into each class that reads it. Renumbering a field here therefore has no effect
 * on such a class until that class is compiled again.
 */
public final class R2 {
    /**
     * This run covers 5665 to 6003 inclusive, which is 6003 - 5665 + 1 = 339 fields, one per line
     * below. It holds the highest values in R2. Each name joins an owner and an attribute with an
     * underscore. An owner can itself contain underscores, as in
     * MaterialComponents_FlexboxLayout_Layout, so splitting a name at its first underscore does
     * not reliably recover the owner.
     */
    public static final class styleable {
        /**
         * The MaterialButton entries take 5665 to 5672, eight values. iconGravity gets the lowest
         * because the attributes of one owner appear in name order. Neighbouring attributes differ
         * by one only because the run is consecutive. Adding a field in the middle would shift
         * every later value in the class by one.
         */
        public static final int MaterialButton_iconGravity = 5665;
        public static final int MaterialButton_iconPadding = 5666;
        public static final int MaterialButton_iconSize = 5667;
        /**
         * The suffix iconTint also appears under MenuItem, where MenuItem_iconTint is 5740. The
         * two are separate fields with unrelated values, 5668 here against 5740 there. A caller
         * must name the owner-specific constant, because the attribute part alone identifies
         * nothing.
         */
        public static final int MaterialButton_iconTint = 5668;
        public static final int MaterialButton_iconTintMode = 5669;
        public static final int MaterialButton_rippleColor = 5670;
        public static final int MaterialButton_strokeColor = 5671;
        public static final int MaterialButton_strokeWidth = 5672;
        /**
         * strokeColor is shared with MaterialButton, but the values differ:
         * MaterialCardView_strokeColor is 5673, while MaterialButton_strokeColor is 5671. Code
         * that compares against one of them matches only that owner's entry. The same holds for
         * strokeWidth, 5674 here against 5672.
         */
        public static final int MaterialCardView_strokeColor = 5673;
        public static final int MaterialCardView_strokeWidth = 5674;
        /**
         * The MaterialComponentsTheme entries take 5675 to 5706, which is 32 consecutive values.
         * This owner sorts before MaterialComponents_FlexboxLayout_Layout because the character T
         * precedes the underscore in code-point order. The owners in this run follow that
         * case-sensitive character order.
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
        /**
         * The textAppearance entries run from Body1 at 5693 to Subtitle2 at 5705, thirteen values
         * in name order. Headline1 through Headline6 sit together, so HeadlineN equals 5696 + N.
         * For example, Headline4 is 5696 + 4 = 5700. That formula holds only while no field is
         * inserted between Caption and Headline6.
         */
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
         * Nine entries, 5707 to 5715. The attribute part here, such as layout_flexGrow, contains
         * its own underscore. Splitting the full name at its last underscore would therefore yield
         * flexGrow rather than layout_flexGrow. Only the whole identifier is meaningful to code
         * that reads it.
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
         * The MenuGroup entries take 5716 to 5721. MenuGroup_android_id is 5718, while
         * MenuItem_android_id further down is 5731. The same android_ attribute under two owners
         * gives two distinct constants, and either one cannot stand in for the other.
         */
        public static final int MenuGroup_android_checkableBehavior = 5716;
        public static final int MenuGroup_android_enabled = 5717;
        public static final int MenuGroup_android_id = 5718;
        public static final int MenuGroup_android_menuCategory = 5719;
        public static final int MenuGroup_android_orderInCategory = 5720;
        public static final int MenuGroup_android_visible = 5721;
        /**
         * MenuItem spans 5722 to 5744, which is 23 values. Its attributes are in character order:
         * actionLayout, actionProviderClass and actionViewClass come first, then
         * alphabeticModifiers, then the android_ group, then contentDescription. The android_
         * names sit where the letters n and d place them, not in a block of their own.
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
        /**
         * MenuView covers 5745 to 5753, nine values. preserveIconSpacing at 5752 and subMenuArrow
         * at 5753 follow the seven android_ entries because p and s sort after a.
         */
        public static final int MenuView_android_headerBackground = 5745;
        public static final int MenuView_android_horizontalDivider = 5746;
        public static final int MenuView_android_itemBackground = 5747;
        public static final int MenuView_android_itemIconDisabledAlpha = 5748;
        public static final int MenuView_android_itemTextAppearance = 5749;
        public static final int MenuView_android_verticalDivider = 5750;
        public static final int MenuView_android_windowAnimationStyle = 5751;
        public static final int MenuView_preserveIconSpacing = 5752;
        public static final int MenuView_subMenuArrow = 5753;
        /**
         * The fifteen MonthCalendarView entries take 5754 to 5768. Every attribute begins with
         * month_, so the order among them is decided by the text after that prefix. For example,
         * month_count at 5754 sorts ahead of month_day_lunar_text_size at 5755.
         */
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
         * NCalendar holds 47 entries, 5769 to 5815. It sorts ahead of NavigationView at 5816
         * because the uppercase C in NCalendar precedes the lowercase a in NavigationView by code
         * point. A name-insensitive ordering would have swapped the two blocks and every value in
         * them.
         */
        public static final int NCalendar_alphaColor = 5769;
        public static final int NCalendar_bgCalendarColor = 5770;
        public static final int NCalendar_calendarHeight = 5771;
        public static final int NCalendar_defaultCalendar = 5772;
        public static final int NCalendar_disabledAlphaColor = 5773;
        public static final int NCalendar_disabledColor = 5774;
        public static final int NCalendar_disabledString = 5775;
        public static final int NCalendar_duration = 5776;
        /**
         * firstDayOfWeek at 5777 sits between duration at 5776 and holidayColor at 5778 only by
         * name order. Its number carries no relation to any weekday, and the same holds for every
         * other value in this block.
         */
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
         * The name selectSolarTextColorColor is used exactly as spelled, and its value is 5803.
         * Any reference must repeat the name character for character, because Java resolves fields
         * by exact name.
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
        /**
         * NavigationView takes twelve values, 5816 to 5827. NavigationView_android_maxWidth is
         * 5818, while SearchView_android_maxWidth is 5913 and SnackbarLayout_android_maxWidth is
         * 5928. Three owners share the attribute text but not the value.
         */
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
        /**
         * PagerSlidingTabStrip covers 5828 to 5839. Eleven of its names start with psts. The last
         * one, selectedTabTextColor, lacks that prefix yet still lands at the end, because s sorts
         * after p.
         */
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
        /**
         * PopupWindow takes 5840 to 5842, and PopupWindowBackgroundState follows at 5843. When one
         * owner name is a prefix of another, the shorter owner's entries come first.
         * Spinner_android_popupBackground at 5933 is a separate constant from
         * PopupWindow_android_popupBackground at 5841.
         */
        public static final int PopupWindow_android_popupAnimationStyle = 5840;
        public static final int PopupWindow_android_popupBackground = 5841;
        public static final int PopupWindow_overlapAnchor = 5842;
        /**
         * This is the only entry for its owner, so that owner occupies the single value 5843
         * between the PopupWindow block and the ProgressWheel block.
         */
        public static final int PopupWindowBackgroundState_state_above_anchor = 5843;
        /**
         * ProgressWheel has ten entries, 5844 to 5853, all prefixed matProg_. Their order is
         * therefore set by the text after that prefix, from barColor first to spinSpeed last.
         */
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
        /**
         * QRCodeView runs 5854 to 5884, 31 values. barCodeTipText at 5855 precedes
         * barcodeRectHeight at 5856 because the uppercase C (67) sorts before the lowercase c
         * (99). The ordering is case-sensitive even within one owner's attributes.
         */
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
        /**
         * RecordStartView takes five values, 5885 to 5889. Its attribute names all start with a
         * lowercase m followed by an uppercase letter, so they sort among themselves by the text
         * after that m.
         */
        public static final int RecordStartView_mCenterColor = 5885;
        public static final int RecordStartView_mRingColor = 5886;
        public static final int RecordStartView_mRingMax = 5887;
        public static final int RecordStartView_mRingProgressColor = 5888;
        public static final int RecordStartView_mRingWidth = 5889;
        /**
         * RecycleListView, at 5890 and 5891, comes before RecyclerView. After the shared text
         * Recycle, the uppercase L sorts ahead of the lowercase r.
         */
        public static final int RecycleListView_paddingBottomNoButtons = 5890;
        public static final int RecycleListView_paddingTopNoTitle = 5891;
        /**
         * RecyclerView takes 5892 to 5902, eleven values, and RecyclerViewPager follows at 5903 to
         * 5905. The shorter owner name again precedes the longer one that starts with it.
         */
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
        /**
         * ScheduleLayout owns just two constants, auto_change_month_row at 5906 and default_view
         * at 5907. Both attribute names use underscores, so only the full field name identifies
         * each one.
         */
        public static final int ScheduleLayout_auto_change_month_row = 5906;
        public static final int ScheduleLayout_default_view = 5907;
        public static final int ScrimInsetsFrameLayout_insetForeground = 5908;
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 5909;
        /**
         * SearchView covers 5910 to 5926, seventeen values. Its four android_ entries come first
         * because a precedes c of closeIcon. layout at 5919 is an attribute of this owner and is
         * unrelated to the R2.layout nested class.
         */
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
         * Snackbar_snackbarButtonStyle is 5927, while MaterialComponentsTheme_snackbarButtonStyle
         * is 5691. Both end in the same attribute text, but they are separate constants with
         * values far apart.
         */
        public static final int Snackbar_snackbarButtonStyle = 5927;
        public static final int SnackbarLayout_android_maxWidth = 5928;
        public static final int SnackbarLayout_elevation = 5929;
        public static final int SnackbarLayout_maxActionInlineWidth = 5930;
        /**
         * Spinner spans 5931 to 5935. Spinner_popupTheme at 5935 follows the four android_ entries
         * for the same reason as elsewhere: the lowercase p sorts after a.
         */
        public static final int Spinner_android_dropDownWidth = 5931;
        public static final int Spinner_android_entries = 5932;
        public static final int Spinner_android_popupBackground = 5933;
        public static final int Spinner_android_prompt = 5934;
        public static final int Spinner_popupTheme = 5935;
        /**
         * StateListDrawable takes 5936 to 5941. StateListDrawableItem, whose owner name extends
         * this one, follows at 5942. Its android_drawable entry is the only one in that block.
         */
        public static final int StateListDrawable_android_constantSize = 5936;
        public static final int StateListDrawable_android_dither = 5937;
        public static final int StateListDrawable_android_enterFadeDuration = 5938;
        public static final int StateListDrawable_android_exitFadeDuration = 5939;
        public static final int StateListDrawable_android_variablePadding = 5940;
        public static final int StateListDrawable_android_visible = 5941;
        public static final int StateListDrawableItem_android_drawable = 5942;
        /**
         * SubsamplingScaleImageView has six values, 5943 to 5948, from assetName to zoomEnabled in
         * character order. The attribute src at 5946 shares nothing with other fields named src
         * outside this owner.
         */
        public static final int SubsamplingScaleImageView_assetName = 5943;
        public static final int SubsamplingScaleImageView_panEnabled = 5944;
        public static final int SubsamplingScaleImageView_quickScaleEnabled = 5945;
        public static final int SubsamplingScaleImageView_src = 5946;
        public static final int SubsamplingScaleImageView_tileBackgroundColor = 5947;
        public static final int SubsamplingScaleImageView_zoomEnabled = 5948;
        /**
         * SuperSwipeRefreshLayout owns two values, 5949 and 5950. It sorts after
         * SubsamplingScaleImageView because b precedes p at the third character of Su.
         */
        public static final int SuperSwipeRefreshLayout_default_circle_target = 5949;
        public static final int SuperSwipeRefreshLayout_header_view_height = 5950;
        /**
         * SwitchButton takes 22 values, 5951 to 5972, all prefixed ksw. kswThumbMargin at 5964
         * precedes kswThumbMarginBottom at 5965 and the other side variants, because a name that
         * is a prefix of another comes first.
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
        /**
         * SwitchCompat covers 5973 to 5986, fourteen values. It follows SwitchButton because B
         * sorts before C. Its android_ entries lead, and trackTintMode closes the block at 5986.
         */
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
        /**
         * TabLayout spans 5990 to 6003. tabMaxWidth at 6002 sorts before tabMinWidth at 6003
         * because a precedes i after the shared tabM.
         */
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
         * 6003 is the highest value anywhere in R2. Adding a styleable field after this line would
         * take 6004, which no other run in the class uses.
         */
        public static final int TabLayout_tabMinWidth = 6003;
    }

    /**
     * This run covers 4050 to 4455, which is 4455 - 4050 + 1 = 406 fields. It begins right after
     * the layout run ends at 4049. The names are lowercase words joined by underscores. The
     * forty-one abc_ names, 4050 to 4090, come first.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 4050;

        public static final int abc_action_bar_home_description_format = 4051;

        public static final int abc_action_bar_home_subtitle_description_format = 4052;

        public static final int abc_action_bar_up_description = 4053;

        public static final int abc_action_menu_overflow_description = 4054;

        public static final int abc_action_mode_done = 4055;

        public static final int abc_activity_chooser_view_see_all = 4056;

        public static final int abc_activitychooserview_choose_application = 4057;

        public static final int abc_capital_off = 4058;

        public static final int abc_capital_on = 4059;

        public static final int abc_font_family_body_1_material = 4060;

        public static final int abc_font_family_body_2_material = 4061;

        public static final int abc_font_family_button_material = 4062;

        public static final int abc_font_family_caption_material = 4063;

        public static final int abc_font_family_display_1_material = 4064;

        public static final int abc_font_family_display_2_material = 4065;

        public static final int abc_font_family_display_3_material = 4066;

        public static final int abc_font_family_display_4_material = 4067;

        public static final int abc_font_family_headline_material = 4068;

        public static final int abc_font_family_menu_material = 4069;

        public static final int abc_font_family_subhead_material = 4070;

        public static final int abc_font_family_title_material = 4071;

        public static final int abc_menu_alt_shortcut_label = 4072;

        public static final int abc_menu_ctrl_shortcut_label = 4073;

        public static final int abc_menu_delete_shortcut_label = 4074;

        public static final int abc_menu_enter_shortcut_label = 4075;

        public static final int abc_menu_function_shortcut_label = 4076;

        public static final int abc_menu_meta_shortcut_label = 4077;

        public static final int abc_menu_shift_shortcut_label = 4078;

        public static final int abc_menu_space_shortcut_label = 4079;

        public static final int abc_menu_sym_shortcut_label = 4080;

        public static final int abc_prepend_shortcut_label = 4081;

        public static final int abc_search_hint = 4082;

        public static final int abc_searchview_description_clear = 4083;

        public static final int abc_searchview_description_query = 4084;

        public static final int abc_searchview_description_search = 4085;

        public static final int abc_searchview_description_submit = 4086;

        public static final int abc_searchview_description_voice = 4087;

        public static final int abc_shareactionprovider_share_with = 4088;

        public static final int abc_shareactionprovider_share_with_application = 4089;

        public static final int abc_toolbar_collapse_description = 4090;

        /**
         * add_friend at 4091 is the first name without the abc_ prefix. Its value is simply one
         * past abc_toolbar_collapse_description at 4090, because the numbering continues across
         * name groups without a gap.
         */
        public static final int add_friend = 4091;

        public static final int add_join_people = 4092;

        public static final int added = 4093;

        public static final int album_name_all = 4094;

        public static final int all_images = 4095;

        public static final int all_member = 4096;

        public static final int answer = 4097;

        public static final int app_name = 4098;

        public static final int appbar_scrolling_view_behavior = 4099;

        public static final int at_all = 4100;

        public static final int at_all_x = 4101;

        public static final int at_complete = 4102;

        public static final int at_contacts = 4103;

        public static final int audio_calling = 4104;

        public static final int audio_cancel = 4105;

        public static final int authsdk_app_name = 4106;

        /**
         * The string back is 4107, and the id back is 2707. The nested class keeps the two names
         * apart. However, both are plain ints, so passing R2.id.back where a string constant is
         * expected still compiles; only the qualifier tells them apart.
         */
        public static final int back = 4107;

        public static final int black_brackets = 4108;

        public static final int bottom_sheet_behavior = 4109;

        /**
         * brvah_load_end at 4111 and the unprefixed load_end at 4257 are distinct constants. The
         * same holds for brvah_loading at 4113 against loading at 4259. A shared suffix does not
         * link two fields.
         */
        public static final int brvah_app_name = 4110;

        public static final int brvah_load_end = 4111;

        public static final int brvah_load_failed = 4112;

        public static final int brvah_loading = 4113;

        public static final int button_apply = 4114;

        public static final int button_apply_default = 4115;

        public static final int button_back = 4116;

        public static final int button_ok = 4117;

        public static final int button_original = 4118;

        public static final int button_preview = 4119;

        public static final int button_sure = 4120;

        public static final int button_sure_default = 4121;

        public static final int call = 4122;

        public static final int call_completed = 4123;

        public static final int call_failure_please_try_again_later = 4124;

        public static final int call_max_num = 4125;

        public static final int call_member = 4126;

        public static final int call_not_accept = 4127;

        public static final int call_now_num = 4128;

        public static final int call_phone_tip = 4129;

        public static final int call_refused = 4130;

        public static final int call_screen_share_now_num = 4131;

        public static final int call_time = 4132;

        public static final int call_user_busy = 4133;

        public static final int call_video_now_num = 4134;

        public static final int call_voice_not_answer = 4135;

        public static final int call_wifi_tip = 4136;

        public static final int calling_exist_open_current = 4137;

        public static final int calling_exist_open_other = 4138;

        public static final int calling_please_try_again_later = 4139;

        public static final int camera = 4140;

        public static final int camera_photo_path = 4141;

        public static final int camera_reset = 4142;

        public static final int camera_save = 4143;

        public static final int camera_user = 4144;

        /**
         * cancel is 4145. The names crop__cancel at 4176 and pickerview_cancel at 4318 are
         * separate fields. Code must name the exact constant it needs, since no lookup by suffix
         * exists in R2.
         */
        public static final int cancel = 4145;

        public static final int cancel_message_top = 4146;

        public static final int cancelled = 4147;

        public static final int character_counter_content_description = 4148;

        public static final int character_counter_pattern = 4149;

        public static final int chat_message_edit_hint = 4150;

        public static final int chat_msg_back = 4151;

        public static final int chat_msg_num_back = 4152;

        public static final int chat_send_mail = 4153;

        public static final int choose_workstatus = 4154;

        public static final int close = 4155;

        public static final int close_camera = 4156;

        public static final int cntre_title = 4157;

        public static final int collection_box = 4158;

        public static final int complete = 4159;

        public static final int conference_audio_exist_add = 4160;

        public static final int conference_screen_shareing = 4161;

        public static final int conference_video_exist_add = 4162;

        public static final int confirm = 4163;

        public static final int connecting = 4164;

        public static final int connection_failure = 4165;

        public static final int connection_failure_please_try_again_later = 4166;

        public static final int contactDBModel = 4167;

        public static final int contactDBModels = 4168;

        public static final int continue_download = 4169;

        public static final int continue_upload = 4170;

        /**
         * copy is 4171 and copy2 is 4172. A name followed by a digit sorts right after the bare
         * name, so the suffix 2 here is part of the identifier and not an offset.
         */
        public static final int copy = 4171;

        public static final int copy2 = 4172;

        public static final int create_conference = 4173;

        public static final int create_group = 4174;

        public static final int create_schedule = 4175;

        /**
         * The crop__ names, with a double underscore, take 4176 to 4180. They follow
         * create_schedule at 4175 because cr then o sorts after cr then e. The double underscore
         * must be kept when the names are written out.
         */
        public static final int crop__cancel = 4176;

        public static final int crop__done = 4177;

        public static final int crop__pick_error = 4178;

        public static final int crop__saving = 4179;

        public static final int crop__wait = 4180;

        public static final int cube_voice = 4181;

        public static final int data_tips = 4182;

        public static final int default_progressbar = 4183;

        public static final int delete_message = 4184;

        public static final int download = 4185;

        public static final int download_faild = 4186;

        public static final int downloading = 4187;

        public static final int downloading_info = 4188;

        public static final int edit = 4189;

        public static final int editor_cancel = 4190;

        public static final int editor_complete = 4191;

        public static final int editor_drag_to_delete = 4192;

        public static final int editor_handle = 4193;

        public static final int editor_release_to_delete = 4194;

        public static final int editor_restore = 4195;

        public static final int editor_title = 4196;

        public static final int empty = 4197;

        public static final int empty_text = 4198;

        public static final int error_file_type = 4199;

        public static final int error_no_video_activity = 4200;

        public static final int error_over_count = 4201;

        public static final int error_over_count_default = 4202;

        public static final int error_over_original_count = 4203;

        public static final int error_over_original_size = 4204;

        public static final int error_over_quality = 4205;

        public static final int error_type_conflict = 4206;

        public static final int error_under_quality = 4207;

        public static final int fab_transformation_scrim_behavior = 4208;

        public static final int fab_transformation_sheet_behavior = 4209;

        public static final int face_to_face = 4210;

        public static final int factual_scroll_view = 4211;

        public static final int file = 4212;

        public static final int file_download_failed = 4213;

        public static final int file_local = 4214;

        public static final int file_manager = 4215;

        public static final int file_message = 4216;

        public static final int floating_view_permission_tips = 4217;

        public static final int flux_download = 4218;

        public static final int flux_send = 4219;

        public static final int folder_image_count = 4220;

        public static final int forbidden_f = 4221;

        public static final int forward = 4222;

        public static final int forward_complete = 4223;

        public static final int forward_contacts = 4224;

        public static final int forword_schedule = 4225;

        public static final int friend = 4226;

        public static final int go = 4227;

        public static final int groupDBModels = 4228;

        public static final int group_appliction = 4229;

        public static final int group_call_are_busy = 4230;

        public static final int group_call_is_busy = 4231;

        public static final int group_call_is_full = 4232;

        public static final int group_call_is_full_num = 4233;

        public static final int group_call_is_talking = 4234;

        public static final int group_call_login = 4235;

        public static final int group_chat = 4236;

        public static final int group_created_tips = 4237;

        public static final int group_task = 4238;

        public static final int group_task_list = 4239;

        public static final int group_video = 4240;

        public static final int groups = 4241;

        public static final int grouptask_message = 4242;

        public static final int handleing_image = 4243;

        public static final int hang_up = 4244;

        public static final int has_save = 4245;

        public static final int hide_bottom_view_on_scroll_behavior = 4246;

        public static final int identify_qr_code = 4247;

        public static final int image_message = 4248;

        public static final int image_mosaic_tip = 4249;

        public static final int in_calling_tips = 4250;

        public static final int invilid_file = 4251;

        public static final int invite_list = 4252;

        public static final int isno = 4253;

        public static final int isok = 4254;

        public static final int join = 4255;

        public static final int join_group_call = 4256;

        public static final int load_end = 4257;

        public static final int load_failed = 4258;

        public static final int loading = 4259;

        public static final int mcam_defaultDuration = 4260;

        public static final int media_used = 4261;

        public static final int message_cancel = 4262;

        public static final int message_max_num = 4263;

        public static final int message_no_friend = 4264;

        public static final int message_no_register = 4265;

        public static final int message_not_found = 4266;

        public static final int message_notify = 4267;

        public static final int message_notify_at = 4268;

        /**
         * message_notify_at2 at 4269 directly follows message_notify_at at 4268. As with copy2,
         * the trailing digit extends the name and places it right after its shorter form.
         */
        public static final int message_notify_at2 = 4269;

        public static final int message_received = 4270;

        public static final int message_top = 4271;

        public static final int move_up_to_cancel = 4272;

        public static final int mtrl_chip_close_icon_content_description = 4273;

        public static final int mute = 4274;

        public static final int my_create = 4275;

        public static final int my_join = 4276;

        public static final int my_manager = 4277;

        public static final int network_is_not_available = 4278;

        public static final int new_message_divide_line_tips = 4279;

        public static final int no = 4280;

        public static final int no_connection = 4281;

        public static final int no_content = 4282;

        public static final int no_data_message = 4283;

        public static final int no_data_no_net_tip = 4284;

        public static final int no_file_message = 4285;

        public static final int no_mail_inbox = 4286;

        public static final int no_query_message = 4287;

        public static final int no_query_schedule = 4288;

        public static final int no_title = 4289;

        public static final int not_download = 4290;

        public static final int not_end_time = 4291;

        public static final int not_wifi_tips = 4292;

        public static final int notice_content_message = 4293;

        public static final int notice_name_message = 4294;

        public static final int notice_number_message = 4295;

        public static final int notice_received_recall = 4296;

        public static final int notice_send_file_recall = 4297;

        public static final int notice_send_message_recall = 4298;

        public static final int ok = 4299;

        public static final int open_audio = 4300;

        public static final int open_camera = 4301;

        public static final int origin = 4302;

        public static final int origin_size = 4303;

        public static final int other_device_answer = 4304;

        public static final int other_terminal_has_answered = 4305;

        public static final int password_toggle_content_description = 4306;

        public static final int path_password_eye = 4307;

        public static final int path_password_eye_mask_strike_through = 4308;

        public static final int path_password_eye_mask_visible = 4309;

        public static final int path_password_strike_through = 4310;

        public static final int peer_has_refused = 4311;

        public static final int peer_offline_please_try_again_later = 4312;

        public static final int photo = 4313;

        public static final int photo_crop = 4314;

        public static final int photo_grid_capture = 4315;

        /**
         * pick9file at 4316 and pick9pic at 4317 hold a digit inside the name. They sort after
         * photo_grid_capture at 4315 because i follows h at the second character.
         */
        public static final int pick9file = 4316;

        public static final int pick9pic = 4317;

        /**
         * The eight pickerview_ names take 4318 to 4325, from pickerview_cancel to pickerview_year
         * in character order. The values for the time units are therefore set by spelling, not by
         * the size of each unit.
         */
        public static final int pickerview_cancel = 4318;

        public static final int pickerview_day = 4319;

        public static final int pickerview_hours = 4320;

        public static final int pickerview_minutes = 4321;

        public static final int pickerview_month = 4322;

        public static final int pickerview_seconds = 4323;

        public static final int pickerview_submit = 4324;

        public static final int pickerview_year = 4325;

        public static final int pressed_to_speak = 4326;

        public static final int preview_count = 4327;

        public static final int preview_image_count = 4328;

        public static final int private_chat = 4329;

        public static final int prompt = 4330;

        public static final int quit_conference = 4331;

        public static final int quit_group_call = 4332;

        public static final int read = 4333;

        public static final int recalled = 4334;

        public static final int receive_secret_message = 4335;

        public static final int receive_shake = 4336;

        public static final int receiving = 4337;

        public static final int recent = 4338;

        public static final int recommend = 4339;

        public static final int recommend_group = 4340;

        public static final int recommend_to = 4341;

        public static final int record_audio = 4342;

        public static final int record_error = 4343;

        public static final int record_too_short = 4344;

        public static final int recording_too_short = 4345;

        public static final int reedit = 4346;

        public static final int refresh_down = 4347;

        public static final int refresh_up = 4348;

        public static final int refreshing = 4349;

        public static final int refuse = 4350;

        public static final int refused = 4351;

        public static final int release_a_task = 4352;

        public static final int release_to_cancel = 4353;

        public static final int release_to_play = 4354;

        public static final int release_to_speak = 4355;

        public static final int request_basic_permission = 4356;

        public static final int request_camera_audio_permission = 4357;

        public static final int request_camera_permission = 4358;

        public static final int request_contact_permission = 4359;

        public static final int request_gps_permission = 4360;

        public static final int request_record_permission = 4361;

        public static final int request_sms_permission = 4362;

        public static final int request_storage_permission = 4363;

        public static final int s_complate = 4364;

        public static final int save_image = 4365;

        public static final int save_phone = 4366;

        public static final int save_to_photo = 4367;

        public static final int scan = 4368;

        public static final int sche_sele_complete = 4369;

        public static final int schedule_message = 4370;

        public static final int schedule_title = 4371;

        public static final int screen_share_finished = 4372;

        public static final int screen_share_no_answer = 4373;

        public static final int search = 4374;

        public static final int search_contact = 4375;

        public static final int search_email_contact = 4376;

        public static final int search_menu_title = 4377;

        public static final int search_not = 4378;

        public static final int secret = 4379;

        public static final int secret_chat_msg_back = 4380;

        public static final int secret_chat_msg_num_back = 4381;

        public static final int secret_message_tip = 4382;

        public static final int secret_text_message = 4383;

        public static final int select = 4384;

        public static final int select_complete = 4385;

        public static final int select_forward_user = 4386;

        public static final int select_group_complete = 4387;

        public static final int select_group_member = 4388;

        public static final int select_limit_num = 4389;

        public static final int select_limit_size = 4390;

        public static final int select_max_size = 4391;

        public static final int selected_limit = 4392;

        public static final int selector_folder_all_easy_photos = 4393;

        public static final int selector_reach_max_image_hint_easy_photos = 4394;

        public static final int send = 4395;

        /**
         * send_ at 4396, with a trailing underscore, sits between send at 4395 and send_friend at
         * 4397. Dropping the underscore would resolve to the other field and compile without
         * complaint.
         */
        public static final int send_ = 4396;

        public static final int send_friend = 4397;

        public static final int send_msg_error = 4398;

        public static final int send_msg_fail = 4399;

        public static final int send_secret_message = 4400;

        public static final int send_shake = 4401;

        public static final int send_success = 4402;

        public static final int server_excetion = 4403;

        public static final int setting = 4404;

        public static final int setting_del = 4405;

        public static final int shake = 4406;

        public static final int share = 4407;

        public static final int share_message = 4408;

        public static final int share_qr_message = 4409;

        public static final int share_scan_group = 4410;

        public static final int share_scan_user = 4411;

        public static final int someone_invited_you_join_share_screen = 4412;

        public static final int someone_wanted_to_talk_to_you_calls = 4413;

        public static final int someone_wanted_to_talk_to_you_video_calls = 4414;

        public static final int someone_wanted_to_talk_to_you_voice_calls = 4415;

        public static final int spap = 4416;

        public static final int speaker = 4417;

        public static final int start_share_screen = 4418;

        public static final int start_up = 4419;

        public static final int status_bar_notification_info_overflow = 4420;

        public static final int switch_camera = 4421;

        public static final int switch_to_voice = 4422;

        public static final int task_is_delete = 4423;

        public static final int task_is_update = 4424;

        public static final int task_need_complete = 4425;

        public static final int task_not_complete = 4426;

        public static final int un_read = 4427;

        public static final int unknow_size = 4428;

        public static final int unknown_message_type = 4429;

        public static final int uploading_info = 4430;

        public static final int url_share_complete = 4431;

        public static final int verify_message = 4432;

        public static final int video = 4433;

        public static final int video_call_message = 4434;

        public static final int video_chat = 4435;

        public static final int video_message = 4436;

        public static final int voice_call_message = 4437;

        public static final int voice_chat = 4438;

        public static final int voice_message = 4439;

        public static final int waiting_for_the_other_answer = 4440;

        public static final int whiteboard_message = 4441;

        public static final int wifi_reminder = 4442;

        /**
         * workstatus_0 through workstatus_8 take 4443 to 4451, so workstatus_N equals 4443 + N.
         * For example, workstatus_5 is 4443 + 5 = 4448. This works only because the nine names are
         * single-digit and consecutive; a tenth, workstatus_10, would sort between _1 and _2 and
         * break the formula.
         */
        public static final int workstatus_0 = 4443;

        public static final int workstatus_1 = 4444;

        public static final int workstatus_2 = 4445;

        public static final int workstatus_3 = 4446;

        public static final int workstatus_4 = 4447;

        public static final int workstatus_5 = 4448;

        public static final int workstatus_6 = 4449;

        public static final int workstatus_7 = 4450;

        public static final int workstatus_8 = 4451;

        public static final int writing_chat = 4452;

        public static final int x_mail_tips = 4453;

        public static final int x_phone_tips = 4454;

        /**
         * yes at 4455 is the last string value. The next value used in R2 is 4944 at the start of
         * the style run, so 4456 to 4943 belong to no field of this class.
         */
        public static final int yes = 4455;

    }

    /**
     * This run covers 4944 to 5014, 71 fields. It begins at Widget_AppCompat_SearchView. All
     * Widget_ names, which start with an uppercase W, come before the lowercase names such as
     * activityAnimation at 5002, because uppercase letters sort before lowercase by code point.
     */
    public static final class style {
        public static final int Widget_AppCompat_SearchView = 4944;

        public static final int Widget_AppCompat_SearchView_ActionBar = 4945;

        public static final int Widget_AppCompat_SeekBar = 4946;

        public static final int Widget_AppCompat_SeekBar_Discrete = 4947;

        public static final int Widget_AppCompat_Spinner = 4948;

        public static final int Widget_AppCompat_Spinner_DropDown = 4949;

        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 4950;

        public static final int Widget_AppCompat_Spinner_Underlined = 4951;

        public static final int Widget_AppCompat_TextView = 4952;

        public static final int Widget_AppCompat_TextView_SpinnerItem = 4953;

        public static final int Widget_AppCompat_Toolbar = 4954;

        public static final int Widget_AppCompat_Toolbar_Button_Navigation = 4955;

        /**
         * Widget_Compat_NotificationActionContainer at 4956 follows the Widget_AppCompat_ block
         * because A sorts before C. The Design and MaterialComponents blocks then follow in the
         * same character order.
         */
        public static final int Widget_Compat_NotificationActionContainer = 4956;

        public static final int Widget_Compat_NotificationActionText = 4957;

        public static final int Widget_Design_AppBarLayout = 4958;

        public static final int Widget_Design_BottomNavigationView = 4959;

        public static final int Widget_Design_BottomSheet_Modal = 4960;

        public static final int Widget_Design_CollapsingToolbar = 4961;

        public static final int Widget_Design_FloatingActionButton = 4962;

        public static final int Widget_Design_NavigationView = 4963;

        public static final int Widget_Design_ScrimInsetsFrameLayout = 4964;

        public static final int Widget_Design_Snackbar = 4965;

        public static final int Widget_Design_TabLayout = 4966;

        public static final int Widget_Design_TextInputLayout = 4967;

        /**
         * The Widget_MaterialComponents_ names take 4968 to 5000. Among them, the Button family
         * spans 4973 to 4982. Button alone comes first, then the longer names built on it, such as
         * Button_IconButton at 4974.
         */
        public static final int Widget_MaterialComponents_BottomAppBar = 4968;

        public static final int Widget_MaterialComponents_BottomAppBar_Colored = 4969;

        public static final int Widget_MaterialComponents_BottomNavigationView = 4970;

        public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 4971;

        public static final int Widget_MaterialComponents_BottomSheet_Modal = 4972;

        public static final int Widget_MaterialComponents_Button = 4973;

        public static final int Widget_MaterialComponents_Button_IconButton = 4974;

        public static final int Widget_MaterialComponents_Button_OutlinedButton = 4975;

        public static final int Widget_MaterialComponents_Button_OutlinedButton_IconButton = 4976;

        public static final int Widget_MaterialComponents_Button_TextButton = 4977;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 4978;

        public static final int Widget_MaterialComponents_Button_TextButton_Dialog_IconButton = 4979;

        public static final int Widget_MaterialComponents_Button_TextButton_IconButton = 4980;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton = 4981;

        public static final int Widget_MaterialComponents_Button_UnelevatedButton_IconButton = 4982;

        public static final int Widget_MaterialComponents_CardView = 4983;

        /**
         * ChipGroup at 4984 precedes Chip_Action at 4985 even though Chip is shorter. The
         * character G (71) sorts before the underscore (95) at the fifth position, and the order
         * is decided by that character rather than by length.
         */
        public static final int Widget_MaterialComponents_ChipGroup = 4984;

        public static final int Widget_MaterialComponents_Chip_Action = 4985;

        public static final int Widget_MaterialComponents_Chip_Choice = 4986;

        public static final int Widget_MaterialComponents_Chip_Entry = 4987;

        public static final int Widget_MaterialComponents_Chip_Filter = 4988;

        public static final int Widget_MaterialComponents_FloatingActionButton = 4989;

        public static final int Widget_MaterialComponents_NavigationView = 4990;

        public static final int Widget_MaterialComponents_TabLayout = 4991;

        public static final int Widget_MaterialComponents_TabLayout_Colored = 4992;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 4993;

        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 4994;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 4995;

        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 4996;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 4997;

        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 4998;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 4999;

        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 5000;

        public static final int Widget_Support_CoordinatorLayout = 5001;

        /**
         * activityAnimation at 5002 is the first name starting with a lowercase letter.
         * activityAnimationEasyPhoto follows at 5003 because it extends that name.
         */
        public static final int activityAnimation = 5002;

        public static final int activityAnimationEasyPhoto = 5003;

        public static final int authsdk_activity_dialog = 5004;

        public static final int authsdk_app_theme = 5005;

        public static final int authsdk_dialog = 5006;

        public static final int authsdk_loading_dialog = 5007;

        public static final int custom_dialog2 = 5008;

        public static final int horizontal_light_divider = 5009;

        public static final int inputDialog = 5010;

        public static final int jc_popup_toast_anim = 5011;

        public static final int jc_style_dialog_progress = 5012;

        public static final int pickerview_dialogAnim = 5013;

        /**
         * popupwindow_anim_style at 5014 ends the style run. The styleable run starts at 5665, so
         * 5015 to 5664 are not assigned to any field here.
         */
        public static final int popupwindow_anim_style = 5014;

    }

    /**
     * This run covers 2605 to 2738, 134 fields, and holds the lowest values in R2. Each field is a
     * constant expression, so any of them can serve as a case label in a switch over an int. Java
     * requires the labels in one switch to differ, and these values do, since the run has no
     * repeats.
     */
    public static final class id {
        public static final int BaseQuickAdapter_databinding_support = 2605;
        public static final int BaseQuickAdapter_dragging_support = 2606;
        public static final int BaseQuickAdapter_swiping_support = 2607;
        public static final int BaseQuickAdapter_viewholder_support = 2608;
        /**
         * R2.id.ImageView is an int field with the value 2609, not a type. Java keeps field names
         * and type names apart, so this field does not hide any class of the same simple name when
         * it is used as an expression.
         */
        public static final int ImageView = 2609;
        /**
         * N_monthCalendar at 2610 and N_weekCalendar at 2611 follow ImageView because N sorts
         * after I. They precede accept_refuse_ll at 2612 because every uppercase letter sorts
         * before lowercase a.
         */
        public static final int N_monthCalendar = 2610;
        public static final int N_weekCalendar = 2611;
        public static final int accept_refuse_ll = 2612;
        public static final int accept_result_tv = 2613;
        public static final int accessibility_action_clickable_span = 2614;
        /**
         * The accessibility_custom_action_ names follow string order, not numeric order. _0 is
         * 2615, _1 is 2616, _10 through _19 take 2617 to 2626, and _2 is 2627. So the value of _3
         * is 2638, not 2615 + 3. The number in a name cannot be added to the base to find its
         * value.
         */
        public static final int accessibility_custom_action_0 = 2615;
        public static final int accessibility_custom_action_1 = 2616;
        public static final int accessibility_custom_action_10 = 2617;
        public static final int accessibility_custom_action_11 = 2618;
        public static final int accessibility_custom_action_12 = 2619;
        public static final int accessibility_custom_action_13 = 2620;
        public static final int accessibility_custom_action_14 = 2621;
        public static final int accessibility_custom_action_15 = 2622;
        public static final int accessibility_custom_action_16 = 2623;
        public static final int accessibility_custom_action_17 = 2624;
        public static final int accessibility_custom_action_18 = 2625;
        public static final int accessibility_custom_action_19 = 2626;
        public static final int accessibility_custom_action_2 = 2627;
        public static final int accessibility_custom_action_20 = 2628;
        public static final int accessibility_custom_action_21 = 2629;
        public static final int accessibility_custom_action_22 = 2630;
        public static final int accessibility_custom_action_23 = 2631;
        public static final int accessibility_custom_action_24 = 2632;
        public static final int accessibility_custom_action_25 = 2633;
        public static final int accessibility_custom_action_26 = 2634;
        public static final int accessibility_custom_action_27 = 2635;
        public static final int accessibility_custom_action_28 = 2636;
        public static final int accessibility_custom_action_29 = 2637;
        public static final int accessibility_custom_action_3 = 2638;
        public static final int accessibility_custom_action_30 = 2639;
        public static final int accessibility_custom_action_31 = 2640;
        public static final int accessibility_custom_action_4 = 2641;
        public static final int accessibility_custom_action_5 = 2642;
        public static final int accessibility_custom_action_6 = 2643;
        public static final int accessibility_custom_action_7 = 2644;
        public static final int accessibility_custom_action_8 = 2645;
        public static final int accessibility_custom_action_9 = 2646;
        /**
         * action0 at 2647 follows the whole accessibility block, which ends at _9 with 2646. The
         * digit in action0 is part of the name only.
         */
        public static final int action0 = 2647;
        public static final int action_bar = 2648;
        public static final int action_bar_activity_content = 2649;
        public static final int action_bar_container = 2650;
        public static final int action_bar_root = 2651;
        public static final int action_bar_spinner = 2652;
        public static final int action_bar_subtitle = 2653;
        public static final int action_bar_title = 2654;
        public static final int action_container = 2655;
        public static final int action_context_bar = 2656;
        public static final int action_divider = 2657;
        public static final int action_image = 2658;
        public static final int action_menu_divider = 2659;
        public static final int action_menu_presenter = 2660;
        public static final int action_mode_bar = 2661;
        public static final int action_mode_bar_stub = 2662;
        public static final int action_mode_close_button = 2663;
        public static final int action_text = 2664;
        public static final int actions = 2665;
        public static final int activity_chooser_view_content = 2666;
        public static final int activity_recorder_video = 2667;
        public static final int add = 2668;
        public static final int add_member_count_tv = 2669;
        public static final int add_member_info_tv = 2670;
        public static final int add_member_iv = 2671;
        public static final int add_member_more_iv = 2672;
        public static final int add_result_tv = 2673;
        public static final int add_tv = 2674;
        public static final int album_cover = 2675;
        public static final int album_media_count = 2676;
        public static final int album_name = 2677;
        public static final int alertTitle = 2678;
        public static final int alert_content = 2679;
        public static final int always = 2680;
        public static final int app_icon_iv = 2681;
        public static final int app_tv = 2682;
        public static final int arrow_iv = 2683;
        public static final int async = 2684;
        public static final int at_all_rl = 2685;
        public static final int at_all_tv = 2686;
        public static final int at_me_tv = 2687;
        public static final int at_reply_tv = 2688;
        public static final int at_tips_tv = 2689;
        public static final int audio_outgoing_tv = 2690;
        public static final int authsdk_back_btn = 2691;
        public static final int authsdk_checkbox_view = 2692;
        public static final int authsdk_iv_loading = 2693;
        public static final int authsdk_login_view = 2694;
        public static final int authsdk_logorl_view = 2695;
        public static final int authsdk_nologobg_view = 2696;
        public static final int authsdk_number_view = 2697;
        public static final int authsdk_progressBar = 2698;
        public static final int authsdk_protocol_view = 2699;
        public static final int authsdk_switch_view = 2700;
        public static final int authsdk_title_rl = 2701;
        public static final int authsdk_title_tv = 2702;
        public static final int authsdk_title_view = 2703;
        public static final int authsdk_webview = 2704;
        public static final int auto = 2705;
        public static final int auto_focus = 2706;
        /**
         * The id back is 2707 and the string back is 4107. A view lookup needs the id form, and
         * the qualifier R2.id is what selects it. The compiler cannot catch a mix-up, because both
         * are ints.
         */
        public static final int back = 2707;
        public static final int back_director_layout = 2708;
        public static final int back_iv = 2709;
        public static final int base_msg_view_holder_msgsn = 2710;
        public static final int beginning = 2711;
        public static final int bgaqrcode_camera_preview = 2712;
        public static final int big_video_layout = 2713;
        public static final int blocking = 2714;
        public static final int bottom = 2715;
        public static final int bottom_bar = 2716;
        public static final int bottom_iv = 2717;
        public static final int bottom_left = 2718;
        public static final int bottom_right = 2719;
        public static final int bottom_seek_progress = 2720;
        public static final int bottom_toolbar = 2721;
        public static final int brightness_progressbar = 2722;
        public static final int bt_send = 2723;
        public static final int bt_send_file = 2724;
        public static final int bt_test_engine_api = 2725;
        /**
         * btnCancel at 2726 and btnSubmit at 2727 come before btn_back at 2728. The uppercase C
         * and S sort before the underscore, so the camel-case names lead the btn group.
         */
        public static final int btnCancel = 2726;
        public static final int btnSubmit = 2727;
        public static final int btn_back = 2728;
        public static final int btn_cancel = 2729;
        /**
         * btn_complete at 2730 is the last id in the block that begins at 2605. The entries after
         * it continue the same numbering.
         */
        public static final int btn_complete = 2730;
        /**
         * The ids below were missing here, though SpapScheduleActivity binds them. They take
         * values from the free range after btn_complete (2731 to 2738), in name order; no other
         * R2 value uses that range.
         */
        public static final int drawer = 2731;
        public static final int img_schedule_add = 2732;
        public static final int recyclerView = 2733;
        public static final int schedule_more_menu = 2734;
        public static final int schedule_search = 2735;
        public static final int spapCalendar = 2736;
        public static final int to_today = 2737;
        /**
         * tv_date_title at 2738 is the highest id. 2605 + 133 = 2738 confirms that the run holds
         * 134 consecutive values. The next value used in R2 is 3713, the first entry of the
         * integer run.
         */
        public static final int tv_date_title = 2738;
    }


    /**
     * This run covers 3731 to 4049, 319 fields. It starts right after the integer run ends at 3730
     * and stops right before the string run begins at 4049 + 1 = 4050. Together, the three runs
     * cover 3713 to 4455 with no value skipped.
     */
    public static final class layout {
        /**
         * The abc_ layouts take 3731 to 3759. action_bar_editor at 3760 follows because the
         * underscore in abc_ sorts after c, which places abc_ names before action.
         */
        public static final int abc_action_bar_title_item = 3731;
        public static final int abc_action_bar_up_container = 3732;
        public static final int abc_action_bar_view_list_nav_layout = 3733;
        public static final int abc_action_menu_item_layout = 3734;
        public static final int abc_action_menu_layout = 3735;
        public static final int abc_action_mode_bar = 3736;
        public static final int abc_action_mode_close_item_material = 3737;
        public static final int abc_activity_chooser_view = 3738;
        public static final int abc_activity_chooser_view_list_item = 3739;
        public static final int abc_alert_dialog_button_bar_material = 3740;
        public static final int abc_alert_dialog_material = 3741;
        public static final int abc_alert_dialog_title_material = 3742;
        public static final int abc_cascading_menu_item_layout = 3743;
        public static final int abc_dialog_title_material = 3744;
        public static final int abc_expanded_menu_layout = 3745;
        public static final int abc_list_menu_item_checkbox = 3746;
        public static final int abc_list_menu_item_icon = 3747;
        public static final int abc_list_menu_item_layout = 3748;
        public static final int abc_list_menu_item_radio = 3749;
        public static final int abc_popup_menu_header_item_layout = 3750;
        public static final int abc_popup_menu_item_layout = 3751;
        public static final int abc_screen_content_include = 3752;
        public static final int abc_screen_simple = 3753;
        public static final int abc_screen_simple_overlay_action_mode = 3754;
        public static final int abc_screen_toolbar = 3755;
        public static final int abc_search_dropdown_item_icons_2line = 3756;
        public static final int abc_search_view = 3757;
        public static final int abc_select_dialog_material = 3758;
        public static final int abc_tooltip = 3759;
        public static final int action_bar_editor = 3760;
        public static final int actionbar_layout = 3761;
        /**
         * The activity_ layouts span 3762 to 3808, 47 values in character order.
         * activity_spap_create_schedule at 3805 sorts before activity_spap_schedule at 3806,
         * because c precedes s after activity_spap_.
         */
        public static final int activity_add_group_call = 3762;
        public static final int activity_at = 3763;
        public static final int activity_call = 3764;
        public static final int activity_classification = 3765;
        public static final int activity_cntre = 3766;
        public static final int activity_collect = 3767;
        public static final int activity_details = 3768;
        public static final int activity_easy_catalogue = 3769;
        public static final int activity_easy_photos = 3770;
        public static final int activity_easy_preview = 3771;
        public static final int activity_easy_video_preview = 3772;
        public static final int activity_edit_description = 3773;
        public static final int activity_editor_text_input = 3774;
        public static final int activity_emotion_grid = 3775;
        public static final int activity_file = 3776;
        public static final int activity_file_file_preview = 3777;
        public static final int activity_file_image_preview = 3778;
        public static final int activity_file_video_preview = 3779;
        public static final int activity_file_webview = 3780;
        public static final int activity_group_call = 3781;
        public static final int activity_group_chat = 3782;
        public static final int activity_image_crop = 3783;
        public static final int activity_image_editor = 3784;
        public static final int activity_image_grid = 3785;
        public static final int activity_image_preview = 3786;
        public static final int activity_inner_test_layout = 3787;
        public static final int activity_matisse = 3788;
        public static final int activity_media_preview = 3789;
        public static final int activity_multi_selection = 3790;
        public static final int activity_nonregistration_chat = 3791;
        public static final int activity_p2p_chat = 3792;
        public static final int activity_preview_emoji = 3793;
        public static final int activity_preview_image = 3794;
        public static final int activity_preview_qrcode = 3795;
        public static final int activity_private_chat = 3796;
        public static final int activity_query_message_file = 3797;
        public static final int activity_recent_secret_session = 3798;
        public static final int activity_record_video = 3799;
        public static final int activity_search_chat_file = 3800;
        public static final int activity_secret_preview = 3801;
        public static final int activity_select_time = 3802;
        public static final int activity_setting = 3803;
        public static final int activity_share_screen = 3804;
        public static final int activity_spap_create_schedule = 3805;
        public static final int activity_spap_schedule = 3806;
        public static final int activity_tbswebview = 3807;
        public static final int activity_web = 3808;
        public static final int album_list_item = 3809;
        public static final int at_popupwindow = 3810;
        public static final int authsdk_dialog_layout = 3811;
        public static final int authsdk_loading_dialog_layout = 3812;
        public static final int bottom_popup_dialog = 3813;
        public static final int bottom_popup_dialog_item = 3814;
        public static final int bottom_popup_dialog_title = 3815;
        public static final int brvah_quick_view_load_more = 3816;
        /**
         * The call_ layouts cover 3817 to 3830. call_audio_floating_view comes first, and
         * call_video_view ends the group, because audio sorts before video.
         */
        public static final int call_audio_floating_view = 3817;
        public static final int call_audio_group_floating_view = 3818;
        public static final int call_audio_group_view = 3819;
        public static final int call_audio_incoming_view = 3820;
        public static final int call_audio_outgoing_view = 3821;
        public static final int call_audio_view = 3822;
        public static final int call_group_video_floating_view = 3823;
        public static final int call_video_floating_view = 3824;
        public static final int call_video_group_incoming_view = 3825;
        public static final int call_video_group_join_view = 3826;
        public static final int call_video_group_view = 3827;
        public static final int call_video_incoming_view = 3828;
        public static final int call_video_outgoing_view = 3829;
        public static final int call_video_view = 3830;
        public static final int crop_func_details = 3831;
        public static final int cube_action_bar_custom_view = 3832;
        public static final int cube_activity_forward_message = 3833;
        public static final int cube_at_all_head = 3834;
        public static final int cube_chat_bottom_layout = 3835;
        public static final int cube_chat_keyboard = 3836;
        public static final int cube_emoticon_layout = 3837;
        public static final int cube_fragment_message = 3838;
        public static final int cube_fragment_servise_message = 3839;
        public static final int cube_loading_dialog = 3840;
        public static final int cube_loading_dialog2 = 3841;
        public static final int cube_more_function_layout = 3842;
        public static final int cube_refreshlayout_head = 3843;
        public static final int cube_sevice_popupwindow = 3844;
        public static final int cube_sticker_picker_view = 3845;
        public static final int cube_tab_view = 3846;
        public static final int cube_toolbar = 3847;
        public static final int cube_toolbar2 = 3848;
        public static final int cube_voice_layout = 3849;
        public static final int custom_dialog = 3850;
        public static final int custom_loading_dialog = 3851;
        public static final int custom_toast = 3852;
        public static final int custom_toast_circle = 3853;
        public static final int design_bottom_navigation_item = 3854;
        public static final int design_bottom_sheet_dialog = 3855;
        public static final int design_layout_snackbar = 3856;
        public static final int design_layout_snackbar_include = 3857;
        public static final int design_layout_snackbar_include_material = 3858;
        public static final int design_layout_tab_icon = 3859;
        public static final int design_layout_tab_text = 3860;
        public static final int design_menu_item_action_area = 3861;
        public static final int design_navigation_item = 3862;
        public static final int design_navigation_item_header = 3863;
        public static final int design_navigation_item_separator = 3864;
        public static final int design_navigation_item_subheader = 3865;
        public static final int design_navigation_menu = 3866;
        public static final int design_navigation_menu_item = 3867;
        public static final int design_text_input_password_icon = 3868;
        public static final int dialog_collect_delete = 3869;
        public static final int dialog_collect_preview = 3870;
        public static final int dialog_collect_tip_view = 3871;
        public static final int dialog_common = 3872;
        public static final int dialog_common_addition_msg = 3873;
        public static final int dialog_common_message = 3874;
        public static final int dialog_common_recommend = 3875;
        public static final int dialog_file_detail_more = 3876;
        public static final int dialog_forbidden_layout = 3877;
        public static final int dialog_group_file_flux = 3878;
        public static final int dialog_group_file_upload_count = 3879;
        public static final int dialog_permission = 3880;
        public static final int dialog_pv_pager = 3881;
        public static final int dialog_view = 3882;
        public static final int emoticon_popuplayout = 3883;
        public static final int empty_view = 3884;
        public static final int fragment_chat_play = 3885;
        public static final int fragment_chat_pv_file = 3886;
        public static final int fragment_chat_record = 3887;
        public static final int fragment_contact_layout = 3888;
        public static final int fragment_friend_list = 3889;
        public static final int fragment_func = 3890;
        public static final int fragment_group_list = 3891;
        public static final int fragment_image = 3892;
        public static final int fragment_image_preview = 3893;
        public static final int fragment_input_expand = 3894;
        public static final int fragment_local_file = 3895;
        public static final int fragment_local_pv = 3896;
        public static final int fragment_media_selection = 3897;
        public static final int fragment_preview_item = 3898;
        public static final int fragment_recent_layout = 3899;
        public static final int fragment_recent_list = 3900;
        public static final int fragment_record_video = 3901;
        public static final int fragment_video_play = 3902;
        public static final int header_recent_session_recyclerview = 3903;
        public static final int header_view_file_list = 3904;
        public static final int icon_search_view = 3905;
        public static final int image_select_item = 3906;
        public static final int include_chat_date_view = 3907;
        public static final int include_divider_line = 3908;
        public static final int include_local_bottom = 3909;
        public static final int include_no_network_tip = 3910;
        public static final int include_other_plat_login_tip = 3911;
        public static final int include_pickerview_topbar = 3912;
        public static final int include_space_16 = 3913;
        public static final int include_space_40 = 3914;
        public static final int include_space_64 = 3915;
        public static final int include_space_8 = 3916;
        public static final int include_top_bar = 3917;
        public static final int input_expand_content = 3918;
        public static final int item_at_members = 3919;
        /**
         * item_chat_message at 3920 precedes item_chat_message_applet at 3921 and the other 28
         * names that extend it. The run of item_chat_message names reaches item_chat_message_video
         * at 3949.
         */
        public static final int item_chat_message = 3920;
        public static final int item_chat_message_applet = 3921;
        public static final int item_chat_message_audio = 3922;
        public static final int item_chat_message_call = 3923;
        public static final int item_chat_message_emoji = 3924;
        public static final int item_chat_message_file = 3925;
        public static final int item_chat_message_forward_schedule_card = 3926;
        public static final int item_chat_message_forward_servicenumber = 3927;
        public static final int item_chat_message_forward_vcard = 3928;
        public static final int item_chat_message_group_task_card = 3929;
        public static final int item_chat_message_history = 3930;
        public static final int item_chat_message_mailnotify_card = 3931;
        public static final int item_chat_message_notification = 3932;
        public static final int item_chat_message_picture = 3933;
        public static final int item_chat_message_recommend_card = 3934;
        public static final int item_chat_message_reply = 3935;
        public static final int item_chat_message_report_feedback = 3936;
        public static final int item_chat_message_report_warning = 3937;
        public static final int item_chat_message_richtext = 3938;
        public static final int item_chat_message_schedule_card = 3939;
        public static final int item_chat_message_service_pic = 3940;
        public static final int item_chat_message_service_text = 3941;
        public static final int item_chat_message_share = 3942;
        public static final int item_chat_message_text = 3943;
        public static final int item_chat_message_tiny_program_card = 3944;
        public static final int item_chat_message_unknown = 3945;
        public static final int item_chat_message_unknown_card = 3946;
        public static final int item_chat_message_url_pic = 3947;
        public static final int item_chat_message_url_txt = 3948;
        public static final int item_chat_message_video = 3949;
        public static final int item_classification_layout = 3950;
        public static final int item_cntre = 3951;
        public static final int item_collect = 3952;
        public static final int item_collect_preview = 3953;
        public static final int item_conference_big_member = 3954;
        public static final int item_contact_category = 3955;
        public static final int item_details = 3956;
        public static final int item_dialog_preview_image = 3957;
        public static final int item_easy_catalogue = 3958;
        public static final int item_emoji_head = 3959;
        public static final int item_emoji_head1 = 3960;
        public static final int item_emoji_layout = 3961;
        public static final int item_forward = 3962;
        public static final int item_func_mode = 3963;
        public static final int item_function_grid_layout = 3964;
        public static final int item_group_call_audio_face = 3965;
        public static final int item_group_call_in_big_face = 3966;
        public static final int item_group_call_in_small_face = 3967;
        public static final int item_group_call_video = 3968;
        public static final int item_group_face_name = 3969;
        public static final int item_group_member_cube = 3970;
        public static final int item_head_icon = 3971;
        public static final int item_imagepicker_camera = 3972;
        public static final int item_imagepicker_folder_list = 3973;
        public static final int item_imagepicker_image_list = 3974;
        public static final int item_import_contact = 3975;
        public static final int item_local_file = 3976;
        public static final int item_message_progress_bar = 3977;
        public static final int item_multi_selection_layout = 3978;
        public static final int item_pv_file = 3979;
        public static final int item_pv_pager_dialog = 3980;
        public static final int item_recent_session = 3981;
        public static final int item_revert_complate = 3982;
        public static final int item_rv_photos_easy_photos = 3983;
        /**
         * The four item_sche_ layouts take 3984 to 3987: devider, month, no, week. They sit here
         * by spelling, so month and week are not adjacent.
         */
        public static final int item_sche_devider = 3984;
        public static final int item_sche_month = 3985;
        public static final int item_sche_no = 3986;
        public static final int item_sche_week = 3987;
        public static final int item_select_friend_contacts = 3988;
        public static final int item_select_group_member_call = 3989;
        public static final int item_select_recent_contacts = 3990;
        public static final int item_servicenumber_bottombar = 3991;
        public static final int item_setting = 3992;
        public static final int item_share_recycler = 3993;
        public static final int item_sticker_details = 3994;
        public static final int jc_dialog_brightness = 3995;
        public static final int jc_dialog_progress = 3996;
        public static final int jc_dialog_volume = 3997;
        public static final int jc_layout_base = 3998;
        public static final int jc_layout_standard = 3999;
        public static final int layout_basepickerview = 4000;
        public static final int layout_drag_to_delete = 4001;
        public static final int layout_schedule_title = 4002;
        public static final int media_grid_content = 4003;
        public static final int media_grid_item = 4004;
        public static final int mini_video_view = 4005;
        public static final int mosaic_func_details = 4006;
        public static final int mosaic_item_func_details = 4007;
        /**
         * The sixteen notification_ layouts span 4008 to 4023. notification_action precedes
         * notification_action_tombstone because it is a prefix of that name.
         */
        public static final int notification_action = 4008;
        public static final int notification_action_tombstone = 4009;
        public static final int notification_media_action = 4010;
        public static final int notification_media_cancel_action = 4011;
        public static final int notification_template_big_media = 4012;
        public static final int notification_template_big_media_custom = 4013;
        public static final int notification_template_big_media_narrow = 4014;
        public static final int notification_template_big_media_narrow_custom = 4015;
        public static final int notification_template_custom_big = 4016;
        public static final int notification_template_icon_group = 4017;
        public static final int notification_template_lines = 4018;
        public static final int notification_template_lines_media = 4019;
        public static final int notification_template_media = 4020;
        public static final int notification_template_media_custom = 4021;
        public static final int notification_template_part_chronometer = 4022;
        public static final int notification_template_part_time = 4023;
        public static final int notify_view = 4024;
        public static final int photo_capture_item = 4025;
        public static final int photo_file_dialog = 4026;
        public static final int pickerview_options = 4027;
        public static final int pickerview_time = 4028;
        public static final int pop_gif = 4029;
        public static final int quick_view_load_more = 4030;
        public static final int recommend_layout = 4031;
        public static final int recyclerview_item = 4032;
        public static final int remote_desktop_float_view = 4033;
        public static final int scralw_func_details = 4034;
        public static final int select_dialog_item_material = 4035;
        public static final int select_dialog_multichoice_material = 4036;
        public static final int select_dialog_singlechoice_material = 4037;
        public static final int sendmail_error_log = 4038;
        public static final int share_bottom_dialog = 4039;
        public static final int share_screen_connect_view = 4040;
        public static final int share_screen_join_view = 4041;
        public static final int sticker_details = 4042;
        public static final int support_simple_spinner_dropdown_item = 4043;
        public static final int toast_collect = 4044;
        public static final int toast_default_view = 4045;
        public static final int toast_hud = 4046;
        public static final int widget_pns_action_bar = 4047;
        public static final int widget_pns_optional_viewgroup = 4048;
        /**
         * widget_pns_protocol at 4049 is the last layout. The string run continues at 4050, so
         * adding a layout here would have to take a value from outside 3713 to 4455 to avoid a
         * collision.
         */
        public static final int widget_pns_protocol = 4049;
    }

    /**
     * This run holds eighteen values, 3713 to 3730. The nested classes appear in an order
     * unrelated to their numbers: styleable comes first in the text but holds the highest values,
     * while id holds the lowest. Nothing depends on the textual order of the classes.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur is 3713 and the next name is 3714, so each value here is
         * fixed by the name's place in the run. Names in this class that mention durations or
         * sizes are numbered the same way as all the others.
         */
        public static final int abc_config_activityDefaultDur = 3713;
        public static final int abc_config_activityShortDur = 3714;
        public static final int abc_max_action_buttons = 3715;
        public static final int animation_default_duration = 3716;
        public static final int app_bar_elevation_anim_duration = 3717;
        public static final int bottom_sheet_slide_duration = 3718;
        /**
         * calendar_text_size at 3719 sits between bottom_sheet_slide_duration at 3718 and
         * cancel_button_image_alpha at 3720, purely by spelling. Its value says nothing about any
         * text size.
         */
        public static final int calendar_text_size = 3719;
        public static final int cancel_button_image_alpha = 3720;
        public static final int config_tooltipAnimTime = 3721;
        public static final int design_snackbar_text_max_lines = 3722;
        public static final int design_tab_indicator_anim_duration_ms = 3723;
        public static final int hide_password_duration = 3724;
        public static final int mtrl_btn_anim_delay_ms = 3725;
        public static final int mtrl_btn_anim_duration_ms = 3726;
        public static final int mtrl_chip_anim_duration = 3727;
        public static final int mtrl_tab_indicator_anim_duration_ms = 3728;
        public static final int show_password_duration = 3729;
        /**
         * status_bar_notification_info_maxnum at 3730 is the last integer. The layout run begins
         * at 3731, so the two runs meet without a gap.
         */
        public static final int status_bar_notification_info_maxnum = 3730;
    }
}
