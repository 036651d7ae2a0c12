/*
 * Read-only holder pairing an intro video string with a NewVersionBean of version, content, url
 * and an isForce int, all left at null or 0 unless filled from outside.
 */
package com.dradevel.heigu.bean;

public class UpdateBean {

    private String introVideo;
    private NewVersionBean newVersion;

    public String getIntroVideo() {
        return introVideo;
    }

    public NewVersionBean getNewVersion() {
        return newVersion;
    }

    public static class NewVersionBean {

        private String version;
        private String content;
        private String url;
        private int isForce;

        public String getVersion() {
            return version;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
