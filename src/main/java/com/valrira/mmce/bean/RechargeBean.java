/*
 * Plain holder of one account's recharge figures: a coin count, an avatar string, an exchange
 * factor, a limit, the hasecharged488 value and a phone number, each a public field with matching
 * accessors.
 */
package com.valrira.mmce.bean;

public class RechargeBean {

    public int coins;
    public String avatar;
    public float exchange;
    public int limit;
    public int hasecharged488;
    /**
     * Stored as a long, so only the digits are kept and any formatting of the number is not.
     */
    public long phone;

    public String getAvatar() {
        return avatar;
    }

    public int getCoins() {
        return coins;
    }

    public float getExchange() {
        return exchange;
    }

    public int getHasecharged488() {
        return hasecharged488;
    }

    public int getLimit() {
        return limit;
    }

    public long getPhone() {
        return phone;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setExchange(float exchange) {
        this.exchange = exchange;
    }

    public void setHasecharged488(int hasecharged488) {
        this.hasecharged488 = hasecharged488;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPhone(long phone) {
        this.phone = phone;
    }
}
