/*
 * List reply of fun items, one page per INTERST_URL2 request, with page indexes starting at 1.
 * Each entity is a card with an image, a title and a description, plus the urls its type calls
 * for.
 */
package com.bin.fzh.bean;

/**
 * A page of the fun items list. type "2" and "4" are videos, "5" a page opened by its url.
 */
public class InterstBean extends BaseBean<InterstBean.InterstEntity> {

    public static class InterstEntity {
        private String imgurl;
        private String title;
        private String decreption;
        /**
         * This is a String, so checks must compare text such as "2" with equals.
         */
        private String type;
        private String video_url;
        private String htmlurl;

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getDecreption() {
            return decreption;
        }

        public String getType() {
            return type;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getHtmlurl() {
            return htmlurl;
        }
    }
}
