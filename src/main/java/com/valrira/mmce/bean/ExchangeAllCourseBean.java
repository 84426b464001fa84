/*
 * Holds a single days value, kept as text such as "40".
 */
package com.valrira.mmce.bean;

public class ExchangeAllCourseBean {

    /**
     * days : 40
     */

    public String days;

    public String getDays() {
        return days;
    }
}
