/*
 * Holds an unpaged list of games, each with only id, name and a small icon, so the whole list
 * arrives in one object with no next-page flag; getGames() is null when absent.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class HotSearchGameBean {

    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }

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
