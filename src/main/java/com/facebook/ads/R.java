package com.facebook.ads;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130771968, 2130771969, 2130771970};
        public static final int[] SignInButton = new int[]{2130771974, 2130771975, 2130771976};
        public static final int[] LoadingImageView = new int[]{2130771971, 2130771972, 2130771973};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }

    public static final class anim {
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int buttonSize = 2130771974;
        public static final int circleCrop = 2130771973;
        public static final int colorScheme = 2130771975;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
        public static final int scopeUris = 2130771976;
    }

    public static final class bool {
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131361836;
        public static final int common_google_signin_btn_text_dark_default = 2131361807;
        public static final int common_google_signin_btn_text_dark_disabled = 2131361808;
        public static final int common_google_signin_btn_text_dark_focused = 2131361809;
        public static final int common_google_signin_btn_text_dark_pressed = 2131361810;
        public static final int common_google_signin_btn_text_light = 2131361837;
        public static final int common_google_signin_btn_text_light_default = 2131361811;
        public static final int common_google_signin_btn_text_light_disabled = 2131361812;
        public static final int common_google_signin_btn_text_light_focused = 2131361813;
        public static final int common_google_signin_btn_text_light_pressed = 2131361814;
    }

    public static final class dimen {
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837556;
        public static final int common_google_signin_btn_icon_dark = 2130837557;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837558;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837559;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837560;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837561;
        public static final int common_google_signin_btn_icon_light = 2130837562;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837563;
        public static final int common_google_signin_btn_icon_light_focused = 2130837564;
        public static final int common_google_signin_btn_icon_light_normal = 2130837565;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837566;
        public static final int common_google_signin_btn_text_dark = 2130837567;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837568;
        public static final int common_google_signin_btn_text_dark_focused = 2130837569;
        public static final int common_google_signin_btn_text_dark_normal = 2130837570;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837571;
        public static final int common_google_signin_btn_text_light = 2130837572;
        public static final int common_google_signin_btn_text_light_disabled = 2130837573;
        public static final int common_google_signin_btn_text_light_focused = 2130837574;
        public static final int common_google_signin_btn_text_light_normal = 2130837575;
        public static final int common_google_signin_btn_text_light_pressed = 2130837576;
    }

    public static final class id {
        public static final int adjust_height = 2131427329;
        public static final int adjust_width = 2131427330;
        public static final int auto = 2131427335;
        public static final int bottom = 2131427340;
        public static final int dark = 2131427336;
        public static final int icon_only = 2131427332;
        public static final int light = 2131427337;
        public static final int normal = 2131427347;
        public static final int none = 2131427331;
        public static final int play = 2131427422;
        public static final int standard = 2131427333;
        public static final int top = 2131427342;
        public static final int wide = 2131427334;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296261;
    }

    public static final class layout {
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131099648;
        public static final int common_google_play_services_enable_text = 2131099649;
        public static final int common_google_play_services_enable_title = 2131099650;
        public static final int common_google_play_services_install_button = 2131099651;
        public static final int common_google_play_services_install_title = 2131099654;
        public static final int common_google_play_services_notification_ticker = 2131099655;
        public static final int common_google_play_services_unknown_issue = 2131099656;
        public static final int common_google_play_services_unsupported_text = 2131099657;
        public static final int common_google_play_services_update_button = 2131099659;
        public static final int common_google_play_services_update_text = 2131099660;
        public static final int common_google_play_services_update_title = 2131099661;
        public static final int common_google_play_services_updating_text = 2131099662;
        public static final int common_google_play_services_wear_update_text = 2131099664;
        public static final int common_open_on_phone = 2131099665;
        public static final int common_signin_button_text = 2131099666;
        public static final int common_signin_button_text_long = 2131099667;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131230730;
    }
}
