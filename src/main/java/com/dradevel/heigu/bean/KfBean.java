/*
 * Holds a paged list of server entries, each with id, name, a long time, two flags notice and
 * noticeed, and an embedded game summary. GameServersBean implements MultiItemEntity, so entries
 * can feed the adapter library's multi-type lists. Fields are set only by reflection and read
 * null, 0 or false otherwise.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class KfBean {

    private GameServerListBean gameServerList;

    public GameServerListBean getGameServerList() {
        return gameServerList;
    }

    public static class GameServerListBean {

        private PaginationBean pagination;
        private List<GameServersBean> gameServers;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GameServersBean> getGameServers() {
            return gameServers;
        }

        public static class PaginationBean {

            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class GameServersBean implements MultiItemEntity {

            private String id;
            private String name;
            /**
             * Raw long whose unit this code does not state; compare it with clock values only in
             * the same unit.
             */
            private long time;
            /**
             * Two separate flags, each false when absent; their getters are isNotice and
             * isNoticeed, without the doubled Is used elsewhere because these field names lack an
             * is prefix.
             */
            private boolean notice;
            private boolean noticeed;
            private GameBean game;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getTime() {
                return time;
            }

            public boolean isNotice() {
                return notice;
            }

            public boolean isNoticeed() {
                return noticeed;
            }

            public GameBean getGame() {
                return game;
            }

            /**
             * Constant type 1 for every entry, so all entries share one adapter layout.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /**
             * A slimmer game than GameList: no reserve flags, no version or tags, only labels as
             * plain strings; getGame() is null for an entry without a game, so check it first.
             */
            public static class GameBean {

                private String id;
                private String name;
                private String type;
                private String desc;
                private float discount;
                private IconBean icon;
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

                public IconBean getIcon() {
                    return icon;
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
            }
        }
    }
}
