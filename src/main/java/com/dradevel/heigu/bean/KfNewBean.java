/*
 * Holds server entries grouped by a group string, each entry with a name and a small game summary
 * carrying id, name, icon and tags. Unlike KfBean it has no pagination, no time or flags per entry
 * and no MultiItemEntity types, so it cannot feed the adapter library's multi-type lists directly.
 * Reaching a game name takes
 * getGameServerGroupList().getGameServerGroups().get(i).getGameServers().get(j).getGame().getName(),
 * with null possible at each hop.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class KfNewBean {

    private GameServerGroupListBean gameServerGroupList;

    public GameServerGroupListBean getGameServerGroupList() {
        return gameServerGroupList;
    }

    public static class GameServerGroupListBean {

        private List<GameServerGroupsBean> gameServerGroups;

        public List<GameServerGroupsBean> getGameServerGroups() {
            return gameServerGroups;
        }

        /**
         * Groups keep stored order; summing getGameServers().size() over groups gives the entry
         * count, e.g. groups of 4 and 1 servers give 5, skipping null lists.
         */
        public static class GameServerGroupsBean {

            private String group;
            private List<GameServersBean> gameServers;

            public String getGroup() {
                return group;
            }

            public List<GameServersBean> getGameServers() {
                return gameServers;
            }

            public static class GameServersBean {

                private String name;
                private GameBean game;

                public String getName() {
                    return name;
                }

                public GameBean getGame() {
                    return game;
                }

                /**
                 * Carries tags as objects with a name, where KfBean's game carries labels as plain
                 * strings.
                 */
                public static class GameBean {

                    private String id;
                    private String name;
                    private IconBean icon;
                    private List<TagsBean> tags;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public IconBean getIcon() {
                        return icon;
                    }

                    public List<TagsBean> getTags() {
                        return tags;
                    }

                    public static class IconBean {

                        private String small;

                        public String getSmall() {
                            return small;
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
    }
}
