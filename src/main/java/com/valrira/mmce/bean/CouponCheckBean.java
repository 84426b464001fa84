/*
 * Holds one int coupon value from the reply, e.g. 1.
 */
package com.valrira.mmce.bean;

public class CouponCheckBean {

    /**
     * coupon : 1
     */

    public int coupon;

    public int getCoupon() {
        return coupon;
    }
}
