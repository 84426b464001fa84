/*
 * Wraps a list of ExpiredEntity records, each giving an expired item's id, name, type_name,
 * expire_time and a status string. In the sample, status holds readable text rather than a numeric
 * code.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class UselessCouponBean {

    /**
     * expired : [{"id":"5","name":"...","type_name":"优惠券","expire_time":"2019-01-01","status":"已过期"}]
     */

    public List<ExpiredEntity> expired;

    public List<ExpiredEntity> getExpired() {
        return expired;
    }

    public static class ExpiredEntity {
        public String id;
        public String name;
        public String type_name;
        public String expire_time;
        public String status;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getStatus() {
            return status;
        }
    }
}
