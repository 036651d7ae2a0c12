/*
 * Holds one page of game articles parsed from a response, with read-only nested beans: the paging
 * flag and the article list. Each article is a MultiItemEntity so a multi-type list adapter can
 * show it.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActivityBean {

    private GameArticleListBean gameArticleList;

    public GameArticleListBean getGameArticleList() {
        return gameArticleList;
    }

    public static class GameArticleListBean {

        private PaginationBean pagination;
        /**
         * Null when the response has no list, since nothing sets it otherwise.
         */
        private List<GameArticlesBean> gameArticles;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GameArticlesBean> getGameArticles() {
            return gameArticles;
        }

        public static class PaginationBean {

            /**
             * A primitive, so a missing flag reads as false and paging stops.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class GameArticlesBean implements MultiItemEntity {

            private String title;
            private String url;
            private String time;
            /**
             * Nested so the article's type arrives as an object; only its name is read.
             */
            private TypeBean type;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getTime() {
                return time;
            }

            public TypeBean getType() {
                return type;
            }

            /**
             * Every article reports type 1, so a multi-type adapter shows all of them with the
             * layout it registers for 1.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            public static class TypeBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
