/*
 * Carries a single token string, read through its getter.
 */
package com.valrira.mmce.bean;

public class RegisterBean {

    public String token;

    public String getToken() {
        return token;
    }
}
