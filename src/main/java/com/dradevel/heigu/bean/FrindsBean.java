/*
 * Holds the sections of one composite payload. The sections are a banner list, game types and
 * tags, recommended games, start games, topics, servers, reserve games, and a list of widgets.
 * Each widget pairs a name and a position with one tag and its own games. Every section declares
 * its own nested game and icon classes, suffixed X, XX and so on where shapes repeat, so
 * equal-looking objects from different sections are not interchangeable. Apart from GameTagsBean,
 * nothing assigns a field, so values stay at Java defaults unless written from outside, and any
 * section or list may be null.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class FrindsBean {

    /**
     * Each section field is independent; one being null says nothing about the others, so check
     * each before reading it.
     */
    private BannerBean banner;
    private GameTagBean gameTag;
    private RecommendGameBean recommendGame;
    private StartGameBean startGame;
    private GameTopicBean gameTopic;
    private GameServerBean gameServer;
    private ReserveGameBean reserveGame;
    /**
     * gameWidgets is a top-level list, while every other section wraps its list in a holder
     * object.
     */
    private List<GameWidgetsBean> gameWidgets;

    public BannerBean getBanner() {
        return banner;
    }

    public GameTagBean getGameTag() {
        return gameTag;
    }

    public RecommendGameBean getRecommendGame() {
        return recommendGame;
    }

    public StartGameBean getStartGame() {
        return startGame;
    }

    public GameTopicBean getGameTopic() {
        return gameTopic;
    }

    public GameServerBean getGameServer() {
        return gameServer;
    }

    public ReserveGameBean getReserveGame() {
        return reserveGame;
    }

    public List<GameWidgetsBean> getGameWidgets() {
        return gameWidgets;
    }

    public static class BannerBean {

        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        /**
         * img may be null, so reading getImg().getMedium() on a banner needs a check first.
         */
        public static class BannersBean {

            private String id;
            private ImgBean img;

            public String getId() {
                return id;
            }

            public ImgBean getImg() {
                return img;
            }

            public static class ImgBean {

                private String medium;

                public String getMedium() {
                    return medium;
                }
            }
        }
    }

    public static class GameTagBean {

        /**
         * gameTypes and gameTags are separate lists of different classes; GameTagsBean adds a type
         * field that GameTypesBean lacks.
         */
        private List<GameTypesBean> gameTypes;
        private List<GameTagsBean> gameTags;

        public List<GameTypesBean> getGameTypes() {
            return gameTypes;
        }

        public List<GameTagsBean> getGameTags() {
            return gameTags;
        }

        public static class GameTypesBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The only nested type in this file with setters, so callers can build or change instances
         * after parsing; type can be set but has no getter, so nothing in this class reads it
         * back.
         */
        public static class GameTagsBean {

            private String id;
            private String name;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    public static class RecommendGameBean {

        private List<GamesBean> games;

        public List<GamesBean> getGames() {
            return games;
        }

        /**
         * RecommendGameBean, StartGameBean, ReserveGameBean and the widgets each declare their own
         * game class with an id, a name and an icon, so values must be copied field by field to
         * move between them.
         */
        public static class GamesBean {

            private String id;
            private String name;
            private IconBean icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public IconBean getIcon() {
                return icon;
            }

            public static class IconBean {

                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }

    public static class StartGameBean {

        private List<GamesBeanX> games;

        public List<GamesBeanX> getGames() {
            return games;
        }

        public static class GamesBeanX {

            private String id;
            private String name;
            private IconBeanX icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public IconBeanX getIcon() {
                return icon;
            }

            public static class IconBeanX {

                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }

    /**
     * Topic images use ImgBeanX with a medium string, a separate class from the banner's ImgBean.
     */
    public static class GameTopicBean {

        private List<GameTopicsBean> gameTopics;

        public List<GameTopicsBean> getGameTopics() {
            return gameTopics;
        }

        public static class GameTopicsBean {

            private String id;
            private String title;
            private ImgBeanX img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public ImgBeanX getImg() {
                return img;
            }

            public static class ImgBeanX {

                private String medium;

                public String getMedium() {
                    return medium;
                }
            }
        }
    }

    public static class GameServerBean {

        private List<GameServersBean> gameServers;

        public List<GameServersBean> getGameServers() {
            return gameServers;
        }

        public static class GameServersBean {

            private String name;
            /**
             * time is a long that reads as 0 when absent; nothing here fixes its unit.
             */
            private long time;
            /**
             * isRecommend defaults to false, so an absent flag reads as not recommended.
             */
            private boolean isRecommend;
            private GameBean game;

            public String getName() {
                return name;
            }

            public long getTime() {
                return time;
            }

            public boolean isIsRecommend() {
                return isRecommend;
            }

            public GameBean getGame() {
                return game;
            }

            /**
             * A server nests its game one level deeper than the other sections, so the icon is
             * reached through getGame().getIcon().getSmall(), and each step may be null.
             */
            public static class GameBean {

                private String id;
                private String name;
                private IconBeanXX icon;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public IconBeanXX getIcon() {
                    return icon;
                }

                public static class IconBeanXX {

                    private String small;

                    public String getSmall() {
                        return small;
                    }
                }
            }
        }
    }

    public static class ReserveGameBean {

        private List<GamesBeanXX> games;

        public List<GamesBeanXX> getGames() {
            return games;
        }

        public static class GamesBeanXX {

            private String id;
            private String name;
            /**
             * startTime is a long that reads as 0 when absent, so a 0 value cannot be told apart
             * from a missing one.
             */
            private long startTime;
            private IconBeanXXX icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public long getStartTime() {
                return startTime;
            }

            public IconBeanXXX getIcon() {
                return icon;
            }

            public static class IconBeanXXX {

                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }

    public static class GameWidgetsBean {

        private String name;
        /**
         * position is an int that reads as 0 when absent; nothing here sorts widgets by it or
         * checks that values are unique.
         */
        private int position;
        /**
         * gameTags here holds a single GameTagsBeanX with an id and a name, not a list, and may be
         * null.
         */
        private GameTagsBeanX gameTags;
        /**
         * Each widget carries its own games list, which may be null or empty independently of
         * gameTags.
         */
        private List<GamesBeanXXX> games;

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public GameTagsBeanX getGameTags() {
            return gameTags;
        }

        public List<GamesBeanXXX> getGames() {
            return games;
        }

        public static class GameTagsBeanX {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class GamesBeanXXX {

            private String id;
            private String name;
            private IconBeanXXXX icon;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public IconBeanXXXX getIcon() {
                return icon;
            }

            public static class IconBeanXXXX {

                private String small;

                public String getSmall() {
                    return small;
                }
            }
        }
    }
}
