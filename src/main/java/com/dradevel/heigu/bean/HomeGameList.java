/*
 * Bundles three independent parts: a paged list of GameList games, a fixed block of games each
 * with an image and one appraisal plus an int position, and a list of FixedGameTopicsList items.
 * Each getter is null when its part was absent, so check them one by one. Fields are set only by
 * reflection and read null, 0 or false otherwise.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class HomeGameList {

    private GameListBean gameList;
    private FixedGameAmwayBean fixedGameAmway;
    private List<FixedGameTopicsList> fixedGameTopics;

    public GameListBean getGameList() {
        return gameList;
    }

    public FixedGameAmwayBean getFixedGameAmway() {
        return fixedGameAmway;
    }

    public List<FixedGameTopicsList> getFixedGameTopics() {
        return fixedGameTopics;
    }

    public static class GameListBean {

        private PaginationBean pagination;
        /**
         * Reuses the top-level GameList rather than a nested type, so its elements share
         * GameList's fields and nested holders.
         */
        private List<GameList> games;

        public PaginationBean getPagination() {
            return pagination;
        }

        public List<GameList> getGames() {
            return games;
        }

        public static class PaginationBean {

            private boolean hasNextPage;

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }
    }

    public static class FixedGameAmwayBean {

        /**
         * Defaults to 0 when absent. If used as an index into another list it must be bounded
         * first: List.add(index, e) throws IndexOutOfBoundsException when index exceeds size, e.g.
         * position 8 into a list of 5.
         */
        private int position;
        private List<GamesBean> games;

        public int getPosition() {
            return position;
        }

        public List<GamesBean> getGames() {
            return games;
        }

        public static class GamesBean {

            private String id;
            private ImgBean img;
            private AppraisalBean appraisal;

            public String getId() {
                return id;
            }

            public ImgBean getImg() {
                return img;
            }

            public AppraisalBean getAppraisal() {
                return appraisal;
            }

            public static class ImgBean {

                private String medium;

                public String getMedium() {
                    return medium;
                }
            }

            /**
             * Same fields as GameDetailsBean's AppraisalsBean but a separate type without
             * MultiItemEntity, and each game holds one appraisal, not a list.
             */
            public static class AppraisalBean {

                private String id;
                private String content;
                private float score;
                private long time;
                private UserBean user;

                public String getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public float getScore() {
                    return score;
                }

                public long getTime() {
                    return time;
                }

                public UserBean getUser() {
                    return user;
                }

                /**
                 * getUser returns null when the appraisal has no user object, so check it before
                 * reading nickname or avatar.
                 */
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
        }
    }
}
