/*
 * Holds only a nested DataBean that describes one advert: title, content, end time, image and
 * link, all as strings.
 */
package com.valrira.mmce.bean;

public class AdsData {

    public static class DataBean {
        /**
         * title : ...
         * content : ...
         * end_time : 2019-06-30 23:59:59
         * img : ...
         * linkurl : ...
         */

        public String title;
        public String content;
        /**
         * end_time is plain text in "yyyy-MM-dd HH:mm:ss" form, as in the example, so comparing it
         * with the current time requires parsing it first.
         */
        public String end_time;
        public String img;
        public String linkurl;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
