package com.pelletro.trafficassistan;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int Theme_TrafficAssistan = 2131886563;

        private style() {
        }
    }

    public static final class anim {
        public static final int donghua01 = 2130772011;

        private anim() {
        }
    }

    public static final class array {
        public static final int ka_set = 2130903040;
        public static final int mode = 2130903041;
        public static final int rule = 2130903042;
        public static final int unit_set = 2130903043;
        public static final int unit_time = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int countDown_betaAngle = 2130968820;
        public static final int countDown_centerTextColor = 2130968821;
        public static final int countDown_centerTextSize = 2130968822;
        public static final int countDown_circleWidth = 2130968823;
        public static final int countDown_firstColor = 2130968824;
        public static final int countDown_isShowGradient = 2130968825;
        public static final int countDown_secondColor = 2130968826;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int colorAccent = 2131099730;
        public static final int colorPrimary = 2131099732;
        public static final int colorPrimaryDark = 2131099733;
        public static final int purple_200 = 2131099902;
        public static final int purple_500 = 2131099903;
        public static final int purple_700 = 2131099904;
        public static final int ss = 2131099915;
        public static final int teal_200 = 2131099923;
        public static final int teal_700 = 2131099924;
        public static final int traffic01 = 2131099933;
        public static final int traffic02 = 2131099934;
        public static final int traffic03 = 2131099935;
        public static final int white = 2131099949;

        private color() {
        }
    }

    public static final class drawable {
        public static final int bac_jianbian01 = 2131230832;
        public static final int bac_jianbian02 = 2131230833;
        public static final int bac_jianbian03 = 2131230834;
        public static final int bac_jianbian04 = 2131230835;
        public static final int bac_jianbian05 = 2131230836;
        public static final int bac_jianbian_bianhua01 = 2131230837;
        public static final int bianhua01 = 2131230842;
        public static final int bianhua02 = 2131230843;
        public static final int bianhua03 = 2131230844;
        public static final int bianhua04 = 2131230845;
        public static final int border01 = 2131230847;
        public static final int border01_ld = 2131230848;
        public static final int border01_rd = 2131230849;
        public static final int border02 = 2131230850;
        public static final int border03 = 2131230851;
        public static final int border04 = 2131230852;
        public static final int close = 2131230886;
        public static final int conversion = 2131230888;
        public static final int dash_line01 = 2131230889;
        public static final int dash_line02 = 2131230890;
        public static final int e_tool = 2131230898;
        public static final int e_traffic = 2131230899;
        public static final int edit = 2131230900;
        public static final int fullscreen = 2131230903;
        public static final int ic_launcher_background = 2131230912;
        public static final int ic_launcher_foreground = 2131230913;
        public static final int more = 2131230938;
        public static final int right = 2131230965;
        public static final int selector_check_box = 2131230966;
        public static final int selector_check_false = 2131230967;
        public static final int selector_check_true = 2131230968;
        public static final int set = 2131230969;
        public static final int set_feedback = 2131230970;
        public static final int set_go = 2131230971;
        public static final int set_proli = 2131230972;
        public static final int set_server = 2131230973;
        public static final int set_set = 2131230974;
        public static final int set_update = 2131230975;
        public static final int share = 2131230977;
        public static final int start = 2131230987;
        public static final int tool_focus = 2131230990;
        public static final int tool_fortune = 2131230991;
        public static final int tool_random = 2131230992;
        public static final int tool_traffic = 2131230993;

        private drawable() {
        }
    }

    public static final class id {
        public static final int Set_img1 = 2131296270;
        public static final int Set_img2 = 2131296271;
        public static final int Set_t1 = 2131296272;
        public static final int absoered_close01 = 2131296279;
        public static final int absoered_counttime = 2131296280;
        public static final int absoered_rela = 2131296281;
        public static final int absoered_rela01 = 2131296282;
        public static final int absoered_sure = 2131296283;
        public static final int absoered_time = 2131296284;
        public static final int absored_fullscreen = 2131296285;
        public static final int bb_conversion_custom = 2131296357;
        public static final int bb_conversion_titlebar = 2131296358;
        public static final int chu_recyle01_lin1 = 2131296412;
        public static final int conversion_e1 = 2131296441;
        public static final int conversion_t1 = 2131296442;
        public static final int drawer_view = 2131296479;
        public static final int flexblie_common_expri = 2131296506;
        public static final int flexblie_common_exprie = 2131296507;
        public static final int flexblie_common_lines = 2131296508;
        public static final int flexblie_common_title = 2131296509;
        public static final int flexblie_days = 2131296510;
        public static final int flexblie_nums = 2131296511;
        public static final int flexblie_sure = 2131296512;
        public static final int flexblie_unit = 2131296513;
        public static final int flexblie_unit02 = 2131296514;
        public static final int flexible_recyle01 = 2131296515;
        public static final int flexible_titlebar = 2131296516;
        public static final int id_content = 2131296546;
        public static final int id_main_framelayout = 2131296557;
        public static final int id_menu_manage = 2131296560;
        public static final int id_menu_set = 2131296561;
        public static final int id_menu_tool = 2131296562;
        public static final int id_title_bar = 2131296577;
        public static final int img_msg = 2131296591;
        public static final int img_titlebaritlebar = 2131296593;
        public static final int msg = 2131296662;
        public static final int msg_copy = 2131296663;
        public static final int navigation = 2131296688;
        public static final int o_custom = 2131296702;
        public static final int oval_titlebar = 2131296710;
        public static final int random_copy = 2131296738;
        public static final int random_lin01 = 2131296739;
        public static final int random_make = 2131296740;
        public static final int random_max = 2131296741;
        public static final int random_min = 2131296742;
        public static final int random_nums = 2131296743;
        public static final int random_rela01 = 2131296744;
        public static final int random_result = 2131296745;
        public static final int random_rule = 2131296746;
        public static final int random_sort = 2131296747;
        public static final int recyle_list_img1 = 2131296759;
        public static final int recyle_list_radio = 2131296760;
        public static final int recyle_list_t1 = 2131296761;
        public static final int rule_nrepat = 2131296774;
        public static final int rule_sure = 2131296775;
        public static final int set_b1 = 2131296801;
        public static final int set_image = 2131296802;
        public static final int set_items = 2131296803;
        public static final int set_login = 2131296804;
        public static final int set_turntable_sp1 = 2131296805;
        public static final int set_turntable_sw1 = 2131296806;
        public static final int set_turntable_titlebar = 2131296807;
        public static final int splash_container = 2131296826;
        public static final int start_dialog01_check01 = 2131296840;
        public static final int textView10 = 2131296873;
        public static final int toolbox_function = 2131296902;
        public static final int toolbox_lin01 = 2131296903;
        public static final int toolbox_tips = 2131296904;
        public static final int toolbox_titlebar = 2131296905;
        public static final int traffic_applist_list = 2131296909;
        public static final int traffic_applist_titlebar = 2131296910;
        public static final int traffic_common_pac_allapp = 2131296911;
        public static final int traffic_common_pac_go = 2131296912;
        public static final int traffic_common_pac_input01 = 2131296913;
        public static final int traffic_common_pac_input02 = 2131296914;
        public static final int traffic_common_pac_input03 = 2131296915;
        public static final int traffic_common_pac_sw1 = 2131296916;
        public static final int traffic_common_pac_titlebar = 2131296917;
        public static final int traffic_common_pac_unit_set01 = 2131296918;
        public static final int traffic_common_pac_unit_set02 = 2131296919;
        public static final int traffic_conversion_custom = 2131296920;
        public static final int traffic_conversion_titlebar = 2131296921;
        public static final int traffic_manage_calibration_direction = 2131296922;
        public static final int traffic_manage_calibration_set = 2131296923;
        public static final int traffic_manage_calibration_short = 2131296924;
        public static final int traffic_manage_choose_ka = 2131296925;
        public static final int traffic_manage_direction_remain = 2131296926;
        public static final int traffic_manage_drawer_layout = 2131296927;
        public static final int traffic_manage_floatball = 2131296928;
        public static final int traffic_manage_his_appinfo = 2131296929;
        public static final int traffic_manage_his_year = 2131296930;
        public static final int traffic_manage_histogram = 2131296931;
        public static final int traffic_manage_mode = 2131296932;
        public static final int traffic_manage_month = 2131296933;
        public static final int traffic_manage_permission = 2131296934;
        public static final int traffic_manage_remain = 2131296935;
        public static final int traffic_manage_set = 2131296936;
        public static final int traffic_manage_short_remain = 2131296937;
        public static final int traffic_manage_sw1 = 2131296938;
        public static final int traffic_manage_titlebar = 2131296939;
        public static final int traffic_manage_today = 2131296940;
        public static final int traffic_manage_used = 2131296941;
        public static final int traffic_manage_warning = 2131296942;
        public static final int traffic_ok = 2131296943;
        public static final int tv_cancel = 2131296970;
        public static final int tv_sure = 2131296980;
        public static final int tv_title = 2131296982;
        public static final int webView = 2131297003;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_bb_conversion = 2131492930;
        public static final int activity_img = 2131492931;
        public static final int activity_main = 2131492932;
        public static final int activity_set_main = 2131492933;
        public static final int activity_traffic_conversion = 2131492934;
        public static final int activity_webview = 2131492935;
        public static final int ad_reward_tt = 2131492937;
        public static final int ad_splash_tt = 2131492938;
        public static final int coversion = 2131492953;
        public static final int dialog_xy_agreement = 2131492973;
        public static final int flexblie_common = 2131492974;
        public static final int fragment_set = 2131492975;
        public static final int fragment_toolbox = 2131492976;
        public static final int fragment_traffic_manage = 2131492977;
        public static final int recyle_list01 = 2131493032;
        public static final int set_dialog01 = 2131493036;
        public static final int tool_absored = 2131493057;
        public static final int toolbox_rule = 2131493058;
        public static final int traffic_app_list = 2131493059;
        public static final int traffic_common_package = 2131493060;
        public static final int traffic_flexible = 2131493061;
        public static final int traffic_flexible_billing = 2131493062;
        public static final int ye_money = 2131493081;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;
        public static final int traffic = 2131623940;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820571;
        public static final int bbh = 2131820573;
        public static final int hello_blank_fragment = 2131820593;
        public static final int qsn = 2131820663;

        private string() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
        public static final int file_paths = 2132017154;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int CountDownProgressBar_countDown_betaAngle = 0;
        public static final int CountDownProgressBar_countDown_centerTextColor = 1;
        public static final int CountDownProgressBar_countDown_centerTextSize = 2;
        public static final int CountDownProgressBar_countDown_circleWidth = 3;
        public static final int CountDownProgressBar_countDown_firstColor = 4;
        public static final int CountDownProgressBar_countDown_isShowGradient = 5;
        public static final int CountDownProgressBar_countDown_secondColor = 6;
        public static final int[] CountDownProgressBar = {R.attr.countDown_betaAngle, R.attr.countDown_centerTextColor, R.attr.countDown_centerTextSize, R.attr.countDown_circleWidth, R.attr.countDown_firstColor, R.attr.countDown_isShowGradient, R.attr.countDown_secondColor};

        private styleable() {
        }
    }
}
