/*
 * Holds a package with a string title and with id, price and months as ints. price has no
 * fractional part, unlike the text fees in VipOrderHistoryBean.
 */
package com.valrira.mmce.bean;

public class VipPackageBean {

    /**
     * id : 1
     * title : ...
     * price : 198
     * months : 12
     */

    public int id;
    public String title;
    public int price;
    public int months;

    public int getId() {
        return id;
    }

    public int getMonths() {
        return months;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }
}
