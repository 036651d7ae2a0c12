/*
 * Models one page of game issuers: the wrapper holds a list object with a pagination flag and the
 * issuers, each with an id, a name, a small logo and a score. Issuers implement MultiItemEntity
 * for a multi-type list adapter.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TopGameBean {

    private GameIssuerListBean gameIssuerList;

    public GameIssuerListBean getGameIssuerList() {
        return gameIssuerList;
    }

    public static class GameIssuerListBean {

        private PaginationBean pagination;
        private List<IssuersBean> issuers;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<IssuersBean> getIssuers() {
            return issuers;
        }

        public static class PaginationBean {

            /**
             * Defaults to false when unset, which ends paging.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class IssuersBean implements MultiItemEntity {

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
                // Always 1, so all issuers share one view type.
                return 1;
            }

            /**
             * Holds only the small logo string.
             */
            public static class LogoBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }

            public static class ScoreBean {

                /**
                 * Here the score is a float, which reads 0.0f when unset, unlike the String scores
                 * in the platform beans.
                 */
                private float score;

                public float getScore() {
                    return score;
                }
            }
        }
    }
}
