/*
 * Holds a flat list of related game entries, each with an id, name, description, small icon,
 * plain-string labels and named tags; there is no pagination flag.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class RelatedGamesBean {

    /**
     * Stays null unless assigned; check it before iterating.
     */
    private List<GamesBean> games;

    public List<GamesBean> getGames() {
        return games;
    }

    public static class GamesBean {

        private String id;
        private String name;
        private String desc;
        private IconBean icon;
        /**
         * labels are plain strings while tags wrap each name in a TagsBean, so the two lists are
         * read differently.
         */
        private List<String> labels;
        private List<TagsBean> tags;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public IconBean getIcon() {
            return icon;
        }

        public List<String> getLabels() {
            return labels;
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
