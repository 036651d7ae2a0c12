/*
 * Holds one page of game topics: a pagination object and a list of topics, each with id, title and
 * img strings, the topics usable as multi-type adapter items.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class GameTopicListBean {

    private GameTopicListBeans gameTopicList;

    public GameTopicListBeans getGameTopicList() {
        return gameTopicList;
    }

    public static class GameTopicListBeans {

        private PaginationBean pagination;
        private List<TopicsBean> topics;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<TopicsBean> getTopics() {
            return topics;
        }

        /**
         * A present object without the flag reads false, which a paging caller takes as no next
         * page; a missing pagination object makes getPagination() null, so isHasNextPage on it
         * throws NullPointerException.
         */
        public static class PaginationBean {

            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class TopicsBean implements MultiItemEntity {

            private String id;
            private String title;
            private String img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            /**
             * Constant type 1 for every topic, so all topics share one adapter layout.
             */
            @Override
            public int getItemType() {
                return 1;
            }
        }
    }
}
