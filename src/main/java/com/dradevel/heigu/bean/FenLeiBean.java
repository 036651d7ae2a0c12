/*
 * Holds a list of game tags, each with an id and a name; the list stays null unless filled from
 * outside, and getGameTags returns it without copying.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class FenLeiBean {

    private List<GameTagsBean> gameTags;

    public List<GameTagsBean> getGameTags() {
        return gameTags;
    }

    public static class GameTagsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
