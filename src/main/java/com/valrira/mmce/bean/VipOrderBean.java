/*
 * Holds a single int order id, which is 0 unless assigned.
 */
package com.valrira.mmce.bean;

public class VipOrderBean {

    /**
     * orderid : 1001
     */

    public int orderid;

    public int getOrderid() {
        return orderid;
    }
}
