/*
 * Carries a set of configuration values as a plain, changeable bean with no logic of its own.
 * Every accessor only reads or writes its own field, so any checking or interpretation of the
 * values is left to callers. Three nested static beans describe sub-records. Two of them are held
 * as lists inside the outer object, and the third maps numeric JSON keys to fields through Gson
 * annotations. No method depends on another method or on the order of calls, and an object fresh
 * from its implicit constructor has every field at its Java default.
 */
package com.cyberia.game.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the shape of the class. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class ConfigInfo  implements Serializable {

    private int android_store_code;
    private int ios_down_style;
    private String qqkey;
    private String cloudappIndexUrl;
    private String cloudappCheckAvailableUrl;
    private String ocpc_game_id;
    private int ios_down_style_vip;
    /**
     * Flag-like values are split between String fields (this one, is_open_gm, is_open_h5,
     * is_new_ui, is_open_discount) and int fields (is_vip_passage, is_new_material,
     * is_open_intro). String ones must be compared with equals, and an absent key gives null
     * rather than a value that can be tested like 0.
     */
    private String is_close_trade;
    private String is_open_gm;
    private String is_open_h5;
    private String is_new_ui;
    private int is_vip_passage;
    private String priority_game_type;
    private String udidUrl;
    private String udidAlert;
    private String udidAlertBuy;
    private int is_new_material;
    private String is_open_discount;
    private String vipinfo;

    /**
     * Java serialization of this object walks into the list and throws NotSerializableException at
     * the first element that is not Serializable. That is why the listed nested beans implement
     * the interface.
     */
    private List<NavListBean> navList;
    private String vip_app_url;
    private String app_my_tips;
    private String authTopTips;
    private String authBottomTips;
    private String adultTips;

    /**
     * The list of titles and the single title are separate fields with separate setters. Nothing
     * here keeps them consistent with each other, so the single value is not derived from the
     * array.
     */
    private String[] app_home_search_default_title_list;
    private String app_home_search_default_title;
    private String monthcard;
    private String intro_video_url;
    private int is_open_intro;

    private int android_store_code_9917;

    private int novice_fuli_v2101_show;
    private int novice_fuli_v2101_expire_time;

    /**
     * The start and end values are kept as raw strings. Nothing here parses or orders them, so any
     * date handling belongs to the code that reads them.
     */
    private String index_menu_item1_start_date;
    private String index_menu_item1_end_date;
    private List<IndexMenuItemsBean> index_menu_items;
    private String trade_goods_cover;
    private int is_shangxian;
    private String activity_thumb;
    /**
     * Boolean getters put the is prefix in front of the field name, which gives isIs_activity for
     * this field. Tools that derive property names from accessors see that doubled name. Gson
     * reads the field itself, so its key stays is_activity.
     */
    private boolean is_activity;
    /**
     * Unlike most fields this one is camelCase, so under default Gson naming its JSON key is
     * agreeChecked. It is also the only value here with a setter that callers may use after
     * loading.
     */
    private boolean agreeChecked;
    public boolean isAgreeChecked() {
        return agreeChecked;
    }

    public void setAgreeChecked(boolean agreeChecked) {
        this.agreeChecked = agreeChecked;
    }

    public boolean isIs_activity() {
        return is_activity;
    }

    public void setIs_activity(boolean is_activity) {
        this.is_activity = is_activity;
    }

    public int getIs_shangxian() {
        return is_shangxian;
    }

    public void setIs_shangxian(int is_shangxian) {
        this.is_shangxian = is_shangxian;
    }

    public String getTrade_goods_cover() {
        return trade_goods_cover;
    }

    public void setTrade_goods_cover(String trade_goods_cover) {
        this.trade_goods_cover = trade_goods_cover;
    }

    public String getIndex_menu_item1_start_date() {
        return index_menu_item1_start_date;
    }

    public void setIndex_menu_item1_start_date(String index_menu_item1_start_date) {
        this.index_menu_item1_start_date = index_menu_item1_start_date;
    }

    public String getIndex_menu_item1_end_date() {
        return index_menu_item1_end_date;
    }

    public void setIndex_menu_item1_end_date(String index_menu_item1_end_date) {
        this.index_menu_item1_end_date = index_menu_item1_end_date;
    }

    public int getNovice_fuli_v2101_show() {
        return novice_fuli_v2101_show;
    }

    public void setNovice_fuli_v2101_show(int novice_fuli_v2101_show) {
        this.novice_fuli_v2101_show = novice_fuli_v2101_show;
    }

    public int getNovice_fuli_v2101_expire_time() {
        return novice_fuli_v2101_expire_time;
    }

    public void setNovice_fuli_v2101_expire_time(int novice_fuli_v2101_expire_time) {
        this.novice_fuli_v2101_expire_time = novice_fuli_v2101_expire_time;
    }

    public String getActivity_thumb() {
        return activity_thumb;
    }

    public void setActivity_thumb(String activity_thumb) {
        this.activity_thumb = activity_thumb;
    }

    public int getAndroid_store_code_9917() {
        return android_store_code_9917;
    }

    public void setAndroid_store_code_9917(int android_store_code_9917) {
        this.android_store_code_9917 = android_store_code_9917;
    }


    public int getIs_open_intro() {
        return is_open_intro;
    }

    public void setIs_open_intro(int is_open_intro) {
        this.is_open_intro = is_open_intro;
    }

    public String getIntro_video_url() {
        return intro_video_url;
    }

    public void setIntro_video_url(String intro_video_url) {
        this.intro_video_url = intro_video_url;
    }

    public String getMonthcard() {
        return monthcard;
    }

    public void setMonthcard(String monthcard) {
        this.monthcard = monthcard;
    }



    public String getApp_home_search_default_title() {
        return app_home_search_default_title;
    }

    public void setApp_home_search_default_title(String app_home_search_default_title) {
        this.app_home_search_default_title = app_home_search_default_title;
    }

    /**
     * The stored array reference itself is returned, not a copy. A caller that writes into an
     * element changes the array held by this bean, and the result is null when the key was absent.
     */
    public String[] getApp_home_search_default_title_list() {
        return app_home_search_default_title_list;
    }

    public void setApp_home_search_default_title_list(String[] app_home_search_default_title_list) {
        this.app_home_search_default_title_list = app_home_search_default_title_list;
    }

    public String getAdultTips() {
        return adultTips;
    }

    public void setAdultTips(String adultTips) {
        this.adultTips = adultTips;
    }

    public String getAuthTopTips() {
        return authTopTips;
    }

    public void setAuthTopTips(String authTopTips) {
        this.authTopTips = authTopTips;
    }

    public String getAuthBottomTips() {
        return authBottomTips;
    }

    public void setAuthBottomTips(String authBottomTips) {
        this.authBottomTips = authBottomTips;
    }

    public String getApp_my_tips() {
        return app_my_tips;
    }

    public void setApp_my_tips(String app_my_tips) {
        this.app_my_tips = app_my_tips;
    }

    /**
     * The stored list is returned directly, so adding or removing items through it alters this
     * bean. Callers must handle null, because an absent navList key leaves the field unset.
     */
    public List<NavListBean> getNavList() {
        return navList;
    }

    public void setNavList(List<NavListBean> navList) {
        this.navList = navList;
    }
    public String getVip_app_url() {
        return vip_app_url;
    }

    public void setVip_app_url(String vip_app_url) {
        this.vip_app_url = vip_app_url;
    }

    public String getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(String vipinfo) {
        this.vipinfo = vipinfo;
    }

    public String getIs_open_discount() {
        return is_open_discount;
    }

    public void setIs_open_discount(String is_open_discount) {
        this.is_open_discount = is_open_discount;
    }

    public int getIs_new_material() {
        return is_new_material;
    }

    public void setIs_new_material(int is_new_material) {
        this.is_new_material = is_new_material;
    }

    public String getIs_new_ui() {
        return is_new_ui;
    }

    public void setIs_new_ui(String is_new_ui) {
        this.is_new_ui = is_new_ui;
    }

    public String getOcpc_game_id() {
        return ocpc_game_id;
    }

    public void setOcpc_game_id(String ocpc_game_id) {
        this.ocpc_game_id = ocpc_game_id;
    }

    public String getCloudappCheckAvailableUrl() {
        return cloudappCheckAvailableUrl;
    }

    public void setCloudappCheckAvailableUrl(String cloudappCheckAvailableUrl) {
        this.cloudappCheckAvailableUrl = cloudappCheckAvailableUrl;
    }

    public String getCloudappIndexUrl() {
        return cloudappIndexUrl;
    }

    public void setCloudappIndexUrl(String cloudappIndexUrl) {
        this.cloudappIndexUrl = cloudappIndexUrl;
    }

    public String getIs_close_trade() {
        return is_close_trade;
    }

    public void setIs_close_trade(String is_close_trade) {
        this.is_close_trade = is_close_trade;
    }

    public String getPriority_game_type() {
        return priority_game_type;
    }

    public void setPriority_game_type(String priority_game_type) {
        this.priority_game_type = priority_game_type;
    }

    public int getIos_down_style_vip() {
        return ios_down_style_vip;
    }

    public void setIos_down_style_vip(int ios_down_style_vip) {
        this.ios_down_style_vip = ios_down_style_vip;
    }

    public String getUdidUrl() {
        return udidUrl;
    }

    public void setUdidUrl(String udidUrl) {
        this.udidUrl = udidUrl;
    }

    public String getUdidAlert() {
        return udidAlert;
    }

    public void setUdidAlert(String udidAlert) {
        this.udidAlert = udidAlert;
    }

    public String getUdidAlertBuy() {
        return udidAlertBuy;
    }

    public void setUdidAlertBuy(String udidAlertBuy) {
        this.udidAlertBuy = udidAlertBuy;
    }

    public int getIs_vip_passage() {
        return is_vip_passage;
    }

    public void setIs_vip_passage(int is_vip_passage) {
        this.is_vip_passage = is_vip_passage;
    }

    public String getIs_open_h5() {
        return is_open_h5;
    }

    public void setIs_open_h5(String is_open_h5) {
        this.is_open_h5 = is_open_h5;
    }

    public String getIs_open_gm() {
        return is_open_gm;
    }

    public void setIs_open_gm(String is_open_gm) {
        this.is_open_gm = is_open_gm;
    }

    public int getIos_down_style() {
        return ios_down_style;
    }

    public void setIos_down_style(int ios_down_style) {
        this.ios_down_style = ios_down_style;
    }

    public String getQqkey() {
        return qqkey;
    }

    public void setQqkey(String qqkey) {
        this.qqkey = qqkey;
    }

    public int getAndroid_store_code() {
        return android_store_code;
    }

    public void setAndroid_store_code(int android_store_code) {
        this.android_store_code = android_store_code;
    }

    /**
     * Like getNavList, this hands back the live list or null, so callers that iterate it need a
     * null check before the loop.
     */
    public List<IndexMenuItemsBean> getIndex_menu_items() {
        return index_menu_items;
    }

    public void setIndex_menu_items(List<IndexMenuItemsBean> index_menu_items) {
        this.index_menu_items = index_menu_items;
    }

    /**
     * Because it is static, it needs no enclosing ConfigInfo instance and can be built on its own
     * by a deserializer or by a caller.
     */
    public static class DebugBean {

        private String condition;
        private String member_find;
        private String novice_fuli_v2101_find;
        @SerializedName("0")
        private String item0;
        @SerializedName("1")
        private String item1;
        @SerializedName("2")
        private String item2;

        public String getCondition() {
            return condition;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public String getMember_find() {
            return member_find;
        }

        public void setMember_find(String member_find) {
            this.member_find = member_find;
        }

        public String getNovice_fuli_v2101_find() {
            return novice_fuli_v2101_find;
        }

        public void setNovice_fuli_v2101_find(String novice_fuli_v2101_find) {
            this.novice_fuli_v2101_find = novice_fuli_v2101_find;
        }

        /**
         * The JSON key for this value comes from the annotation on item0, not from the accessor
         * name. Renaming this method or the field leaves the mapping to "0" intact, but changing
         * the annotation breaks it.
         */
        public String get_$0() {
            return item0;
        }

        public void set_$0(String item0) {
            this.item0 = item0;
        }

        public String get_$1() {
            return item1;
        }

        public void set_$1(String item1) {
            this.item1 = item1;
        }

        public String get_$2() {
            return item2;
        }

        public void set_$2(String item2) {
            this.item2 = item2;
        }
    }
    /**
     * It must stay Serializable because navList in the outer bean holds instances of it. All six
     * fields are Strings, so any value a caller needs as a number or enum has to be parsed from
     * text.
     */
    public static class NavListBean implements Serializable {

        private String type;
        private String value;
        private String big_title_img;
        private String small_title_img;
        private String title;
        private String style;

        /**
         * Both image fields are independent strings. Neither falls back to the other here, so a
         * caller wanting one when the other is missing must choose that itself.
         */
        public String getBig_title_img() {
            return big_title_img;
        }

        public void setBig_title_img(String big_title_img) {
            this.big_title_img = big_title_img;
        }

        public String getSmall_title_img() {
            return small_title_img;
        }

        public void setSmall_title_img(String small_title_img) {
            this.small_title_img = small_title_img;
        }

        public String getStyle() {
            return style;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
    /**
     * It implements Serializable for the same reason as NavListBean, since index_menu_items holds
     * these objects inside a serialized ConfigInfo.
     */
    public static class IndexMenuItemsBean implements Serializable{

        /**
         * id is a String, so callers matching items must use equals rather than ==, and an absent
         * id is null.
         */
        private String id;
        private String title;
        /**
         * index and is_show are primitive ints. A missing key reads as 0, which cannot be told
         * apart from an explicit 0, so two items lacking index compare as equal when sorted by it.
         */
        private int index;
        private int is_show;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * A getter returning the raw int, so callers decide themselves which values count as
         * shown. An item whose is_show key is absent gets 0 here.
         */
        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }
    }
}
