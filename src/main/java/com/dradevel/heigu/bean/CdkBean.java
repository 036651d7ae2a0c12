/*
 * Wraps a gift holding one cdk string; both gift and cdk stay null unless filled from outside.
 */
package com.dradevel.heigu.bean;

public class CdkBean {

    private GiftBean gift;

    public GiftBean getGift() {
        return gift;
    }

    public static class GiftBean {

        private String cdk;

        public String getCdk() {
            return cdk;
        }
    }
}
