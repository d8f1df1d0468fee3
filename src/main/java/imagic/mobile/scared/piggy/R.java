package imagic.mobile.scared.piggy;

public final class R {
    public static final class attr {
        public static final int mapType = 0x7f010000;
        public static final int cameraBearing = 0x7f010001;
        public static final int cameraTargetLat = 0x7f010002;
        public static final int cameraTargetLng = 0x7f010003;
        public static final int cameraTilt = 0x7f010004;
        public static final int cameraZoom = 0x7f010005;
        public static final int uiCompass = 0x7f010006;
        public static final int uiRotateGestures = 0x7f010007;
        public static final int uiScrollGestures = 0x7f010008;
        public static final int uiTiltGestures = 0x7f010009;
        public static final int uiZoomControls = 0x7f01000a;
        public static final int uiZoomGestures = 0x7f01000b;
        public static final int useViewLifecycle = 0x7f01000c;
        public static final int zOrderOnTop = 0x7f01000d;
        /** The following attributes are specific to com_admob_android_ads_AdView.
         */
        public static final int backgroundColor = 0x7f01000e;
        public static final int primaryTextColor = 0x7f01000f;
        public static final int secondaryTextColor = 0x7f010010;
        public static final int keywords = 0x7f010011;
        public static final int refreshInterval = 0x7f010012;
        public static final int testing = 0x7f010013;
    }
    public static final class bool {
        public static final int isTablet=0x7f080000;
    }
    public static final class color {
        public static final int blue=0x7f05000a;
        public static final int board_color_end=0x7f05001f;
        public static final int board_color_start=0x7f05001e;
        public static final int board_color_stroke=0x7f050020;
        public static final int board_edge_color=0x7f050021;
        public static final int button_color_end=0x7f05001c;
        public static final int button_color_start=0x7f05001b;
        public static final int button_color_stroke=0x7f05001d;
        public static final int common_action_bar_splitter=0x7f050009;
        public static final int common_signin_btn_dark_text_default=0x7f050000;
        public static final int common_signin_btn_dark_text_disabled=0x7f050002;
        public static final int common_signin_btn_dark_text_focused=0x7f050003;
        public static final int common_signin_btn_dark_text_pressed=0x7f050001;
        public static final int common_signin_btn_default_background=0x7f050008;
        public static final int common_signin_btn_light_text_default=0x7f050004;
        public static final int common_signin_btn_light_text_disabled=0x7f050006;
        public static final int common_signin_btn_light_text_focused=0x7f050007;
        public static final int common_signin_btn_light_text_pressed=0x7f050005;
        public static final int common_signin_btn_text_dark=0x7f050024;
        public static final int common_signin_btn_text_light=0x7f050025;
        public static final int new_color=0x7f050013;
        public static final int rate_color=0x7f050012;
        public static final int ready_color=0x7f050022;
        public static final int score_border_color=0x7f05000f;
        public static final int score_color=0x7f05000e;
        public static final int set_color=0x7f050023;
        public static final int share_color=0x7f050011;
        public static final int sharebutton_color_end=0x7f050016;
        public static final int sharebutton_color_start=0x7f050015;
        public static final int sharebutton_color_stroke=0x7f050017;
        public static final int start_color=0x7f050010;
        public static final int startbutton_color_end=0x7f050019;
        public static final int startbutton_color_start=0x7f050018;
        public static final int startbutton_color_stroke=0x7f05001a;
        public static final int text_color=0x7f050014;
        public static final int subtitle_color=0x7f05000c;
        public static final int title_border_color=0x7f05000d;
        public static final int title_color=0x7f05000b;
    }
    public static final class drawable {
        public static final int add=0x7f020000;
        public static final int bg_game=0x7f020001;
        public static final int boardershape=0x7f020002;
        public static final int bottom_bar1=0x7f020003;
        public static final int bottom_bar2=0x7f020004;
        public static final int bottom_bar3=0x7f020005;
        public static final int brick1=0x7f020006;
        public static final int brick2=0x7f020007;
        public static final int brick3=0x7f020008;
        public static final int brick4=0x7f020009;
        public static final int close=0x7f02000a;
        public static final int common_signin_btn_icon_dark=0x7f02000b;
        public static final int common_signin_btn_icon_disabled_dark=0x7f02000c;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f02000d;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000e;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000f;
        public static final int common_signin_btn_icon_focus_dark=0x7f020010;
        public static final int common_signin_btn_icon_focus_light=0x7f020011;
        public static final int common_signin_btn_icon_light=0x7f020012;
        public static final int common_signin_btn_icon_normal_dark=0x7f020013;
        public static final int common_signin_btn_icon_normal_light=0x7f020014;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020015;
        public static final int common_signin_btn_icon_pressed_light=0x7f020016;
        public static final int common_signin_btn_text_dark=0x7f020017;
        public static final int common_signin_btn_text_disabled_dark=0x7f020018;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020019;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02001a;
        public static final int common_signin_btn_text_disabled_light=0x7f02001b;
        public static final int common_signin_btn_text_focus_dark=0x7f02001c;
        public static final int common_signin_btn_text_focus_light=0x7f02001d;
        public static final int common_signin_btn_text_light=0x7f02001e;
        public static final int common_signin_btn_text_normal_dark=0x7f02001f;
        public static final int common_signin_btn_text_normal_light=0x7f020020;
        public static final int common_signin_btn_text_pressed_dark=0x7f020021;
        public static final int common_signin_btn_text_pressed_light=0x7f020022;
        public static final int energy=0x7f020023;
        public static final int expend=0x7f020024;
        public static final int food_1=0x7f020025;
        public static final int food_2=0x7f020026;
        public static final int food_3=0x7f020027;
        public static final int food_level0=0x7f020028;
        public static final int food_level1=0x7f020029;
        public static final int food_level2=0x7f02002a;
        public static final int food_level3=0x7f02002b;
        public static final int footboard_moving1=0x7f02002c;
        public static final int footboard_moving2=0x7f02002d;
        public static final int footboard_moving3=0x7f02002e;
        public static final int footboard_normal=0x7f02002f;
        public static final int footboard_spiked=0x7f020030;
        public static final int footboard_spring1=0x7f020031;
        public static final int footboard_spring2=0x7f020032;
        public static final int footboard_unstable1=0x7f020033;
        public static final int footboard_unstable2=0x7f020034;
        public static final int helmet=0x7f020035;
        public static final int hp_level0=0x7f020036;
        public static final int hp_level1=0x7f020037;
        public static final int hp_level2=0x7f020038;
        public static final int hp_level3=0x7f020039;
        public static final int hpempty=0x7f02003a;
        public static final int hpfull=0x7f02003b;
        public static final int hplock=0x7f02003c;
        public static final int ic_plusone_medium_off_client=0x7f02003d;
        public static final int ic_plusone_small_off_client=0x7f02003e;
        public static final int ic_plusone_standard_off_client=0x7f02003f;
        public static final int ic_plusone_tall_off_client=0x7f020040;
        public static final int icon=0x7f020041;
        public static final int life_level0=0x7f020042;
        public static final int life_level1=0x7f020043;
        public static final int life_level2=0x7f020044;
        public static final int life_level3=0x7f020045;
        public static final int magnet=0x7f020046;
        public static final int medal_bronze=0x7f020047;
        public static final int medal_champion=0x7f020048;
        public static final int medal_divine=0x7f020049;
        public static final int medal_gold=0x7f02004a;
        public static final int medal_no=0x7f02004b;
        public static final int medal_silver=0x7f02004c;
        public static final int notification=0x7f02004d;
        public static final int ratebuttonshape=0x7f02004e;
        public static final int role_deadman=0x7f02004f;
        public static final int role_flyleft1=0x7f020050;
        public static final int role_flyleft2=0x7f020051;
        public static final int role_flyleft3=0x7f020052;
        public static final int role_flyleft4=0x7f020053;
        public static final int role_flyright1=0x7f020054;
        public static final int role_flyright2=0x7f020055;
        public static final int role_flyright3=0x7f020056;
        public static final int role_flyright4=0x7f020057;
        public static final int role_freefall1=0x7f020058;
        public static final int role_freefall2=0x7f020059;
        public static final int role_freefall3=0x7f02005a;
        public static final int role_freefall4=0x7f02005b;
        public static final int role_helmet=0x7f02005c;
        public static final int role_moving_left1=0x7f02005d;
        public static final int role_moving_left2=0x7f02005e;
        public static final int role_moving_left3=0x7f02005f;
        public static final int role_moving_left4=0x7f020060;
        public static final int role_moving_right1=0x7f020061;
        public static final int role_moving_right2=0x7f020062;
        public static final int role_moving_right3=0x7f020063;
        public static final int role_moving_right4=0x7f020064;
        public static final int role_standing=0x7f020065;
        public static final int settings=0x7f020066;
        public static final int sharebuttonshape=0x7f020067;
        public static final int signin=0x7f020068;
        public static final int startbuttonshape=0x7f020069;
        public static final int tap_hold_left=0x7f02006a;
        public static final int tap_hold_right=0x7f02006b;
        public static final int top_bar=0x7f02006c;
        public static final int tutorial1=0x7f02006d;
        public static final int tutorial2=0x7f02006e;
        public static final int tutorial3=0x7f02006f;
        public static final int tutorial4=0x7f020070;
        public static final int tutorial5=0x7f020071;
        public static final int tutorial6=0x7f020072;
    }
    public static final class id {
        public static final int BackHButton=0x7f060047;
        public static final int NextHButton=0x7f060048;
        public static final int adLinearview=0x7f060019;
        public static final int add=0x7f06001d;
        public static final int burger=0x7f060021;
        public static final int buttonback=0x7f060046;
        public static final int buttonfacebook=0x7f060036;
        public static final int buttonmore=0x7f060035;
        public static final int buttonrate=0x7f060018;
        public static final int buttonshare=0x7f060017;
        public static final int buttonstart=0x7f060016;
        public static final int checkBox_controlboth=0x7f060030;
        public static final int checkBox_controltap=0x7f06002f;
        public static final int checkBox_controltilt=0x7f06002e;
        public static final int checkBox_muteboth=0x7f060034;
        public static final int checkBox_mutemusic=0x7f060032;
        public static final int checkBox_mutesound=0x7f060033;
        public static final int close_app=0x7f06001b;
        public static final int energy=0x7f06001f;
        public static final int expand_leaderboard=0x7f060014;
        public static final int fragment_container=0x7f06004a;
        public static final int game_view=0x7f06004b;
        public static final int helpLayout=0x7f060022;
        public static final int helpLayout2=0x7f060028;
        public static final int helpLayout3=0x7f060024;
        public static final int help_hint_moving_left=0x7f060029;
        public static final int help_hint_moving_right=0x7f06002b;
        public static final int help_role_moving=0x7f060026;
        public static final int hybrid=0x7f060004;
        public static final int imageMedal=0x7f06000d;
        public static final int imagePiggie=0x7f060008;
        public static final int imagedisplay=0x7f060049;
        public static final int inadView=0x7f06001a;
        public static final int life=0x7f060038;
        public static final int linearLayout=0x7f060005;
        public static final int linearLayout1=0x7f060006;
        public static final int linearLayout3=0x7f060015;
        public static final int none=0x7f060000;
        public static final int normal=0x7f060001;
        public static final int satellite=0x7f060002;
        public static final int settings=0x7f06001c;
        public static final int tableLayout=0x7f06000a;
        public static final int tableRow1=0x7f06000b;
        public static final int tableRow2=0x7f06000e;
        public static final int terrain=0x7f060003;
        public static final int text_app_name=0x7f060007;
        public static final int text_best=0x7f060013;
        public static final int text_best_title=0x7f060012;
        public static final int text_best_title_new=0x7f060011;
        public static final int text_burger=0x7f060020;
        public static final int text_control_title=0x7f06002d;
        public static final int text_energy=0x7f06001e;
        public static final int text_help_left=0x7f060025;
        public static final int text_help_right=0x7f060027;
        public static final int text_help_text=0x7f06002a;
        public static final int text_help_title=0x7f060023;
        public static final int text_life=0x7f060037;
        public static final int text_medal_title=0x7f06000c;
        public static final int text_mute_title=0x7f060031;
        public static final int text_score=0x7f060010;
        public static final int text_score_title=0x7f06000f;
        public static final int text_setting_name=0x7f06002c;
        public static final int text_store_name=0x7f060039;
        public static final int text_sub_title=0x7f060009;
        public static final int upgrade_food_require=0x7f060043;
        public static final int upgrade_food_text=0x7f060045;
        public static final int upgrade_hp_require=0x7f06003a;
        public static final int upgrade_hp_text=0x7f06003c;
        public static final int upgrade_life_require=0x7f060040;
        public static final int upgrade_life_text=0x7f060042;
        public static final int upgrade_speed_require=0x7f06003d;
        public static final int upgrade_speed_text=0x7f06003f;
        public static final int upgradefood_image=0x7f060044;
        public static final int upgradehp_image=0x7f06003b;
        public static final int upgradelife_image=0x7f060041;
        public static final int upgradespeed_image=0x7f06003e;
    }
    public static final class layout {
        public static final int fragment_mainmenu=0x7f030000;
        public static final int fragment_ready=0x7f030001;
        public static final int fragment_settings=0x7f030002;
        public static final int fragment_shop=0x7f030003;
        public static final int help=0x7f030004;
        public static final int main=0x7f030005;
    }
    public static final class raw {
        public static final int background=0x7f040000;
        public static final int background1=0x7f040001;
        public static final int background2=0x7f040002;
        public static final int brick=0x7f040003;
        public static final int clock=0x7f040004;
        public static final int fall=0x7f040005;
        public static final int helmet=0x7f040006;
        public static final int hit=0x7f040007;
        public static final int kickcog=0x7f040008;
        public static final int magnet=0x7f040009;
        public static final int moving=0x7f04000a;
        public static final int normal=0x7f04000b;
        public static final int run=0x7f04000c;
        public static final int scream=0x7f04000d;
        public static final int spiked=0x7f04000e;
        public static final int spring=0x7f04000f;
        public static final int tools=0x7f040010;
        public static final int unstable=0x7f040011;
    }
    public static final class string {
        public static final int achievement_bronze_medal=0x7f07001a;
        public static final int achievement_champion=0x7f07001e;
        public static final int achievement_champion_house=0x7f070021;
        public static final int achievement_clumsy_piggy=0x7f07001d;
        public static final int achievement_comsumer=0x7f070029;
        public static final int achievement_divine=0x7f07001f;
        public static final int achievement_gold_medal=0x7f07001c;
        public static final int achievement_lots_of_bronze=0x7f070024;
        public static final int achievement_lots_of_gold=0x7f070022;
        public static final int achievement_lots_of_silver=0x7f070023;
        public static final int achievement_piggy_escaped=0x7f070020;
        public static final int achievement_silver_medal=0x7f07001b;
        public static final int achievement_super_piggy=0x7f070028;
        public static final int achievement_thank_you=0x7f070026;
        public static final int achievement_thanks_for_sharing=0x7f070027;
        public static final int achievement_utterly_clumsy=0x7f070025;
        public static final int app_id=0x7f070019;
        public static final int app_name=0x7f07002e;
        public static final int app_of_day=0x7f070034;
        public static final int app_package_name=0x7f07002f;
        public static final int at_least_one_control=0x7f070073;
        public static final int auth_client_needs_enabling_title=0x7f070014;
        public static final int auth_client_needs_installation_title=0x7f070015;
        public static final int auth_client_needs_update_title=0x7f070016;
        public static final int auth_client_play_services_err_notification_msg=0x7f070017;
        public static final int auth_client_requested_by_msg=0x7f070018;
        public static final int auth_client_using_bad_version_title=0x7f070013;
        public static final int back=0x7f07006f;
        public static final int both=0x7f070060;
        public static final int common_google_play_services_enable_button=0x7f070006;
        public static final int common_google_play_services_enable_text=0x7f070005;
        public static final int common_google_play_services_enable_title=0x7f070004;
        public static final int common_google_play_services_install_button=0x7f070003;
        public static final int common_google_play_services_install_text_phone=0x7f070001;
        public static final int common_google_play_services_install_text_tablet=0x7f070002;
        public static final int common_google_play_services_install_title=0x7f070000;
        public static final int common_google_play_services_invalid_account_text=0x7f07000c;
        public static final int common_google_play_services_invalid_account_title=0x7f07000b;
        public static final int common_google_play_services_network_error_text=0x7f07000a;
        public static final int common_google_play_services_network_error_title=0x7f070009;
        public static final int common_google_play_services_unknown_issue=0x7f07000d;
        public static final int common_google_play_services_unsupported_text=0x7f07000f;
        public static final int common_google_play_services_unsupported_title=0x7f07000e;
        public static final int common_google_play_services_update_button=0x7f070010;
        public static final int common_google_play_services_update_text=0x7f070008;
        public static final int common_google_play_services_update_title=0x7f070007;
        public static final int common_signin_button_text=0x7f070011;
        public static final int common_signin_button_text_long=0x7f070012;
        public static final int control=0x7f07005a;
        public static final int facebook=0x7f070061;
        public static final int facebook_url=0x7f070031;
        public static final int finish=0x7f070072;
        public static final int full=0x7f070058;
        public static final int game_over=0x7f07003c;
        public static final int game_over_string=0x7f07003d;
        public static final int game_win_string=0x7f07003e;
        public static final int gamehelper_license_failed=0x7f07002c;
        public static final int gamehelper_sign_in_failed=0x7f07002b;
        public static final int gamehelper_unknown_error=0x7f07002d;
        public static final int help_game=0x7f07003a;
        public static final int help_go=0x7f070049;
        public static final int help_left=0x7f070046;
        public static final int help_ready=0x7f070048;
        public static final int help_right=0x7f070047;
        public static final int help_text=0x7f070045;
        public static final int help_title=0x7f070044;
        public static final int leaderboard_platforms_survived=0x7f07002a;
        public static final int life_burger=0x7f070066;
        public static final int life_rate=0x7f070064;
        public static final int life_share=0x7f070065;
        public static final int life_time1=0x7f070068;
        public static final int life_time2=0x7f07004a;
        public static final int market_url=0x7f070030;
        public static final int maxium_level=0x7f07006b;
        public static final int minute=0x7f070069;
        public static final int moreapps=0x7f070062;
        public static final int music=0x7f07005e;
        public static final int mute=0x7f07005d;
        public static final int next=0x7f070071;
        public static final int not_enough_burger=0x7f070067;
        public static final int not_enough_burger_level=0x7f07006c;
        public static final int ok=0x7f070035;
        public static final int previous=0x7f070070;
        public static final int ranking_best=0x7f070041;
        public static final int ranking_medal=0x7f07003f;
        public static final int ranking_new=0x7f070042;
        public static final int ranking_score=0x7f070040;
        public static final int rate_game=0x7f070039;
        public static final int reminder=0x7f070063;
        public static final int resume_game=0x7f070037;
        public static final int second=0x7f07006a;
        public static final int setting_saved=0x7f070074;
        public static final int settings=0x7f070059;
        public static final int share_game=0x7f07003b;
        public static final int share_string=0x7f07006d;
        public static final int share_string_1=0x7f070033;
        public static final int share_title=0x7f070043;
        public static final int shop=0x7f07004b;
        public static final int sound=0x7f07005f;
        public static final int start_game=0x7f070038;
        public static final int sub_title=0x7f070036;
        public static final int tap=0x7f07005c;
        public static final int tilt=0x7f07005b;
        public static final int tutorial_videos=0x7f07006e;
        public static final int upgrade_food=0x7f070052;
        public static final int upgrade_food1=0x7f070053;
        public static final int upgrade_food2=0x7f070054;
        public static final int upgrade_food3=0x7f070055;
        public static final int upgrade_hp=0x7f070056;
        public static final int upgrade_hp3=0x7f070057;
        public static final int upgrade_life=0x7f07004c;
        public static final int upgrade_life1=0x7f07004d;
        public static final int upgrade_life2=0x7f07004e;
        public static final int upgrade_life3=0x7f07004f;
        public static final int upgrade_speed=0x7f070050;
        public static final int upgrade_speed3=0x7f070051;
        public static final int video_name=0x7f070032;
    }
    public static final class style {
        public static final int CustomDialog=0x7f090000;
    }
    public static final class styleable {
        /** Attributes that can be used with a MapAttrs.

         <p>Includes the following attributes:</p>

         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #MapAttrs_cameraBearing imagic.mobile.scared.piggy:cameraBearing}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_cameraTargetLat imagic.mobile.scared.piggy:cameraTargetLat}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_cameraTargetLng imagic.mobile.scared.piggy:cameraTargetLng}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_cameraTilt imagic.mobile.scared.piggy:cameraTilt}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_cameraZoom imagic.mobile.scared.piggy:cameraZoom}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_mapType imagic.mobile.scared.piggy:mapType}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiCompass imagic.mobile.scared.piggy:uiCompass}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiRotateGestures imagic.mobile.scared.piggy:uiRotateGestures}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiScrollGestures imagic.mobile.scared.piggy:uiScrollGestures}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiTiltGestures imagic.mobile.scared.piggy:uiTiltGestures}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiZoomControls imagic.mobile.scared.piggy:uiZoomControls}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_uiZoomGestures imagic.mobile.scared.piggy:uiZoomGestures}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_useViewLifecycle imagic.mobile.scared.piggy:useViewLifecycle}</code></td><td></td></tr>
         <tr><td><code>{@link #MapAttrs_zOrderOnTop imagic.mobile.scared.piggy:zOrderOnTop}</code></td><td></td></tr>
         </table>
         @see #MapAttrs_cameraBearing
         @see #MapAttrs_cameraTargetLat
         @see #MapAttrs_cameraTargetLng
         @see #MapAttrs_cameraTilt
         @see #MapAttrs_cameraZoom
         @see #MapAttrs_mapType
         @see #MapAttrs_uiCompass
         @see #MapAttrs_uiRotateGestures
         @see #MapAttrs_uiScrollGestures
         @see #MapAttrs_uiTiltGestures
         @see #MapAttrs_uiZoomControls
         @see #MapAttrs_uiZoomGestures
         @see #MapAttrs_useViewLifecycle
         @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
                0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
                0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
                0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
                0x7f01000c, 0x7f01000d
        };
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#cameraBearing}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:cameraBearing
         */
        public static final int MapAttrs_cameraBearing = 1;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#cameraTargetLat}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:cameraTargetLat
         */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#cameraTargetLng}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:cameraTargetLng
         */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#cameraTilt}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:cameraTilt
         */
        public static final int MapAttrs_cameraTilt = 4;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#cameraZoom}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:cameraZoom
         */
        public static final int MapAttrs_cameraZoom = 5;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#mapType}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:mapType
         */
        public static final int MapAttrs_mapType = 0;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiCompass}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiCompass
         */
        public static final int MapAttrs_uiCompass = 6;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiRotateGestures}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiRotateGestures
         */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiScrollGestures}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiScrollGestures
         */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiTiltGestures}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiTiltGestures
         */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiZoomControls}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiZoomControls
         */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#uiZoomGestures}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:uiZoomGestures
         */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#useViewLifecycle}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:useViewLifecycle
         */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#zOrderOnTop}
         attribute's value can be found in the {@link #MapAttrs} array.

         @attr name imagic.mobile.scared.piggy:zOrderOnTop
         */
        public static final int MapAttrs_zOrderOnTop = 13;
        /** Attributes that can be used with a com_admob_android_ads_AdView.

         <p>Includes the following attributes:</p>

         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor imagic.mobile.scared.piggy:backgroundColor}</code></td><td></td></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_primaryTextColor imagic.mobile.scared.piggy:primaryTextColor}</code></td><td></td></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_secondaryTextColor imagic.mobile.scared.piggy:secondaryTextColor}</code></td><td></td></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_keywords imagic.mobile.scared.piggy:keywords}</code></td><td></td></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval imagic.mobile.scared.piggy:refreshInterval}</code></td><td></td></tr>
         <tr><td><code>{@link #com_admob_android_ads_AdView_testing imagic.mobile.scared.piggy:testing}</code></td><td></td></tr>
         </table>
         @see #com_admob_android_ads_AdView_backgroundColor
         @see #com_admob_android_ads_AdView_keywords
         @see #com_admob_android_ads_AdView_primaryTextColor
         @see #com_admob_android_ads_AdView_refreshInterval
         @see #com_admob_android_ads_AdView_secondaryTextColor
         @see #com_admob_android_ads_AdView_testing
         */
        public static final int[] com_admob_android_ads_AdView = {
                0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
                0x7f010012, 0x7f010013
        };
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#backgroundColor}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:backgroundColor
         */
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#keywords}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:keywords
         */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#primaryTextColor}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:primaryTextColor
         */
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#refreshInterval}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:refreshInterval
         */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#secondaryTextColor}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:secondaryTextColor
         */
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
        /**
         <p>This symbol is the offset where the {@link imagic.mobile.scared.piggy.R.attr#testing}
         attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.

         @attr name imagic.mobile.scared.piggy:testing
         */
        public static final int com_admob_android_ads_AdView_testing = 5;
    }
}
