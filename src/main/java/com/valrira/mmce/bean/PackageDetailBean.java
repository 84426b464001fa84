/*
 * Holds a package page: title, descriptions and images; course, video and question totals; price
 * and yprice as text; two int flags, in_cart and is_buy; and a list of included courses. Each
 * course carries its own id, image, title, video count and q_num, all as text.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class PackageDetailBean {

    /**
     * title : ...
     * desc : ...
     * img : ...
     * desc_img : ...
     * course_num : 3
     * video_num : 36
     * question_num : 150
     * price : 198
     * yprice : 298
     * in_cart : 0
     * is_buy : 0
     * courses : [{"id":"49","img":"...","title":"...","videos":"12","q_num":"50"}]
     */

    public String title;
    public String desc;
    public String img;
    public String desc_img;
    /**
     * These totals are text: Integer.parseInt("36") gives 36, and the same call throws
     * NumberFormatException on non-digit text.
     */
    public String course_num;
    public String video_num;
    public String question_num;
    public String price;
    public String yprice;
    /**
     * in_cart and is_buy are ints that read 0 when unset, so a missing key looks the same as the 0
     * in the sample.
     */
    public int in_cart;
    public int is_buy;
    /**
     * Null when never set, so check it before iterating.
     */
    public List<CoursesBean> courses;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public String getDesc_img() {
        return desc_img;
    }

    public String getCourse_num() {
        return course_num;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public List<CoursesBean> getCourses() {
        return courses;
    }

    public static class CoursesBean {
        public String id;
        public String img;
        public String title;
        public String videos;
        public String q_num;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }
    }
}
