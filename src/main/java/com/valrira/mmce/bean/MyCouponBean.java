/*
 * Holds two coupon lists, convert and reduction. Their entries share id, name, type, type_name,
 * expire_time and usable, and reduction entries add a value. The two entry types are separate
 * classes rather than one shared type, so code that handles both must treat them separately. Both
 * lists have setters, so either can be swapped out after parsing.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class MyCouponBean {

    /**
     * convert : [{"id":"5","name":"...","type":"4","type_name":"兑换券","expire_time":"2019-12-31","usable":1}]
     * reduction : [{"id":"6","name":"...","type":"1","type_name":"优惠券","expire_time":"2019-12-31","usable":1,"value":"20"}]
     */

    public List<ConvertEntity> convert;
    public List<ReductionEntity> reduction;

    public List<ConvertEntity> getConvert() {
        return convert;
    }

    public void setConvert(List<ConvertEntity> convert) {
        this.convert = convert;
    }

    public List<ReductionEntity> getReduction() {
        return reduction;
    }

    public void setReduction(List<ReductionEntity> reduction) {
        this.reduction = reduction;
    }

    public static class ConvertEntity {
        public String id;
        public String name;
        public String type;
        public String type_name;
        /**
         * expire_time is date text; plain string order matches date order only when every entry
         * uses the same zero-padded format.
         */
        public String expire_time;
        /**
         * usable is an int, 1 in the sample, and reads 0 when unset, so a missing key looks the
         * same as an explicit 0.
         */
        public int usable;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getUsable() {
            return usable;
        }
    }

    public static class ReductionEntity {
        public String id;
        public String name;
        public String type;
        public String type_name;
        public String expire_time;
        public int usable;
        /**
         * value is text like "20"; Integer.parseInt turns it into 20 and throws
         * NumberFormatException on non-digit text.
         */
        public String value;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getUsable() {
            return usable;
        }

        public String getValue() {
            return value;
        }
    }
}
