/*
 * Wraps downData, which holds one url string; both stay null unless filled from outside, so check
 * each level.
 */
package com.dradevel.heigu.bean;

public class DownloadGameBean {

    private DownDataBean downData;

    public DownDataBean getDownData() {
        return downData;
    }

    public static class DownDataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
