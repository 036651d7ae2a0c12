/*
 * Callback with no arguments and no result; each caller gives it meaning.
 */
package com.dradevel.heigu.interfaces;

public interface CommonCallBack {

    void getCallBack();
}
