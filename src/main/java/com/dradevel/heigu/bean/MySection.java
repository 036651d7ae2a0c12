/*
 * Wraps any object as a row for the adapter library's sectioned lists, with a flag marking whether
 * the row is a header.
 */
package com.dradevel.heigu.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection implements SectionEntity {

    private boolean isHeader;
    private Object object;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public Object getObject() {
        return object;
    }
}
