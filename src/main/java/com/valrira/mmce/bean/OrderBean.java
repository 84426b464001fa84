/*
 * Holds one order: ids, creation and pay times, amount and status as text, a list of products and
 * a refund object. Each product carries course figures such as video and question counts as text,
 * and is_package is text here, whereas OrderInfoBean keeps it as an int.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class OrderBean {

    /**
     * id : 1001
     * orderid : 2019060112000001
     * create_time : 2019-06-01 12:00:00
     * amount : 198
     * status : 2
     * pay_time : 2019-06-01 12:01:00
     * product : [{"title":"...","videos":"12","q_num":"50","is_package":"0","subject":"数学","chapters_num":"1","img":"...","p_id":"49"}]
     * refund : {"id":"7","status":"1"}
     */

    public String id;
    public String orderid;
    public String create_time;
    /**
     * amount is text such as "198"; parse it, for example with new BigDecimal(amount), before
     * summing, since "198" + "2" concatenates to "1982".
     */
    public String amount;
    /**
     * status is text, "2" in the sample; compare it with equals rather than ==, because == tests
     * object identity.
     */
    public String status;
    public String pay_time;
    public List<ProductBean> product;
    /**
     * A single object, null when it is never set.
     */
    public RefundBean refund;

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getPay_time() {
        return pay_time;
    }

    public List<ProductBean> getProduct() {
        return product;
    }

    public RefundBean getRefund() {
        return refund;
    }

    public static class ProductBean {
        public String title;
        public String videos;
        public String q_num;
        /**
         * Comparing as "0".equals(is_package) also avoids a NullPointerException when the field is
         * null.
         */
        public String is_package;
        public String subject;
        public String chapters_num;
        public String img;
        public String p_id;

        public String getTitle() {
            return title;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getIs_package() {
            return is_package;
        }

        public String getSubject() {
            return subject;
        }

        public String getChapters_num() {
            return chapters_num;
        }

        public String getImg() {
            return img;
        }

        public String getP_id() {
            return p_id;
        }
    }

    public static class RefundBean {
        public String id;
        public String status;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }
}
