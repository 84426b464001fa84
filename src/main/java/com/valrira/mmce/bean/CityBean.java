/*
 * Holds a city's id and name, both strings, e.g. id "110101".
 */
package com.valrira.mmce.bean;

public class CityBean {

    /**
     * id : 110101
     * name : ...
     */

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
