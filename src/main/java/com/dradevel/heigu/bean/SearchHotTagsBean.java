/*
 * Holds a list of tags, each with an id and a name, both read-only here; the list stays null
 * unless assigned.
 */
package com.dradevel.heigu.bean;

import java.util.List;

public class SearchHotTagsBean {

    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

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
