/*
 * Holds two integers, count and credits, both 0 until assigned, each read through a getter.
 */
package com.valrira.mmce.bean;

public class VerifyToken {

    /**
     * count : 3
     * credits : 10
     */

    public int count;
    public int credits;

    public int getCount() {
        return count;
    }

    public int getCredits() {
        return credits;
    }
}
