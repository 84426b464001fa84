/*
 * Holds the seven string values of a payment request, namely appid, partnerid, prepayid,
 * packagevalue, noncestr, timestamp and sign, each read through a getter.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayInfoBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the field is named packagevalue and Gson also accepts the JSON
     * key "package" into it; on output it writes "packagevalue".
     */
    @SerializedName(value = "packagevalue", alternate = {"package"})
    public String packagevalue;
    public String noncestr;
    public String timestamp;
    public String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
