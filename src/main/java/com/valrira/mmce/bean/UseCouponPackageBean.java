/*
 * Holds nine string fields for a package entry, from id and title through img, course_num,
 * video_num, question_num and expiry_date to the two prices price and yprice. Each has a getter
 * and no setter. Every value, counts included, stays text, so it must be parsed before it can be
 * compared as a number.
 */
package com.valrira.mmce.bean;

public class UseCouponPackageBean {

    public String id;
    public String title;
    public String img;
    public String course_num;
    public String video_num;
    public String question_num;
    public String expiry_date;
    public String price;
    public String yprice;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public String getPrice() {
        return price;
    }

    public String getYprice() {
        return yprice;
    }
}
