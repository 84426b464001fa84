/*
 * Holds a list of log entries, each a LogsBean with pay_time, payport, amount and price. Every
 * value stays a String, so any amount, price or time must be parsed before arithmetic or sorting.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class RecharHistoryBean {

    /**
     * logs : [{"pay_time":"2019-06-01 12:00:00","payport":"支付宝","amount":"100","price":"100"}]
     */

    public List<LogsBean> logs;

    public List<LogsBean> getLogs() {
        return logs;
    }

    public static class LogsBean {
        public String pay_time;
        public String payport;
        public String amount;
        public String price;

        public String getPay_time() {
            return pay_time;
        }

        public String getPayport() {
            return payport;
        }

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }
    }
}
