/*
 * Holds one entry made of cid and id strings, a picture URL, a title, two int values, position and
 * timelen, and a long end_time, each read through a getter.
 */
package com.valrira.mmce.bean;

public class VideoHistoryData {

    /**
     * cid : 49
     * id : 1201
     * pic_url : ...
     * title : ...
     * position : 120
     * timelen : 600
     * end_time : 1559361600
     */

    public String cid;
    public String id;
    public String pic_url;
    public String title;
    public int position;
    public int timelen;
    /**
     * A long, so values past the int range still fit.
     */
    public long end_time;

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public int getTimelen() {
        return timelen;
    }

    public long getEnd_time() {
        return end_time;
    }
}
