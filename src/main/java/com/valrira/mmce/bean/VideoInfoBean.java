/*
 * Holds a video's id, title and picture URL as public strings, each read through a getter.
 */
package com.valrira.mmce.bean;

public class VideoInfoBean {

    public String pl_id;
    public String title;
    public String pic_url;

    public String getPl_id() {
        return pl_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }
}
