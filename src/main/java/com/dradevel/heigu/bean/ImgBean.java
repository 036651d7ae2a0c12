/*
 * Wraps one img object holding a small string; getImg() is null when absent.
 */
package com.dradevel.heigu.bean;

public class ImgBean {

    private ImgBeanX img;

    public ImgBeanX getImg() {
        return img;
    }

    public static class ImgBeanX {

        private String small;

        public String getSmall() {
            return small;
        }
    }
}
