package com.selnevio.moreapp;

public final class R {
    public static final class color {
        public static final int black=0x7f050012;
        public static final int darkGray=0x7f050000;
        public static final int gray=0x7f050001;
        public static final int gray_1=0x7f050003;
        public static final int gray_2=0x7f050004;
        public static final int gray_3=0x7f050005;
        public static final int gray_4=0x7f050006;
        public static final int gray_5=0x7f050007;
        public static final int gray_6=0x7f050008;
        public static final int gray_7=0x7f050009;
        public static final int gray_8=0x7f05000a;
        public static final int gray_9=0x7f05000b;
        public static final int gray_A=0x7f05000c;
        public static final int gray_B=0x7f05000d;
        public static final int gray_C=0x7f05000e;
        public static final int gray_D=0x7f05000f;
        public static final int gray_E=0x7f050010;
        public static final int liteGray=0x7f050002;
        public static final int white=0x7f050011;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
        public static final int moreapp_desc_fontsize=0x7f060008;
        public static final int moreapp_desc_marginbottom=0x7f06000b;
        public static final int moreapp_desc_marginleft=0x7f06000a;
        public static final int moreapp_desc_margintop=0x7f060009;
        public static final int moreapp_icon_height=0x7f060003;
        public static final int moreapp_icon_marginbottom=0x7f060004;
        public static final int moreapp_icon_marginleft=0x7f060005;
        public static final int moreapp_icon_width=0x7f060002;
        public static final int moreapp_title_fontsize=0x7f060006;
        public static final int moreapp_title_marginleft=0x7f060007;
    }
    public static final class drawable {
        public static final int bg_bar=0x7f020000;
        public static final int checkbox=0x7f020001;
        public static final int checkboxselected=0x7f020002;
        public static final int cooldrink=0x7f020003;
        public static final int divider=0x7f020004;
        public static final int divider_lite=0x7f020005;
        public static final int facebook_icon=0x7f020006;
        public static final int gplus_icon=0x7f020007;
        public static final int halloween=0x7f020008;
        public static final int halloweendrink=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int materialcheckbox=0x7f02000c;
        public static final int mountain=0x7f02000d;
        public static final int preferencebutton=0x7f02000e;
        public static final int preferencedarkbutton=0x7f02000f;
        public static final int switch_activated=0x7f020010;
        public static final int switch_activated_old=0x7f020011;
        public static final int switch_bg=0x7f020012;
        public static final int switch_bg_deactivated=0x7f020013;
        public static final int switch_bg_default=0x7f020014;
        public static final int switch_bg_focused=0x7f020015;
        public static final int switch_deactivated=0x7f020016;
        public static final int switch_default=0x7f020017;
        public static final int switch_pressed=0x7f020018;
        public static final int switch_thumb=0x7f020019;
        public static final int twitter_icon=0x7f02001a;
        public static final int youtube_icon=0x7f02001b;
    }
    public static final class id {
        public static final int container=0x7f0a0000;
        public static final int layoutFollowFacebook=0x7f0a0001;
        public static final int layoutFollowTwitter=0x7f0a0036;
        public static final int layoutMoreAppButton=0x7f0a0004;
        public static final int moreapp_desc=0x7f0a0009;
        public static final int moreapp_icon=0x7f0a0007;
        public static final int moreapp_title=0x7f0a0008;
        public static final int socialbar_facebook_button=0x7f0a003a;
        public static final int socialbar_googleplus_button=0x7f0a0039;
        public static final int socialbar_twitter_button=0x7f0a003c;
        public static final int socialbar_youtube_button=0x7f0a003b;
        public static final int textDayPhaseDesc=0x7f0a003e;
        public static final int textFollowFacebook=0x7f0a0002;
        public static final int textFollowGPlus=0x7f0a0003;
        public static final int textFollowTwitter=0x7f0a003f;
        public static final int textFollowYoutube=0x7f0a0040;
        public static final int textMoreAppDesc=0x7f0a0006;
        public static final int textMoreAppTitle=0x7f0a0005;
        public static final int textRateApp=0x7f0a0037;
        public static final int textRateAppDesc=0x7f0a0038;
        public static final int textSupportAndHelp=0x7f0a003d;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int facebook_item=0x7f030001;
        public static final int gplus_item=0x7f030002;
        public static final int moreapp_button=0x7f030003;
        public static final int moreapp_item=0x7f030004;
        public static final int rateapp_item=0x7f030009;
        public static final int separator=0x7f03000a;
        public static final int separator_lite=0x7f03000b;
        public static final int social_bar=0x7f03000c;
        public static final int supportmail_item=0x7f03000d;
        public static final int twitter_item=0x7f03000e;
        public static final int youtube_item=0x7f03000f;
    }
    public static final class string {
        public static final int action_settings=0x7f070003;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int lcmSelneVioWorld=0x7f07001d;
        public static final int lcmMoreApp=0x7f07001c;
        public static final int lcmworld_followus_facebook=0x7f070014;
        public static final int lcmworld_followus_gplus=0x7f070015;
        public static final int lcmworld_followus_twitter=0x7f070016;
        public static final int lcmworld_followus_youtube=0x7f070017;
        public static final int lcmworld_more_app=0x7f070011;
        public static final int lcmworld_moreapp_desc=0x7f070013;
        public static final int lcmworld_moreapp_title=0x7f070012;
        public static final int lcmworld_rateapp_desc=0x7f07001b;
        public static final int lcmworld_rateapp_title=0x7f07001a;
        public static final int lcmworld_supportAndHelp_desc=0x7f070019;
        public static final int lcmworld_supportAndHelp_title=0x7f070018;
        public static final int lcmworld_title=0x7f070010;
        public static final int moreapp_cooldrink_desc=0x7f07000e;
        public static final int moreapp_cooldrink_title=0x7f07000d;
        public static final int moreapp_cooldrink_url=0x7f07000f;
        public static final int moreapp_halloweendrink_desc=0x7f07000b;
        public static final int moreapp_halloweendrink_title=0x7f07000a;
        public static final int moreapp_halloweendrink_url=0x7f07000c;
        public static final int moreapp_halloweenskyline_desc=0x7f070008;
        public static final int moreapp_halloweenskyline_title=0x7f070007;
        public static final int moreapp_halloweenskyline_url=0x7f070009;
        public static final int moreapp_mountainlwp3_desc=0x7f070005;
        public static final int moreapp_mountainlwp3_title=0x7f070004;
        public static final int moreapp_mountainlwp3_url=0x7f070006;
        public static final int title_activity_main=0x7f070001;
        public static final int toggle_off=0x7f07001f;
        public static final int toggle_on=0x7f07001e;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int SettingsDesc=0x7f080006;
        public static final int SettingsText=0x7f080005;
        public static final int SettingsTitle=0x7f080004;
        public static final int SwitchThemeNo=0x7f080003;
        public static final int SwitchThemeYes=0x7f080002;
    }
}
