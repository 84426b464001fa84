/*
 * Holds an integer id and a name string, each read through a getter.
 */
package com.valrira.mmce.bean;

public class SchoolBean {

    /**
     * id : 301
     * name : ...
     */

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
