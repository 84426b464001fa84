/*
 * Wraps one orderid string, read through a single getter.
 */
package com.valrira.mmce.bean;

public class RechargeOrderData {

    /**
     * orderid : 2019060112000001
     */

    public String orderid;

    public String getOrderid() {
        return orderid;
    }
}
