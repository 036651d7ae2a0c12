/*
 * Holds an id and a token; nothing in the class assigns them, and the class is Serializable.
 */
package com.dradevel.heigu.bean;

import java.io.Serializable;

public class LoginInfo implements Serializable {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
