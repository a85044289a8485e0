package com.garsavan.spapschedule;

/**
 * Every field in this class is a static final int set to a literal, so each one is a compile-time
 * constant. Java copies such values into every class that reads them, so changing a number here
 * takes effect only after those classes are recompiled. Because they are constant expressions,
 * these fields can also be used as switch case labels and annotation values. A plain non-final
 * field could not.
 */
public final class R2 {

    /**
     * View identifiers, numbered one apart from 2605 to 2730. The names are in plain string order,
     * uppercase before lowercase, and the numbers rise with that order. Adding a name in the
     * middle would shift the value of every entry after it.
     */
    public static final class id {
        /**
         * The four BaseQuickAdapter_ entries come first because uppercase letters sort before
         * lowercase ones. That is why they and ImageView sit ahead of the lowercase names.
         */
        public static final int BaseQuickAdapter_databinding_support = 2605;
        public static final int BaseQuickAdapter_dragging_support = 2606;
        public static final int BaseQuickAdapter_swiping_support = 2607;
        public static final int BaseQuickAdapter_viewholder_support = 2608;
        public static final int ImageView = 2609;
        /**
         * N_monthCalendar and N_weekCalendar keep their names as written. The uppercase N places
         * them right after ImageView and before every lowercase name.
         */
        public static final int N_monthCalendar = 2610;
        public static final int N_weekCalendar = 2611;
        public static final int accept_refuse_ll = 2612;
        public static final int accept_result_tv = 2613;
        public static final int accessibility_action_clickable_span = 2614;
        /**
         * The accessibility_custom_action_ entries follow string order, not numeric order. For
         * example, _10 through _19 come between _1 and _2, so _2 gets 2627 while _10 gets 2617.
         * Code must not work out one of these values from the suffix number.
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
        /**
         * accessibility_custom_action_9 is the last of this run. The suffixes cover 0 to 31, so
         * there are 32 entries taking 2615 to 2646.
         */
        public static final int accessibility_custom_action_9 = 2646;
        /**
         * action0 sorts before action_bar because the digit 0 comes before the underscore in
         * character order.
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
        /**
         * add and the add_ entries follow the action_ and activity_ runs. A shorter name that is a
         * prefix of a longer one always sorts first, so add (2668) comes before
         * add_member_count_tv (2669).
         */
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
        public static final int btnCancel = 2726;
        public static final int btnSubmit = 2727;
        public static final int btn_back = 2728;
        public static final int btn_cancel = 2729;
        /**
         * btn_complete (2730) is the highest id value in this class. The layout and integer blocks
         * use a separate range from 3713 upward, so no id value here matches a layout or integer
         * value.
         */
        public static final int btn_complete = 2730;
    }


    /**
     * Layout identifiers, numbered one apart from 3731 to 4049, which is 319 entries. This block
     * starts one after the last integer value (3730). Together the integer and layout blocks form
     * one unbroken range from 3713 to 4049, even though layout is written first in the file.
     */
    public static final class layout {
        /**
         * abc_action_bar_title_item takes 3731, the first value after
         * integer.status_bar_notification_info_maxnum (3730). Renumbering either block by hand
         * would break that join.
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
        /**
         * abc_search_dropdown_item_icons_2line keeps its digit in the middle of the name. It still
         * sorts by plain characters, so it falls between abc_screen_toolbar and abc_search_view.
         */
        public static final int abc_search_dropdown_item_icons_2line = 3756;
        public static final int abc_search_view = 3757;
        public static final int abc_select_dialog_material = 3758;
        public static final int abc_tooltip = 3759;
        public static final int action_bar_editor = 3760;
        public static final int actionbar_layout = 3761;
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
        /**
         * cube_loading_dialog (3840) and cube_loading_dialog2 (3841) are separate entries. The
         * name without a suffix sorts first because it is a prefix of the other.
         */
        public static final int cube_loading_dialog = 3840;
        public static final int cube_loading_dialog2 = 3841;
        public static final int cube_more_function_layout = 3842;
        public static final int cube_refreshlayout_head = 3843;
        public static final int cube_sevice_popupwindow = 3844;
        public static final int cube_sticker_picker_view = 3845;
        public static final int cube_tab_view = 3846;
        public static final int cube_toolbar = 3847;
        /**
         * cube_toolbar (3847) comes right before cube_toolbar2 (3848) for the same reason.
         */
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
        /**
         * The include_space_ entries follow string order, not size order: 16, 40, 64, then 8. So
         * include_space_8 has the highest value of the four (3916).
         */
        public static final int include_space_16 = 3913;
        public static final int include_space_40 = 3914;
        public static final int include_space_64 = 3915;
        public static final int include_space_8 = 3916;
        public static final int include_top_bar = 3917;
        public static final int input_expand_content = 3918;
        public static final int item_at_members = 3919;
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
        /**
         * item_emoji_head (3959) comes before item_emoji_head1 (3960), which comes before
         * item_emoji_layout (3961). Both the prefix rule and the digit-before-letter rule apply
         * here.
         */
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
         * widget_pns_protocol (4049) is the last layout entry and the highest value in the class.
         * A new layout name that sorts after it would take 4050.
         */
        public static final int widget_pns_protocol = 4049;
    }

    /**
     * Integer resource identifiers, numbered one apart from 3713 to 3730, which is 18 entries. The
     * field values are identifiers, not the durations, counts or sizes the names describe. Code
     * needs to look up the value behind each identifier rather than use the identifier number
     * itself as a duration or count.
     */
    public static final class integer {
        /**
         * abc_config_activityDefaultDur comes before abc_config_activityShortDur because uppercase
         * D sorts before uppercase S. Mixed-case names still follow plain character order here.
         */
        public static final int abc_config_activityDefaultDur = 3713;
        public static final int abc_config_activityShortDur = 3714;
        public static final int abc_max_action_buttons = 3715;
        public static final int animation_default_duration = 3716;
        public static final int app_bar_elevation_anim_duration = 3717;
        public static final int bottom_sheet_slide_duration = 3718;
        /**
         * calendar_text_size is an identifier (3719) like the other entries, not a text size.
         * Using the number directly as a size would give a wrong value with no error.
         */
        public static final int calendar_text_size = 3719;
        public static final int cancel_button_image_alpha = 3720;
        public static final int config_tooltipAnimTime = 3721;
        public static final int design_snackbar_text_max_lines = 3722;
        public static final int design_tab_indicator_anim_duration_ms = 3723;
        public static final int hide_password_duration = 3724;
        /**
         * mtrl_btn_anim_delay_ms and mtrl_btn_anim_duration_ms hold identifiers, not milliseconds.
         * The _ms suffix describes the looked-up value, not the number stored in this field.
         */
        public static final int mtrl_btn_anim_delay_ms = 3725;
        public static final int mtrl_btn_anim_duration_ms = 3726;
        public static final int mtrl_chip_anim_duration = 3727;
        public static final int mtrl_tab_indicator_anim_duration_ms = 3728;
        public static final int show_password_duration = 3729;
        /**
         * status_bar_notification_info_maxnum (3730) closes the integer range. The layout block
         * continues straight on from 3731, so any entry added here would clash with
         * abc_action_bar_title_item unless the layout values were shifted as well.
         */
        public static final int status_bar_notification_info_maxnum = 3730;
    }

}
