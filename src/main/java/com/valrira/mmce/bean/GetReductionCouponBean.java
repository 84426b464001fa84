/*
 * Wraps one ticket whose value, expire_day and filter are all kept as text, as in the sample "10",
 * "7" and "99", so callers parse them before doing arithmetic.
 */
package com.valrira.mmce.bean;

public class GetReductionCouponBean {

    /**
     * ticket : {"value":"10","expire_day":"7","filter":"99"}
     */

    public TicketBean ticket;

    public TicketBean getTicket() {
        return ticket;
    }

    public static class TicketBean {
        public String value;
        public String expire_day;
        public String filter;

        public String getValue() {
            return value;
        }

        public String getExpire_day() {
            return expire_day;
        }

        public String getFilter() {
            return filter;
        }
    }
}
