/*
 * Callback that hands one file path string to its receiver.
 */
package com.dradevel.heigu.interfaces;

public interface FileCallBack {

    void getCallBack(String path);
}
