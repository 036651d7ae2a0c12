/*
 * Describes one game in list form: flat scalar fields plus small nested holders for the icon, a
 * medium image, version size and tag names. HomeGameList.GameListBean uses it as the element type
 * of its games list, so a field change here changes what that list reads. As with the other beans,
 * fields are set only by reflection and read null, 0 or false otherwise.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class GameList {

    private String id;
    private String name;
    private String type;
    private String desc;
    private float discount;
    private boolean isReserve;
    private boolean isReserved;
    private IconBean icon;
    private ImgBean img;
    private AndroidVersionBean androidVersion;
    private List<TagsBean> tags;
    private List<String> labels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public float getDiscount() {
        return discount;
    }

    public boolean isIsReserve() {
        return isReserve;
    }

    public boolean isIsReserved() {
        return isReserved;
    }

    public IconBean getIcon() {
        return icon;
    }

    public ImgBean getImg() {
        return img;
    }

    public AndroidVersionBean getAndroidVersion() {
        return androidVersion;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public List<String> getLabels() {
        return labels;
    }

    public static class IconBean {

        private String small;

        public String getSmall() {
            return small;
        }
    }

    /**
     * Inside GameList this nested ImgBean shadows the top-level ImgBean of the same package, so
     * code here that needs the other one must name it fully.
     */
    public static class ImgBean {

        private String medium;

        public String getMedium() {
            return medium;
        }
    }

    /**
     * size is a string, so any numeric comparison or total needs parsing first.
     */
    public static class AndroidVersionBean {

        private String size;

        public String getSize() {
            return size;
        }
    }

    public static class TagsBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
