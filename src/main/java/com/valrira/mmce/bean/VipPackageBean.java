package com.valrira.mmce.bean;

public class VipPackageBean {

    /**
     * title : ...
     * price : 198
     */

    public String title;
    public int price;

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }
}
