/*
 * Models one page of download records: the wrapper holds a list object with a pagination flag and
 * the records, and each record pairs a game with the platform it is offered on. All nested types
 * are plain holders whose private fields are never assigned here, so every value is null, 0.0f or
 * false unless written from outside the class. Unlike the article and gift entries, a record does
 * not implement MultiItemEntity and reports no view type.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class MyDownloade {

    private DownloadListBean downloadList;

    public DownloadListBean getDownloadList() {
        return downloadList;
    }

    public static class DownloadListBean {

        private PaginationBean pagination;
        /**
         * Stays null unless assigned; callers iterating it need a null check, since nothing here
         * substitutes an empty list.
         */
        private List<DownloadgamesBean> downloadgames;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<DownloadgamesBean> getDownloadgames() {
            return downloadgames;
        }

        public static class PaginationBean {

            /**
             * Defaults to false, so data that never sets it reads as having no further page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class DownloadgamesBean {

            private String id;
            private GameBean game;
            private PlatformBean platform;

            public String getId() {
                return id;
            }

            public GameBean getGame() {
                return game;
            }

            public PlatformBean getPlatform() {
                return platform;
            }

            public static class GameBean {

                private String id;
                private String name;
                private String type;
                private String desc;
                /**
                 * Held as a float; an unset discount reads 0.0f, which a caller cannot tell apart
                 * from a real zero.
                 */
                private float discount;
                /**
                 * isReserve and isReserved are separate flags with separate getters; both default
                 * to false.
                 */
                private boolean isReserve;
                private boolean isReserved;
                private IconBean icon;
                private AndroidVersionBean androidVersion;
                /**
                 * labels is a list of plain strings, while tags holds TagsBean objects that each
                 * carry a name.
                 */
                private List<String> labels;
                private List<TagsBean> tags;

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

                public AndroidVersionBean getAndroidVersion() {
                    return androidVersion;
                }

                public List<String> getLabels() {
                    return labels;
                }

                public List<TagsBean> getTags() {
                    return tags;
                }

                public static class IconBean {

                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }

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

            public static class PlatformBean {

                private String name;
                private IconBean icon;

                public String getName() {
                    return name;
                }

                public IconBean getIcon() {
                    return icon;
                }

                /**
                 * Declares its own IconBean, distinct from GameBean.IconBean even though both hold
                 * only a small string, so the two are not interchangeable types.
                 */
                public static class IconBean {

                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }
}
