/*
 * Collects app-wide constants: path segments that Configuration joins into storage directories,
 * key strings for stored settings and state, paging and picture limits, and activity request
 * codes. Two fields are mutable statics shared by every caller: errorMsg, which ErrorInfo reads as
 * the message for JSON syntax errors, and viewWidth.
 */
package com.dradevel.heigu.http;

public class AppConstant {

    public static final String DEFAULT_EXTERNAL_PATH = "file:///sdcard/";

    public static final String DEFAULT_INTERNAL_PATH = "/data/data/com.cyberia.trace/";

    /**
     * 当前app版本
     */
    public static final int CURRENT_APP_VERSION = 10;

    /**
     * Each path segment ends in '/', so it can follow a root ending in '/' and be followed by a
     * file name, e.g. root + INSTALL_PATH gives root + "app/".
     */
    public static final String HOME_PATH = "zip/";

    public static final String IMAGE_PATH = "image/";

    public static final String INSTALL_PATH = "app/";

    public static final String INSTALL_GAME_PATH = "game/";

    public static final String MAIN_PATH = "heigu/";

    /**
     * Each key's text must stay distinct from the others, since two constants with equal text
     * would address the same stored entry.
     */
    public static final String SP_KEY_LOGIN_INFO = "sp_key_login_info";//登陆信息

    public static final String SP_KEY_CURRENT_VERSION = "sp_key_current_version";

    public static final String SP_KEY_IS_LEAVE = "sp_key_is_leave_app";

    public static final String SP_KEY_LEAVE_TIME = "sp_key_is_leave_time";

    public static final String SP_KEY_IS_TODAY = "sp_key_is_today";
    public static final String SP_KEY_IS_Video = "sp_key_is_video";//视频合集


    /**
     * Starts empty and is read by ErrorInfo when it wraps a JsonSyntaxException; while it stays
     * empty, show() falls back to the throwable's own message. Any assignment is seen by every
     * error wrapped afterwards.
     */
    public static  String errorMsg="";


    public static final String SP_KEY_PUSH_IDS = "sp_key_push_ids";

    public static final String SP_KEY_VALID_VOUCHER = "sp_key_valid_voucher";

    public static final String SP_KEY_PUSH_YY_GAME_ID = "sp_key_push_yy";

    public static final String SP_KEY_GENERAL_INFO = "sp_key_general_info";

    public static final String SP_KEY_IS_CELLULARLOGININFO = "sp_key_is_cellularlogininfo";//是否允许基站登录

    /**
     * This key's text is upper case, unlike the others, so lookups should use the constant rather
     * than a retyped string.
     */
    public static final String SP_KEY_IS_newOrold = "SP_KEY_IS_newOrold";//是否用新界面

    public static final String SP_KEY_IS_NEW_MYPAGE = "sp_key_is_new_mypage";//是否用新界面

    public static final String SP_KEY_IS_NEW_GAMEDETAILPAGE = "sp_key_is_new_gamedetail_page";//是否用新界面

    public static final String SP_KEY_IS_NEW_HOMEPAGE = "sp_key_is_new_homepage";//是否用新界面

    public static final String SP_KEY_PUSH_YY_GAME_NAME = "sp_key_push_yy_game_name";

    public static final String SP_KEY_SPLASH_VALUE = "sp_key_splash_value";

   public static final String SP_KEY_SPLASH_NEW_VALUE = "sp_key_splash_new_value";

    public static final String SP_KEY_SPLASH_ROUTE = "sp_key_splash_route";

    public static final String SP_KEY_MESSAGE_PUSH = "sp_key_message_push";

    public static final String SP_KEY_ZHUTI_TIME = "sp_key_zhuti_time";

    public static final String SP_YINSI_TANCHUANG = "sp_yinsi_tanchuang";


    /**
     * 保存搜索游戏内容
     */
    public static final String SP_KEY_SEARCH_GAME_CONTENTS = "sp_key_search_game_contents";

    public static final String SP_KEY_IS_DANMAKU_VIEW = "sp_key_is_danmaku_view";




    /**
     * 保存开服时间
     */
    public static final String SP_KEY_SEARCH__KAIFU_CONTENTS = "sp_key_search_kaifucontents";

    public static final String  SP_KEY_MEMBER_INFO="sp_key_member_info";

    /**
     * Mutable and shared: it reads 200 until some caller assigns it, and the new value is then
     * seen everywhere.
     */
    public static int viewWidth = 200;

    public static final String SP_KEY_CONFIG_INFO = "sp_key_config_info";

    public static final String SP_KEY_NOTICE_ID = "sp_key_notice_id";

    public static final int COMMENT_PIC_SIZE = 9;
    public static final int PIC_SIZE = 5;


    public static final String SP_KEY_FIRST_OPEN = "sp_key_first_open";

    public static final String SP_KEY_FIRST_OPEN_DAY = "sp_key_first_open_day";
    public static final String SP_KEY_FIRST_OPEN_GAME_DETAIL = "sp_key_first_open_game_detail";

    public static final int PAGE_SIZE = 10;
    public static final int MAX_PAGE_SIZE = 20;

    public static final String SP_KEY_IS_MAIYOU_CHANNEL = "sp_key_channel";
    public static final String SP_KEY_IS_CODE = "sp_key_is_code";
    public static final String SP_KEY_IS_GET_ANDROID_STORE_CODE = "sp_key_is_get_android_store_code";
    public static final String SP_KEY_IS_GET_ACTIVITY = "sp_key_is_get_activity";
    public static final String SP_KEY_IS_GET_ACTIVITY_FIRST_OPEN = "sp_key_is_get_activity_first_open";
    public static final String SP_KEY_IS_GET_PTJS = "sp_key_is_get_ptjs";
    public static final String SP_KEY_IS_GET_MISSION_FIRST_OPEN = "sp_key_is_get_mission_first_open";

    /**
     * The two request codes differ so a result handler can tell the camera result from the preview
     * result.
     */
    public static final int REQUEST_CAMERA_CODE = 1311;
    public static final int REQUEST_PREVIEW_CODE = 1312;

    public static final String SALT_KEY = "YOUR_SALT_KEY";//盐

}
