package com.quarinia.haidaowang;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int anim_bottom_into = 2130771980;
        public static int anim_left_in = 2130771981;
        public static int anim_left_out = 2130771982;
        public static int anim_right_in = 2130771983;
        public static int anim_right_out = 2130771984;
        public static int anim_top_out = 2130771985;
        public static int dialog_animation = 2130772021;

        private anim() {
        }
    }

    public static final class attr {
        public static int mvAnimDuration = 2130903908;
        public static int mvInterval = 2130903909;
        public static int mvTextColor = 2130903910;
        public static int mvTextSize = 2130903911;

        private attr() {
        }
    }

    public static final class color {
        public static int bg_menu = 2131034145;
        public static int bg_noticebar = 2131034146;
        public static int bgcolor = 2131034147;
        public static int black = 2131034148;
        public static int bordercolor = 2131034149;
        public static int btn_color = 2131034156;
        public static int btn_color_cancel = 2131034157;
        public static int btn_color_hint = 2131034158;
        public static int colorAccent = 2131034167;
        public static int colorPrimary = 2131034168;
        public static int colorPrimaryDark = 2131034169;
        public static int divider_color = 2131034215;
        public static int ic_launcher_background = 2131034224;
        public static int tab_indicator_color = 2131034896;
        public static int tab_text = 2131034897;
        public static int textcodecolor = 2131034898;
        public static int textcolor = 2131034899;
        public static int textdesccolor = 2131034900;
        public static int textitemcolor = 2131034901;
        public static int textlogocolor = 2131034902;
        public static int titlecolor = 2131034903;
        public static int view_edit_color = 2131034906;
        public static int white = 2131034907;

        private color() {
        }
    }

    public static final class dimen {
        public static int font_10 = 2131099798;
        public static int font_12 = 2131099799;
        public static int font_14 = 2131099800;
        public static int font_16 = 2131099801;
        public static int font_18 = 2131099802;
        public static int font_20 = 2131099803;
        public static int font_22 = 2131099804;
        public static int font_24 = 2131099805;
        public static int font_26 = 2131099806;
        public static int font_28 = 2131099807;
        public static int font_34 = 2131099808;
        public static int font_36 = 2131099809;
        public static int font_4 = 2131099810;
        public static int font_6 = 2131099811;
        public static int font_8 = 2131099812;
        public static int lay_1 = 2131099826;
        public static int lay_10 = 2131099827;
        public static int lay_100 = 2131099828;
        public static int lay_12 = 2131099829;
        public static int lay_120 = 2131099830;
        public static int lay_14 = 2131099831;
        public static int lay_140 = 2131099832;
        public static int lay_16 = 2131099833;
        public static int lay_160 = 2131099834;
        public static int lay_18 = 2131099835;
        public static int lay_2 = 2131099836;
        public static int lay_20 = 2131099837;
        public static int lay_200 = 2131099838;
        public static int lay_22 = 2131099839;
        public static int lay_24 = 2131099840;
        public static int lay_28 = 2131099841;
        public static int lay_280 = 2131099842;
        public static int lay_32 = 2131099843;
        public static int lay_34 = 2131099844;
        public static int lay_36 = 2131099845;
        public static int lay_4 = 2131099846;
        public static int lay_40 = 2131099847;
        public static int lay_42 = 2131099848;
        public static int lay_44 = 2131099849;
        public static int lay_46 = 2131099850;
        public static int lay_48 = 2131099851;
        public static int lay_500 = 2131099852;
        public static int lay_52 = 2131099853;
        public static int lay_56 = 2131099854;
        public static int lay_6 = 2131099855;
        public static int lay_60 = 2131099856;
        public static int lay_600 = 2131099857;
        public static int lay_64 = 2131099858;
        public static int lay_68 = 2131099859;
        public static int lay_70 = 2131099860;
        public static int lay_72 = 2131099861;
        public static int lay_76 = 2131099862;
        public static int lay_8 = 2131099863;
        public static int lay_80 = 2131099864;
        public static int lay_84 = 2131099865;
        public static int lay_88 = 2131099866;
        public static int lay_92 = 2131099867;
        public static int lay_96 = 2131099868;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_checkbox = 2131165309;
        public static int bg_layout = 2131165310;
        public static int bg_login_submit_cancel = 2131165311;
        public static int ic_launcher_background = 2131165424;
        public static int ic_launcher_foreground = 2131165425;
        public static int linear_gradient_bg1 = 2131165441;
        public static int linear_gradient_bg11 = 2131165442;
        public static int linear_gradient_bg2 = 2131165443;
        public static int linear_gradient_bg22 = 2131165444;
        public static int linear_gradient_bg5 = 2131165445;
        public static int linear_gradient_bg55 = 2131165446;
        public static int linear_gradient_bg6 = 2131165447;
        public static int linear_gradient_bg66 = 2131165448;
        public static int linear_gradient_bg7 = 2131165449;
        public static int linear_gradient_bg77 = 2131165450;
        public static int linear_gradient_bg8 = 2131165451;
        public static int linear_gradient_bg88 = 2131165452;
        public static int linear_gradient_btn_bg = 2131165453;
        public static int linear_gradient_btn_bg01 = 2131165454;
        public static int linear_gradient_btn_borger_bg = 2131165455;
        public static int linear_gradient_btn_borger_bg01 = 2131165456;
        public static int load = 2131165457;
        public static int noticebar_bg = 2131165518;
        public static int progressbar_drawable = 2131165539;
        public static int pwd_checkbox = 2131165540;
        public static int sel_checkbox = 2131165541;
        public static int selector_checkbox = 2131165542;
        public static int shape_checkbox_bg = 2131165543;
        public static int shape_dialog_bg = 2131165544;
        public static int shape_dialog_pg_bg = 2131165545;
        public static int shape_test = 2131165546;
        public static int shape_text_updata = 2131165547;
        public static int shape_view_bg = 2131165548;
        public static int shape_view_edit_bg = 2131165549;
        public static int shape_view_edit_border_bg = 2131165550;
        public static int shape_view_edit_selected_bg = 2131165551;
        public static int tab_icon_home = 2131165568;
        public static int tab_icon_my = 2131165569;
        public static int tab_icon_news = 2131165570;
        public static int tab_indicator_layer = 2131165571;

        private drawable() {
        }
    }

    public static final class id {
        public static int about = 2131230734;
        public static int about_title = 2131230735;
        public static int account_email = 2131230770;
        public static int account_email_title = 2131230771;
        public static int account_tel = 2131230772;
        public static int account_tel_title = 2131230773;
        public static int app_title = 2131230811;
        public static int appservice = 2131230812;
        public static int avi = 2131230820;
        public static int back = 2131230821;
        public static int bgimg = 2131230831;
        public static int block_pb = 2131230832;
        public static int border = 2131230835;
        public static int bottomsheetcontainer = 2131230838;
        public static int btn_add = 2131230843;
        public static int btn_back = 2131230844;
        public static int btn_cancel = 2131230845;
        public static int btn_del = 2131230850;
        public static int btn_dingtalk = 2131230851;
        public static int btn_done = 2131230852;
        public static int btn_edit = 2131230853;
        public static int btn_login = 2131230854;
        public static int btn_photo = 2131230855;
        public static int btn_post = 2131230856;
        public static int btn_post_pic = 2131230857;
        public static int btn_pwd = 2131230858;
        public static int btn_update = 2131230863;
        public static int btn_version = 2131230864;
        public static int btn_version_title = 2131230865;
        public static int cache_size = 2131230868;
        public static int cache_title = 2131230869;
        public static int cancel = 2131230871;
        public static int captcha = 2131230874;
        public static int captcha_title = 2131230875;
        public static int change_pwd = 2131230889;
        public static int change_pwd_title = 2131230890;
        public static int check_provision = 2131230895;
        public static int contact = 2131230911;
        public static int contact_subtitle = 2131230912;
        public static int contact_title = 2131230913;
        public static int content = 2131230915;
        public static int content_provision = 2131230918;
        public static int content_title = 2131230919;
        public static int create_time = 2131230929;
        public static int create_time_title = 2131230930;
        public static int dianzihuadan = 2131230985;
        public static int done = 2131230993;
        public static int experience_title = 2131231021;
        public static int fag_nav = 2131231023;
        public static int fb_title = 2131231025;
        public static int feedback = 2131231026;
        public static int feedback_title = 2131231027;
        public static int feedfack_content_title = 2131231028;
        public static int feedfack_title = 2131231029;
        public static int female = 2131231030;
        public static int file_experience_title = 2131231031;
        public static int file_fontsize_set = 2131231032;
        public static int flow06 = 2131231046;
        public static int fontsize_set = 2131231048;
        public static int fontsizetype = 2131231049;
        public static int forgot_pwd = 2131231052;
        public static int gender = 2131231057;
        public static int gender_title = 2131231058;
        public static int gender_type = 2131231059;
        public static int gender_type_title = 2131231060;
        public static int gis = 2131231064;
        public static int guideline = 2131231073;
        public static int guideline_bottom = 2131231074;
        public static int head_pic = 2131231075;
        public static int home = 2131231079;
        public static int home_news = 2131231081;
        public static int home_recyclerview = 2131231082;
        public static int icon = 2131231088;
        public static int icon_iv = 2131231090;
        public static int imageView = 2131231096;
        public static int img_del = 2131231101;
        public static int img_recyclerview = 2131231102;
        public static int img_test = 2131231103;
        public static int item_name = 2131231114;
        public static int item_type = 2131231116;
        public static int iv_img = 2131231118;
        public static int lay_code = 2131231124;
        public static int lay_empty = 2131231125;
        public static int lay_feedback_list = 2131231126;
        public static int lay_pwd = 2131231127;
        public static int lay_size_large = 2131231128;
        public static int lay_size_medium = 2131231129;
        public static int lay_size_standard = 2131231130;
        public static int lay_tms = 2131231131;
        public static int lay_wuliu = 2131231132;
        public static int ll_update = 2131231150;
        public static int location = 2131231153;
        public static int login_by_code = 2131231154;
        public static int login_by_pwd = 2131231155;
        public static int login_subtitle = 2131231156;
        public static int login_thirdparty = 2131231157;
        public static int login_title = 2131231158;
        public static int logo = 2131231159;
        public static int logout = 2131231160;
        public static int main = 2131231163;
        public static int main_container = 2131231164;
        public static int male = 2131231165;
        public static int nav_item_home = 2131231232;
        public static int nav_item_my = 2131231233;
        public static int nav_item_news = 2131231234;
        public static int news_title = 2131231247;
        public static int nick_name = 2131231248;
        public static int nick_name_title = 2131231249;
        public static int notice = 2131231255;
        public static int noticebar_close = 2131231256;
        public static int password = 2131231288;
        public static int pb_loading = 2131231292;
        public static int personalinformation = 2131231298;
        public static int personalinformation_title = 2131231299;
        public static int phone = 2131231300;
        public static int photo_title = 2131231301;
        public static int photoview = 2131231302;
        public static int privacy = 2131231311;
        public static int privacy_title = 2131231312;
        public static int privacylist = 2131231313;
        public static int privacylist_title = 2131231314;
        public static int pwd = 2131231319;
        public static int pwd_title = 2131231320;
        public static int recyclerview = 2131231329;
        public static int resetpwd = 2131231332;
        public static int resetpwd_title = 2131231333;
        public static int send_captcha = 2131231371;
        public static int service_name = 2131231372;
        public static int show_privacy = 2131231380;
        public static int showpwd = 2131231381;
        public static int showresetpwd = 2131231382;
        public static int size_large = 2131231394;
        public static int size_medium = 2131231395;
        public static int size_standard = 2131231396;
        public static int subtitle = 2131231430;
        public static int subtitle01 = 2131231431;
        public static int subtitle02 = 2131231432;
        public static int sys_set = 2131231438;
        public static int sys_set_title = 2131231439;
        public static int tab_icon = 2131231448;
        public static int tab_title = 2131231449;
        public static int tabbar = 2131231450;
        public static int tel = 2131231464;
        public static int tel_title = 2131231465;
        public static int text_change_pwd = 2131231476;
        public static int text_empty = 2131231477;
        public static int text_personalinformation = 2131231481;
        public static int text_privacy = 2131231482;
        public static int text_privacy_title = 2131231483;
        public static int text_privacylist = 2131231484;
        public static int text_user_info = 2131231485;
        public static int time = 2131231493;
        public static int title = 2131231494;
        public static int title_tv = 2131231498;
        public static int try_auth = 2131231511;
        public static int tv_update_info = 2131231527;
        public static int tv_update_info_title = 2131231528;
        public static int type_code = 2131231529;
        public static int type_code_title = 2131231530;
        public static int type_pwd = 2131231531;
        public static int type_pwd_title = 2131231532;
        public static int updatabar = 2131231539;
        public static int update_content = 2131231540;
        public static int update_info = 2131231541;
        public static int update_title = 2131231542;
        public static int user_info = 2131231544;
        public static int user_info_title = 2131231545;
        public static int username = 2131231546;
        public static int version_code = 2131231547;
        public static int version_introduction = 2131231548;
        public static int version_introduction_title = 2131231549;
        public static int webview = 2131231564;
        public static int wuchuanchengyun = 2131231572;
        public static int xiang = 2131231575;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_change_pwd = 2131427357;
        public static int activity_ddauth = 2131427358;
        public static int activity_edit_user_info = 2131427359;
        public static int activity_feedback = 2131427360;
        public static int activity_feedback_desc = 2131427361;
        public static int activity_feedback_list = 2131427362;
        public static int activity_fontsize_set = 2131427363;
        public static int activity_forget_pwd = 2131427364;
        public static int activity_home = 2131427365;
        public static int activity_home_new = 2131427366;
        public static int activity_login = 2131427367;
        public static int activity_login_test = 2131427368;
        public static int activity_main = 2131427369;
        public static int activity_my_news = 2131427370;
        public static int activity_my_news_desc = 2131427371;
        public static int activity_photo_preview = 2131427372;
        public static int activity_reset_pwd = 2131427373;
        public static int activity_set_pwd = 2131427374;
        public static int activity_start_up = 2131427375;
        public static int activity_system_set = 2131427376;
        public static int activity_update = 2131427378;
        public static int activity_user_info = 2131427379;
        public static int activity_version_introduction = 2131427380;
        public static int activity_webview = 2131427381;
        public static int fragment_home_tab = 2131427432;
        public static int fragment_my_tab = 2131427433;
        public static int fragment_news_tab = 2131427434;
        public static int item_feedback = 2131427448;
        public static int item_feedback_type = 2131427449;
        public static int item_fontsize = 2131427450;
        public static int item_image = 2131427451;
        public static int item_mini = 2131427452;
        public static int item_msg = 2131427453;
        public static int layout_custom_dialog = 2131427454;
        public static int layout_custom_login_dialog = 2131427455;
        public static int layout_flow_view = 2131427456;
        public static int layout_navigation = 2131427457;
        public static int layout_tabbar = 2131427458;
        public static int progress_dialog_view = 2131427528;
        public static int progress_mini_dialog_view = 2131427529;
        public static int tab_item = 2131427535;
        public static int view_toast = 2131427537;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int amap = 2131623936;
        public static int arrow = 2131623937;
        public static int bg = 2131623938;
        public static int bg_init = 2131623939;
        public static int bg_login = 2131623940;
        public static int bg_pingtai = 2131623941;
        public static int bg_update = 2131623942;
        public static int brush = 2131623943;
        public static int chat = 2131623944;
        public static int checkbox_checked = 2131623945;
        public static int checkbox_normal = 2131623946;
        public static int description = 2131623956;
        public static int dianzihuadan = 2131623957;
        public static int dingding = 2131623958;
        public static int edit = 2131623959;
        public static int gis = 2131623960;
        public static int haidaowang = 2131623961;
        public static int home = 2131623962;
        public static int home_activity = 2131623963;
        public static int ic_checkbox_left = 2131623964;
        public static int ic_close = 2131623965;
        public static int ic_launcher = 2131623966;
        public static int ic_launcher_foreground = 2131623967;
        public static int ic_launcher_round = 2131623968;
        public static int ic_login_pwd_hiden = 2131623969;
        public static int ic_login_pwd_show = 2131623970;
        public static int icon_about = 2131623971;
        public static int icon_back = 2131623972;
        public static int icon_bg_photo = 2131623973;
        public static int icon_bill = 2131623974;
        public static int icon_chuanbo = 2131623975;
        public static int icon_delete = 2131623976;
        public static int icon_empty = 2131623977;
        public static int icon_experience = 2131623978;
        public static int icon_experience_white = 2131623979;
        public static int icon_feedback = 2131623980;
        public static int icon_gis = 2131623981;
        public static int icon_head_photo = 2131623982;
        public static int icon_logo = 2131623983;
        public static int icon_noticebar = 2131623984;
        public static int icon_noticebar_close = 2131623985;
        public static int icon_other = 2131623986;
        public static int icon_other_white = 2131623987;
        public static int icon_page = 2131623988;
        public static int icon_page_white = 2131623989;
        public static int icon_permission = 2131623990;
        public static int icon_photo = 2131623991;
        public static int icon_setting = 2131623992;
        public static int icon_suggestion = 2131623993;
        public static int icon_suggestion_white = 2131623994;
        public static int icon_ui = 2131623995;
        public static int icon_ui_white = 2131623996;
        public static int icon_upload = 2131623997;
        public static int icon_upload_white = 2131623998;
        public static int icon_user = 2131623999;
        public static int icon_version_update = 2131624000;
        public static int icon_wuliu = 2131624001;
        public static int icon_xiang = 2131624002;
        public static int information = 2131624007;
        public static int login_logo = 2131624008;
        public static int logo = 2131624009;
        public static int logo_init = 2131624010;
        public static int mine = 2131624011;
        public static int mine_activity = 2131624012;
        public static int news = 2131624013;
        public static int news_activity = 2131624014;
        public static int records = 2131624015;
        public static int security = 2131624016;
        public static int service = 2131624017;
        public static int setting = 2131624018;
        public static int shape_checkbox_checked_bg = 2131624019;
        public static int shape_checkbox_normal_bg = 2131624020;
        public static int share = 2131624021;
        public static int shipbg = 2131624022;
        public static int toast_background = 2131624023;
        public static int wuchuanchengyun = 2131624024;

        private mipmap() {
        }
    }

    public static final class string {
        public static int actionbar_title_setting = 2131755035;
        public static int app_name = 2131755037;
        public static int cancel = 2131755062;
        public static int location_get_failed_hint = 2131755346;
        public static int near_body_gps_error_hint = 2131755447;
        public static int need_lbs_permission_hint = 2131755448;
        public static int no_permission_hint = 2131755449;
        public static int ok = 2131755450;
        public static int permissions_camera_error = 2131755456;
        public static int rationale_camera = 2131755466;
        public static int text_about_feedback = 2131755475;
        public static int text_about_tel = 2131755476;
        public static int text_about_version = 2131755477;
        public static int text_about_versioninfo = 2131755478;
        public static int text_account_captcha = 2131755479;
        public static int text_account_confirm_pwd = 2131755480;
        public static int text_account_new_pwd = 2131755481;
        public static int text_account_pwd_hint = 2131755482;
        public static int text_account_reconfirm_pwd = 2131755483;
        public static int text_account_send_captcha = 2131755484;
        public static int text_account_set_pwd = 2131755485;
        public static int text_account_set_pwd_title = 2131755486;
        public static int text_account_tel = 2131755487;
        public static int text_account_tel_hint = 2131755488;
        public static int text_change = 2131755489;
        public static int text_create_time = 2131755490;
        public static int text_delete = 2131755491;
        public static int text_done = 2131755492;
        public static int text_feedback_add = 2131755493;
        public static int text_feedback_contact_content_hint = 2131755494;
        public static int text_feedback_contact_info_hint = 2131755495;
        public static int text_feedback_contactinfo = 2131755496;
        public static int text_feedback_content = 2131755497;
        public static int text_feedback_content_hint = 2131755498;
        public static int text_feedback_empty = 2131755499;
        public static int text_feedback_type = 2131755500;
        public static int text_forgot_pwd = 2131755501;
        public static int text_login = 2131755502;
        public static int text_login_by_captcha = 2131755503;
        public static int text_login_by_pwd = 2131755504;
        public static int text_login_subtitle = 2131755505;
        public static int text_login_thirdtype = 2131755506;
        public static int text_login_title = 2131755507;
        public static int text_next = 2131755508;
        public static int text_submit = 2131755509;
        public static int text_tab_home = 2131755510;
        public static int text_tab_my = 2131755511;
        public static int text_tab_news = 2131755512;
        public static int text_upload_image = 2131755513;
        public static int text_user_email = 2131755514;
        public static int text_user_email_hint = 2131755515;
        public static int text_user_gender = 2131755516;
        public static int text_user_gender_female = 2131755517;
        public static int text_user_gender_male = 2131755518;
        public static int text_user_nickname = 2131755519;
        public static int text_user_nickname_hint = 2131755520;

        private string() {
        }
    }

    public static final class style {
        public static int ActivityAnimation = 2131820549;
        public static int AppMaterialTheme = 2131820562;
        public static int Base_App_Theme = 2131820568;
        public static int Base_Theme_Uniapp003 = 2131820673;
        public static int BottomSheetDialog = 2131820841;
        public static int DialogHelper = 2131820850;
        public static int TabLayoutTextStyle = 2131820977;
        public static int ThemePhotoPreview = 2131821322;
        public static int Theme_Dialog_NoTitle_Translucent = 2131821131;
        public static int Theme_Uniapp = 2131821206;
        public static int bottomSheetStyleWrapper = 2131821702;
        public static int edittextstrle = 2131821706;

        private style() {
        }
    }

    public static final class styleable {
        public static int MarqueeViewStyle_mvAnimDuration;
        public static int MarqueeViewStyle_mvInterval = 1;
        public static int MarqueeViewStyle_mvTextColor = 2;
        public static int MarqueeViewStyle_mvTextSize = 3;
        public static int[] MarqueeViewStyle = new int[]{2130903908, 2130903909, 2130903910, 2130903911};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int network_security_config = 2131951619;
        public static int provider_paths = 2131951620;

        private xml() {
        }
    }
}
