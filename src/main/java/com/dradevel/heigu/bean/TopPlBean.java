/*
 * Holds a paged platform list, read only through getters: TopPlBean wraps a GamePlatformListBean
 * pairing a PaginationBean with a list of PlatformsBean, each with an id, name, logo and score. No
 * setters or constructors are shown, so each field keeps its Java default (null, false or 0)
 * unless filled from outside.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopPlBean {

    private GamePlatformListBean gamePlatformList;

    public GamePlatformListBean getGamePlatformList() {
        return gamePlatformList;
    }

    public static class GamePlatformListBean {

        private PaginationBean pagination;
        private List<PlatformsBean> platforms;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<PlatformsBean> getPlatforms() {
            return platforms;
        }

        public static class PaginationBean {

            /**
             * Defaults to false, so a missing value reads as no further page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class PlatformsBean implements MultiItemEntity {

            private String id;
            private String name;
            private LogoBean logo;
            private ScoreBean score;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public LogoBean getLogo() {
                return logo;
            }

            public ScoreBean getScore() {
                return score;
            }

            @Override
            public int getItemType() {
                // Every platform returns the same view type, so a multi-type adapter gives them
                // all one layout.
                return 1;
            }

            public static class LogoBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            public static class ScoreBean {

                private float score;

                public float getScore() {
                    return score;
                }
            }
        }
    }
}
