/*
 * Holds a video id, title and image as text, plus expire_time as a long, so values above
 * Integer.MAX_VALUE still fit.
 */
package com.valrira.mmce.bean;

public class OndemadVideoBean {

    /**
     * vid : 1201
     * title : ...
     * img : ...
     * expire_time : 86400
     */

    public String vid;
    public String title;
    public String img;
    public long expire_time;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public long getExpire_time() {
        return expire_time;
    }
}
