/*
 * Callback that passes one integer type code to its receiver.
 */
package com.dradevel.heigu.interfaces;

public interface PictureCallBack {

    void getCallBack(int type);
}
