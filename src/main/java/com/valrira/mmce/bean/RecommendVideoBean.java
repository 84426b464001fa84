/*
 * Holds a vid and a title, both strings, each read through a getter.
 */
package com.valrira.mmce.bean;

public class RecommendVideoBean {

    /**
     * vid : 1201
     * title : ...
     */

    public String vid;
    public String title;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
