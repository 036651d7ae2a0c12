/*
 * Callback carrying four strings: typename, type, tagname and tag.
 */
package com.dradevel.heigu.interfaces;

public interface GametopsCallBack {

    void getCallBack(String typename, String type, String tagname, String tag);
}
