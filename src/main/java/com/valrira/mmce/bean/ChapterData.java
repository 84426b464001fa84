/*
 * Wraps a list of courses; each course has an id, title, description and picture, counts of
 * buyers, videos and questions, and a price.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class ChapterData {

    public List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        /**
         * cid : 30
         * title : ...
         * description : ...
         * pic_url : ...
         * buyers : 1024
         * videos : 56
         * q_num : 380
         * price : 98.00
         */

        public String cid;
        public String title;
        public String description;
        public String pic_url;
        /**
         * Numeric values such as buyers "1024" and price "98.00" are all strings, so callers must
         * parse them before arithmetic; a null or non-numeric value fails at that point.
         */
        public String buyers;
        public String videos;
        public String q_num;
        public String price;

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getBuyers() {
            return buyers;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getPrice() {
            return price;
        }
    }
}
