package com.zalbetia.togetherad.gdt;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int download_confirm_dialog_slide_right_in = 0x7f01002c;
        public static final int download_confirm_dialog_slide_up = 0x7f01002d;
        public static final int slide_right_in = 0x7f010050;
        public static final int slide_up = 0x7f010051;

        private anim() {
        }
    }

    public static final class attr {
        public static final int circleColor = 0x7f0400ce;
        public static final int radius = 0x7f0403ce;
        public static final int ringBgColor = 0x7f0403e3;
        public static final int ringColor = 0x7f0403e4;
        public static final int strokeWidth = 0x7f040489;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int download_confirm_background_confirm = 0x7f0800df;
        public static final int download_confirm_background_landscape = 0x7f0800e0;
        public static final int download_confirm_background_portrait = 0x7f0800e1;
        public static final int gdt_ic_back = 0x7f0801a9;
        public static final int gdt_ic_browse = 0x7f0801aa;
        public static final int gdt_ic_download = 0x7f0801ab;
        public static final int gdt_ic_enter_fullscreen = 0x7f0801ac;
        public static final int gdt_ic_exit_fullscreen = 0x7f0801ad;
        public static final int gdt_ic_express_back_to_port = 0x7f0801ae;
        public static final int gdt_ic_express_close = 0x7f0801af;
        public static final int gdt_ic_express_enter_fullscreen = 0x7f0801b0;
        public static final int gdt_ic_express_pause = 0x7f0801b1;
        public static final int gdt_ic_express_play = 0x7f0801b2;
        public static final int gdt_ic_express_volume_off = 0x7f0801b3;
        public static final int gdt_ic_express_volume_on = 0x7f0801b4;
        public static final int gdt_ic_gesture_arrow_down = 0x7f0801b5;
        public static final int gdt_ic_gesture_arrow_right = 0x7f0801b6;
        public static final int gdt_ic_gesture_hand = 0x7f0801b7;
        public static final int gdt_ic_native_back = 0x7f0801b8;
        public static final int gdt_ic_native_download = 0x7f0801b9;
        public static final int gdt_ic_native_volume_off = 0x7f0801ba;
        public static final int gdt_ic_native_volume_on = 0x7f0801bb;
        public static final int gdt_ic_pause = 0x7f0801bc;
        public static final int gdt_ic_play = 0x7f0801bd;
        public static final int gdt_ic_progress_thumb_normal = 0x7f0801be;
        public static final int gdt_ic_replay = 0x7f0801bf;
        public static final int gdt_ic_seekbar_background = 0x7f0801c0;
        public static final int gdt_ic_seekbar_progress = 0x7f0801c1;
        public static final int gdt_ic_video_detail_close = 0x7f0801c2;
        public static final int gdt_ic_volume_off = 0x7f0801c3;
        public static final int gdt_ic_volume_on = 0x7f0801c4;
        public static final int ic_download_confirm_close = 0x7f0802a4;
        public static final int shape_pre_movie_time = 0x7f0805cc;
        public static final int shape_splash_skip_view_custom_bg = 0x7f0805e2;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_close = 0x7f090147;
        public static final int btn_download = 0x7f09014c;
        public static final int btn_mute = 0x7f090152;
        public static final int btn_pause = 0x7f090156;
        public static final int btn_play = 0x7f090157;
        public static final int btn_stop = 0x7f09015e;
        public static final int download_confirm_close = 0x7f09031c;
        public static final int download_confirm_confirm = 0x7f09031d;
        public static final int download_confirm_content = 0x7f09031e;
        public static final int download_confirm_holder = 0x7f09031f;
        public static final int download_confirm_progress_bar = 0x7f090320;
        public static final int download_confirm_reload_button = 0x7f090321;
        public static final int download_confirm_root = 0x7f090322;
        public static final int gdt_media_view = 0x7f0903ce;
        public static final int img_logo = 0x7f09048b;
        public static final int img_poster = 0x7f09048d;
        public static final int layout_info = 0x7f090529;
        public static final int media_container = 0x7f0905f3;
        public static final int native_ad_container = 0x7f09067f;
        public static final int super_parent = 0x7f090916;
        public static final int text_count_down = 0x7f090950;
        public static final int text_desc = 0x7f090951;
        public static final int text_title = 0x7f09095a;
        public static final int time = 0x7f090967;
        public static final int tv_desc = 0x7f090acd;
        public static final int tv_title = 0x7f090b01;

        private id() {
        }
    }

    public static final class layout {
        public static final int download_confirm_dialog = 0x7f0c0167;
        public static final int layout_native_view_gdt = 0x7f0c0263;
        public static final int layout_native_view_gdt_simple_1 = 0x7f0c0264;
        public static final int layout_native_view_gdt_simple_2 = 0x7f0c0265;
        public static final int layout_native_view_gdt_simple_3 = 0x7f0c0266;
        public static final int layout_native_view_gdt_simple_4 = 0x7f0c0267;
        public static final int layout_splash_skip_view_simple1 = 0x7f0c026a;
        public static final int layout_splash_skip_view_simple2 = 0x7f0c026b;
        public static final int layout_splash_skip_view_simple3 = 0x7f0c026c;

        private layout() {
        }
    }

    public static final class string {
        public static final int all_ad_error = 0x7f100039;
        public static final int app_name = 0x7f10003f;
        public static final int clicked = 0x7f1000c5;
        public static final int dislike = 0x7f100118;
        public static final int dismiss = 0x7f100119;
        public static final int exposure = 0x7f100148;
        public static final int no_dispatch = 0x7f100284;
        public static final int no_init = 0x7f100286;
        public static final int prepared = 0x7f10032d;
        public static final int show = 0x7f1003f8;
        public static final int timeout = 0x7f1004f5;

        private string() {
        }
    }

    public static final class style {
        public static final int DialogAnimationRight = 0x7f11010f;
        public static final int DialogAnimationUp = 0x7f110111;
        public static final int DialogFullScreen = 0x7f110112;
        public static final int DownloadConfirmDialogAnimationRight = 0x7f110115;
        public static final int DownloadConfirmDialogAnimationUp = 0x7f110116;
        public static final int DownloadConfirmDialogFullScreen = 0x7f110117;

        private style() {
        }
    }

    public static final class styleable {
        public static final int TasksCompletedView_circleColor = 0;
        public static final int TasksCompletedView_radius = 1;
        public static final int TasksCompletedView_ringBgColor = 2;
        public static final int TasksCompletedView_ringColor = 3;
        public static final int TasksCompletedView_strokeWidth = 4;
        public static final int[] TasksCompletedView = {
                0x7f0400ce, 0x7f0403ce, 0x7f0403e3, 0x7f0403e4, 0x7f040489
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static final int gdt_file_path = 0x7f130005;

        private xml() {
        }
    }
}
