/*
 * Holds one topic entry, not a list: an id, a title, an img string and an int position that reads
 * as 0 when absent.
 */
package com.dradevel.heigu.bean;

public class FixedGameTopicsList {

    private String id;
    private String title;
    private String img;
    private int position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getPosition() {
        return position;
    }
}
