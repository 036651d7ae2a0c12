/*
 * Models one page of game gifts: the wrapper holds a list object with a pagination flag and the
 * gifts. Each gift carries its text, a received code, an end time and the game it belongs to.
 * Gifts implement MultiItemEntity for a multi-type list adapter.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MyLiBaoBean {

    private GameGiftListBean gameGiftList;

    public GameGiftListBean getGameGiftList() {
        return gameGiftList;
    }

    public static class GameGiftListBean {

        private PaginationBean pagination;
        private List<GameGiftsBean> gameGifts;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GameGiftsBean> getGameGifts() {
            return gameGifts;
        }

        public static class PaginationBean {

            /**
             * Defaults to false, so an unset flag ends paging.
             */
            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }

        public static class GameGiftsBean implements MultiItemEntity {

            private String name;
            private String content;
            private String explain;
            /**
             * Stays null unless assigned; callers must check it before use.
             */
            private String receivedCdk;
            /**
             * endTime is a long that reads 0 when unset.
             */
            private long endTime;
            private GameBean game;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getExplain() {
                return explain;
            }

            public String getReceivedCdk() {
                return receivedCdk;
            }

            public long getEndTime() {
                return endTime;
            }

            public GameBean getGame() {
                return game;
            }

            @Override
            public int getItemType() {
                // Always 1, so every gift uses the same view type.
                return 1;
            }

            public static class GameBean {

                private String name;
                private IconBean icon;

                public String getName() {
                    return name;
                }

                public IconBean getIcon() {
                    return icon;
                }

                /**
                 * Holds only the small icon string, read through game, icon, small.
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
