package com.mintegral.msdk.mtgnative;

public final class R {
    private R() {}

    public static final class color {
        public static final int mintegral_video_common_alertview_bg = 0x7f0500bd;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = 0x7f0500be;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = 0x7f0500bf;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = 0x7f0500c0;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = 0x7f0500c1;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = 0x7f0500c2;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = 0x7f0500c3;
        public static final int mintegral_video_common_alertview_content_textcolor = 0x7f0500c4;
        public static final int mintegral_video_common_alertview_title_textcolor = 0x7f0500c5;

        private color() {}
    }

    public static final class dimen {
        public static final int mintegral_video_common_alertview_bg_padding = 0x7f0600b9;
        public static final int mintegral_video_common_alertview_button_height = 0x7f0600ba;
        public static final int mintegral_video_common_alertview_button_margintop = 0x7f0600bb;
        public static final int mintegral_video_common_alertview_button_radius = 0x7f0600bc;
        public static final int mintegral_video_common_alertview_button_textsize = 0x7f0600bd;
        public static final int mintegral_video_common_alertview_button_width = 0x7f0600be;
        public static final int mintegral_video_common_alertview_content_margintop = 0x7f0600bf;
        public static final int mintegral_video_common_alertview_content_size = 0x7f0600c0;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = 0x7f0600c1;
        public static final int mintegral_video_common_alertview_contentview_minwidth = 0x7f0600c2;
        public static final int mintegral_video_common_alertview_title_size = 0x7f0600c3;

        private dimen() {}
    }

    public static final class drawable {
        public static final int mintegral_cm_alertview_bg = 0x7f0700da;
        public static final int mintegral_cm_alertview_cancel_bg = 0x7f0700db;
        public static final int mintegral_cm_alertview_cancel_bg_nor = 0x7f0700dc;
        public static final int mintegral_cm_alertview_cancel_bg_pressed = 0x7f0700dd;
        public static final int mintegral_cm_alertview_confirm_bg = 0x7f0700de;
        public static final int mintegral_cm_alertview_confirm_bg_nor = 0x7f0700df;
        public static final int mintegral_cm_alertview_confirm_bg_pressed = 0x7f0700e0;
        public static final int mintegral_cm_backward = 0x7f0700e1;
        public static final int mintegral_cm_backward_disabled = 0x7f0700e2;
        public static final int mintegral_cm_backward_nor = 0x7f0700e3;
        public static final int mintegral_cm_backward_selected = 0x7f0700e4;
        public static final int mintegral_cm_end_animation = 0x7f0700e5;
        public static final int mintegral_cm_exits = 0x7f0700e6;
        public static final int mintegral_cm_exits_nor = 0x7f0700e7;
        public static final int mintegral_cm_exits_selected = 0x7f0700e8;
        public static final int mintegral_cm_forward = 0x7f0700e9;
        public static final int mintegral_cm_forward_disabled = 0x7f0700ea;
        public static final int mintegral_cm_forward_nor = 0x7f0700eb;
        public static final int mintegral_cm_forward_selected = 0x7f0700ec;
        public static final int mintegral_cm_head = 0x7f0700ed;
        public static final int mintegral_cm_highlight = 0x7f0700ee;
        public static final int mintegral_cm_progress = 0x7f0700ef;
        public static final int mintegral_cm_refresh = 0x7f0700f0;
        public static final int mintegral_cm_refresh_nor = 0x7f0700f1;
        public static final int mintegral_cm_refresh_selected = 0x7f0700f2;
        public static final int mintegral_cm_tail = 0x7f0700f3;
        public static final int mintegral_native_bg_loading_camera = 0x7f0700f9;

        private drawable() {}
    }

    public static final class id {
        public static final int mintegral_video_common_alertview_cancel_button = 0x7f080117;
        public static final int mintegral_video_common_alertview_confirm_button = 0x7f080118;
        public static final int mintegral_video_common_alertview_contentview = 0x7f080119;
        public static final int mintegral_video_common_alertview_titleview = 0x7f08011a;

        private id() {}
    }

    public static final class layout {
        public static final int mintegral_cm_alertview = 0x7f0b0049;

        private layout() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0f0008;
        public static final int MintegralAppTheme = 0x7f0f00fe;

        private style() {}
    }

    public static final class xml {
        public static final int mtg_provider_paths = 0x7f110002;
        public static final int network_security_config = 0x7f110003;

        private xml() {}
    }
}
