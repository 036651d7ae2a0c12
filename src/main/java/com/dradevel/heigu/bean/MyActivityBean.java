/*
 * Models one page of a game article list: an outer wrapper holds a list object that carries the
 * articles and a pagination flag. Each article implements the adapter library's MultiItemEntity,
 * so a list adapter can ask it for its view type.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyActivityBean {

    private GameArticleListBean gameArticleList;

    public GameArticleListBean getGameArticleList() {
        return gameArticleList;
    }

    public static class GameArticleListBean {

        private PaginationBean pagination;
        private List<GameArticlesBean> gameArticles;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GameArticlesBean> getGameArticles() {
            return gameArticles;
        }

        public static class PaginationBean {

            /**
             * False by default, so a page whose flag was never set reads as the last page.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class GameArticlesBean implements MultiItemEntity {

            private String url;
            private long time;
            private ImgBean img;

            public String getUrl() {
                return url;
            }

            public long getTime() {
                return time;
            }

            public ImgBean getImg() {
                return img;
            }

            @Override
            public int getItemType() {
                // Every article reports view type 1, so a multi-type adapter treats all of them as
                // one row kind.
                return 1;
            }

            public static class ImgBean {

                private String original;

                public String getOriginal() {
                    return original;
                }
            }
        }
    }
}
