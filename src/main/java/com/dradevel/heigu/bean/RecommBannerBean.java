/*
 * Holds a list of banner entries, each with an id, name, description, original image, size string,
 * plain-string labels and named tags.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class RecommBannerBean {

    /**
     * Stays null unless assigned; callers must check it before iterating.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class BannersBean {

        private String id;
        private String name;
        private String desc;
        private ImgBean img;
        private AndroidVersionBean androidVersion;
        private List<String> labels;
        private List<TagsBean> tags;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public ImgBean getImg() {
            return img;
        }

        public AndroidVersionBean getAndroidVersion() {
            return androidVersion;
        }

        public List<String> getLabels() {
            return labels;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        /**
         * Only one image variant, original, is kept; the small-icon shape used by other entries is
         * absent here.
         */
        public static class ImgBean {

            private String original;

            public String getOriginal() {
                return original;
            }
        }

        public static class AndroidVersionBean {

            /**
             * size is a String, so it is shown as given and never computed on.
             */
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
}
