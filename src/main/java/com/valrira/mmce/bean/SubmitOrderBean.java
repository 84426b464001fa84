/*
 * Wraps a single string id, read through one getter.
 */
package com.valrira.mmce.bean;

public class SubmitOrderBean {

    /**
     * id : 1001
     */

    public String id;

    public String getId() {
        return id;
    }
}
