/*
 * Holds one coupon's data, with getters and setters for its string fields. expire_time and value
 * stay text and are not parsed here.
 */
package com.valrira.mmce.bean;

public class MyCouponNoDisBean {

    public String id;
    public String name;
    public String type;
    public String type_name;
    public String expire_time;
    public String value;
    /**
     * usable is an int, written through setUsable or directly, and it is 0 when never set.
     */
    public int usable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUsable(int usable) {
        this.usable = usable;
    }
}
