/*
 * Models one page of games open for reservation: the wrapper holds a list object with a pagination
 * flag and the games, each with a start time and a reserved flag. Games implement MultiItemEntity
 * for a multi-type list adapter. setIsReserved is the only setter in the file, so isReserved is
 * the one value callers can change after the object is filled.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ReservesBean {

    private GameListBean gameList;

    public GameListBean getGameList() {
        return gameList;
    }

    public static class GameListBean {

        private PaginationBean pagination;
        private List<GamesBean> games;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GamesBean> getGames() {
            return games;
        }

        public static class PaginationBean {

            /**
             * False unless set, which reads as the last page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class GamesBean implements MultiItemEntity {

            private String id;
            private String name;
            private String desc;
            /**
             * startTime is a long that reads 0 when unset.
             */
            private long startTime;
            private boolean isReserved;
            private IconBean icon;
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

            public long getStartTime() {
                return startTime;
            }

            public boolean isIsReserved() {
                return isReserved;
            }

            /**
             * Changes the flag in place on this object only; no other field changes with it, and
             * the change lives only in memory.
             */
            public void setIsReserved(boolean isReserved) {
                this.isReserved = isReserved;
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

            @Override
            public int getItemType() {
                // Always 1, so every game shares one view type.
                return 1;
            }

            /**
             * Holds only the small icon string; the icon object itself can be null.
             */
            public static class IconBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            /**
             * size is a String and is not parsed here.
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
    }
}
