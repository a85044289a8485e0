package com.garsavan.spapschedule;

/**
 * Resource ids kept as compile-time constants, one nested class per resource type. A static final
 * int with a literal initializer is a constant expression, so these fields can be used where Java
 * demands a constant, such as annotation element values and switch case labels. javac copies
 * constant values into every class that reads them, so a changed number here reaches only classes
 * compiled after the change. Classes compiled earlier keep the old number.
 */
public final class R2 {
    /**
     * The 406 string ids run from 4050 to 4455 with no gap and no repeat. They ascend in ASCII
     * order of their names, which puts digits and uppercase letters before '_', and '_' before
     * lowercase letters. Inserting a name in the middle while keeping that pattern would move
     * every later value up by one.
     */
    public static final class string {
        /**
         * Because the run is contiguous, a value minus 4050 is the entry's position in this list.
         * For example, app_name is 4098, so 4098 - 4050 = 48, the forty-ninth entry.
         */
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
         * Entries from here on follow the same single sequence as the abc_ entries above. The
         * numbering does not restart when the prefix changes.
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

        public static final int back = 4107;

        public static final int black_brackets = 4108;

        public static final int bottom_sheet_behavior = 4109;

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

        /**
         * contactDBModel and contactDBModels differ only by a trailing 's' and sit one apart (4167
         * and 4168). Both are plain ints, so using one in place of the other compiles without any
         * warning.
         */
        public static final int contactDBModel = 4167;

        public static final int contactDBModels = 4168;

        public static final int continue_download = 4169;

        public static final int continue_upload = 4170;

        public static final int copy = 4171;

        /**
         * copy (4171) and copy2 (4172) are separate ids. The digit is part of the name, and
         * nothing else ties the two together.
         */
        public static final int copy2 = 4172;

        public static final int create_conference = 4173;

        public static final int create_group = 4174;

        public static final int create_schedule = 4175;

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

        /**
         * groupDBModels (4228) comes before group_appliction (4229) because 'D' sorts below '_' in
         * ASCII. This ordering is not alphabetical in the dictionary sense.
         */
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

        /**
         * mcam_defaultDuration keeps its mixed case. References must spell it exactly, because
         * Java field names are case-sensitive.
         */
        public static final int mcam_defaultDuration = 4260;

        public static final int media_used = 4261;

        public static final int message_cancel = 4262;

        public static final int message_max_num = 4263;

        public static final int message_no_friend = 4264;

        public static final int message_no_register = 4265;

        public static final int message_not_found = 4266;

        public static final int message_notify = 4267;

        public static final int message_notify_at = 4268;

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

        public static final int pick9file = 4316;

        public static final int pick9pic = 4317;

        public static final int pickerview_cancel = 4318;

        /**
         * The pickerview_ ids are not in calendar order. They follow name order: day 4319, hours
         * 4320, minutes 4321, month 4322, seconds 4323, submit 4324, year 4325.
         */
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
         * send (4395) and send_ (4396) differ only by the trailing underscore. A slip between them
         * still compiles and resolves to the neighbouring id.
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
         * The nine workstatus ids run from 4443 to 4451 with no gap, so workstatus_n equals 4443 +
         * n for n from 0 to 8. For example, workstatus_3 = 4446. The next value, 4452, already
         * belongs to writing_chat, so an offset of 9 does not land on a workstatus entry.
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
         * This is the last string id. The style ids begin at 4944, so the two groups never share a
         * value, and any shown number identifies its group.
         */
        public static final int yes = 4455;

    }

    /**
     * The 71 style ids run from 4944 to 5014 with no gap and no repeat, in the same ASCII name
     * order as the string group. The type name is not checked: every id here is an int, so a style
     * id passed where a string id is expected still compiles.
     */
    public static final class style {
        /**
         * The Widget_ names come first because uppercase letters precede lowercase ones in ASCII.
         * This also holds for the later Widget_Support_ entry.
         */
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

        public static final int Widget_MaterialComponents_ChipGroup = 4984;

        /**
         * Widget_MaterialComponents_ChipGroup (4984) sorts before the Chip_ entries (4985 to 4988)
         * because 'G' sorts below '_' in ASCII.
         */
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

        /**
         * This is the last uppercase-led entry, at 5001. The lowercase names that follow continue
         * the same count without a gap.
         */
        public static final int Widget_Support_CoordinatorLayout = 5001;

        /**
         * activityAnimation (5002) and activityAnimationEasyPhoto (5003) are separate ids that sit
         * next to each other. The shared prefix creates no link between them.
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
         * This is the last style id. All fields in both groups are final and the nested classes
         * are final, so no value here can change at run time.
         */
        public static final int popupwindow_anim_style = 5014;

    }
}
