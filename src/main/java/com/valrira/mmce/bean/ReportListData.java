/*
 * The one-argument constructor leaves number at 0 and rate null, which is how a name-only row
 * differs from a full one.
 */
package com.valrira.mmce.bean;

/**
 * AI 练习报告列表的一行: 科目(只有 name) 或 模块(name, 练习数, 正确率)
 */
public class ReportListData {

    public String name;
    public int number;
    /**
     * Kept as ready text, not a number, so it is shown as given.
     */
    public String rate;

    public ReportListData(String name) {
        this.name = name;
    }

    public ReportListData(String name, int number, String rate) {
        this.name = name;
        this.number = number;
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getRate() {
        return rate;
    }
}
