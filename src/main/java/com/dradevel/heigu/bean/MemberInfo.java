/*
 * Read-only holder for a member's profile fields plus a nested avatar-verification record. Nothing
 * here assigns the fields, so they stay null, 0 or false until filled from outside the class.
 */
package com.dradevel.heigu.bean;

import java.io.Serializable;

public class MemberInfo implements Serializable {

    private String nickname;
    private String avatar;
    private String phone;
    private String realname;
    private String identityNumber;
    private int credit;
    private boolean isSign;
    private VerifyAvatarBean verifyAvatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealname() {
        return realname;
    }

    public String getIdentityNumber() {
        return identityNumber;
    }

    public int getCredit() {
        return credit;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public VerifyAvatarBean getVerifyAvatar() {
        return verifyAvatar;
    }

    /**
     * Must implement Serializable because MemberInfo holds it as a field; a non-serializable field
     * value would make serializing MemberInfo throw NotSerializableException.
     */
    public static class VerifyAvatarBean implements Serializable {

        private String avatar;
        private String status;

        public String getAvatar() {
            return avatar;
        }

        public String getStatus() {
            return status;
        }
    }
}
