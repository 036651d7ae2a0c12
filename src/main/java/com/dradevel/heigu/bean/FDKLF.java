/*
 * Holds a realname and an identityNumber, set once by the constructor; neither has a getter or a
 * setter.
 */
package com.dradevel.heigu.bean;

public class FDKLF {

    private String realname;
    private String identityNumber;

    public FDKLF(String realname, String identityNumber) {
        this.realname = realname;
        this.identityNumber = identityNumber;
    }
}
