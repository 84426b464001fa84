/*
 * Holds one region entry as an id and a name, both kept as text.
 */
package com.valrira.mmce.bean;

public class ProviceBean {

    /**
     * id : 110000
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
