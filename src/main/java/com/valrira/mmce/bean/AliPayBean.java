/*
 * Holds a payment order's parameters as public strings that have getters only. total_fee stays
 * text, such as "0.01", and is never parsed here.
 */
package com.valrira.mmce.bean;

public class AliPayBean {

    /**
     * partner : 2088...
     * seller_id : pay@...
     * out_trade_no : ...
     * subject : ...
     * body : ...
     * total_fee : 0.01
     * notify_url : ...
     * sign : ...
     */

    public String partner;
    public String seller_id;
    public String out_trade_no;
    public String subject;
    public String body;
    public String total_fee;
    public String notify_url;
    /**
     * sign is passed through as text; nothing here computes or checks it.
     */
    public String sign;

    public String getPartner() {
        return partner;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign() {
        return sign;
    }
}
