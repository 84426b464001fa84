/*
 * Holds a numeric id, a title and an integer count, each readable through a getter.
 */
package com.valrira.mmce.bean;

public class QuestionHistoryCountBean {

    /**
     * id : 12
     * title : ...
     * count : 5
     */

    public int id;
    public String title;
    public int count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
