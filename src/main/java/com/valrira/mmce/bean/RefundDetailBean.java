/*
 * Holds a status, a refund_time and a list of ReasonBean entries, each pairing a reason text with
 * its ctime. All values stay strings, so status must be compared as text, not as a number.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class RefundDetailBean {

    /**
     * status : 3
     * refund_time : 2019-06-03 12:00:00
     * reason : [{"reason":"...","ctime":"2019-06-02 12:00:00"},{"reason":"...","ctime":"2019-06-03 12:00:00"}]
     */

    public String status;
    public String refund_time;
    /**
     * Null until assigned; in the sample there are two entries, each with its own time.
     */
    public List<ReasonBean> reason;

    public String getStatus() {
        return status;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public static class ReasonBean {
        public String reason;
        public String ctime;

        public String getReason() {
            return reason;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
