/*
 * Holds one page of list entries as a read-only tree: AmwayBean wraps AmwayListBean, which pairs a
 * next-page flag with a list of AmwaysBean entries. Each entry carries a name, a small icon
 * string, a size string, one appraisal with its author, and tags. Nothing in these classes assigns
 * any field, so every value stays at its Java default (null, 0 or false) unless something outside
 * writes the private fields, for example reflection-based parsing. Getters return the field
 * references directly, so a list handed out is the bean's own list and is not copied.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AmwayBean {

    /**
     * Null until filled from outside, so callers walking amwayList, then pagination, then amways
     * must check each level for null.
     */
    private AmwayListBean amwayList;

    public AmwayListBean getAmwayList() {
        return amwayList;
    }

    public static class AmwayListBean {

        private PaginationBean pagination;
        private List<AmwaysBean> amways;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<AmwaysBean> getAmways() {
            return amways;
        }

        public static class PaginationBean {

            /**
             * Defaults to false when never set, so a missing pagination value reads as no further
             * page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        /**
         * Implements MultiItemEntity so that a multi-type list adapter from the same library can
         * ask each entry for its view type.
         */
        public static class AmwaysBean implements MultiItemEntity {

            private String name;
            private IconBean icon;
            private AndroidVersionBean androidVersion;
            private AppraisalBean appraisal;
            private List<TagsBean> tags;

            public String getName() {
                return name;
            }

            public IconBean getIcon() {
                return icon;
            }

            public AndroidVersionBean getAndroidVersion() {
                return androidVersion;
            }

            public AppraisalBean getAppraisal() {
                return appraisal;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            /**
             * Always returns 1, whatever the entry holds, so every AmwaysBean maps to the same
             * view type key.
             */
            @Override
            public int getItemType() {
                return 1;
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

            public static class AppraisalBean {

                private String id;
                private String content;
                /**
                 * score and time are primitives, so an absent value reads as 0 rather than null;
                 * nothing here fixes their scale or unit.
                 */
                private int score;
                private long time;
                private UserBean user;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public int getScore() {
                    return score;
                }

                public long getTime() {
                    return time;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {

                    private String nickname;
                    private String avatar;

                    public String getNickname() {
                        return nickname;
                    }

                    public String getAvatar() {
                        return avatar;
                    }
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
}
