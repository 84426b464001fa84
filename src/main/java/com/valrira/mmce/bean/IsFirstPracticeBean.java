/*
 * Holds one int status, which reads 0 when never set.
 */
package com.valrira.mmce.bean;

public class IsFirstPracticeBean {

    /**
     * status : 1
     */

    public int status;

    public int getStatus() {
        return status;
    }
}
