/*
 * Describes one past order. Every field is a string, even months and fee, so callers must parse
 * the numbers themselves.
 */
package com.valrira.mmce.bean;

public class VipOrderHistoryBean {

    /**
     * id : 12
     * orderid : 2019060112000001
     * status : 1
     * pay_time : 2019-06-01 12:00:00
     * months : 12
     * fee : 198.00
     * payport : alipay
     */

    public String id;
    public String orderid;
    public String status;
    public String pay_time;
    public String months;
    /**
     * fee is text such as "198.00", so its two decimals survive as given. orderid is text too, and
     * the sample value is too long for an int.
     */
    public String fee;
    public String payport;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getMonths() {
        return months;
    }

    public String getFee() {
        return fee;
    }

    public String getPayport() {
        return payport;
    }
}
