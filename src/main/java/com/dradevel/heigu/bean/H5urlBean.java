/*
 * Wraps one url string in an h5GameUrl object; check getH5GameUrl() for null before getUrl().
 */
package com.dradevel.heigu.bean;

public class H5urlBean {

    private H5GameUrlBean h5GameUrl;

    public H5GameUrlBean getH5GameUrl() {
        return h5GameUrl;
    }

    public static class H5GameUrlBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
