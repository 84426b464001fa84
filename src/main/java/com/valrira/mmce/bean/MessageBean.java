/*
 * Holds a list of ads with titles and a list of order messages, each with id, message text,
 * dateline and status as text, plus a local checked flag. Both the message list and each entry's
 * status can be replaced through setters after parsing.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class MessageBean {

    /**
     * ads : [{"title":"..."}]
     * order_message : [{"id":"12","message":"...","dateline":"2019-06-01 10:00:00","status":"0"}]
     */

    public List<AdsBean> ads;
    public List<OrderMessageBean> order_message;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<OrderMessageBean> getOrder_message() {
        return order_message;
    }

    public void setOrder_message(List<OrderMessageBean> order_message) {
        this.order_message = order_message;
    }

    public static class AdsBean {
        public String title;

        public String getTitle() {
            return title;
        }
    }

    public static class OrderMessageBean {
        public String id;
        public String message;
        public String dateline;
        public String status;
        /**
         * checked is not among the sample keys, so it starts false and changes only through
         * setChecked or a direct field write.
         */
        public boolean checked;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getDateline() {
            return dateline;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changes the stored status text in place, keeping the entry where it is in its list.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
