/*
 * Wraps one lots object with an int id and a name; getLots returns null when that object is never
 * set.
 */
package com.valrira.mmce.bean;

public class LotteryResultBean {

    /**
     * lots : {"id":3,"name":"20超级币"}
     */

    public LotsBean lots;

    public LotsBean getLots() {
        return lots;
    }

    public static class LotsBean {
        public int id;
        public String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
