/*
 * Holds nine string fields for a course entry, namely id, sid, pic_url, title, total_videos,
 * q_num, buyers, mprice and y_mprice, each read through a getter. Because every value is a String,
 * numeric ones must be parsed before any arithmetic or sorting.
 */
package com.valrira.mmce.bean;

public class UseCouponCourseBean {

    public String id;
    public String sid;
    public String pic_url;
    public String title;
    public String total_videos;
    public String q_num;
    public String buyers;
    public String mprice;
    public String y_mprice;

    public String getId() {
        return id;
    }

    public String getSid() {
        return sid;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public String getQ_num() {
        return q_num;
    }

    public String getBuyers() {
        return buyers;
    }

    public String getMprice() {
        return mprice;
    }

    public String getY_mprice() {
        return y_mprice;
    }
}
