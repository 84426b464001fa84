/*
 * Holds one subject entry with an int id, a name and an int count, all read from a flat object.
 */
package com.valrira.mmce.bean;

public class MyQuestionSubjectData {

    /**
     * id : 2
     * name : 初中数学
     * count : 120
     */

    public int id;
    public String name;
    public int count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
