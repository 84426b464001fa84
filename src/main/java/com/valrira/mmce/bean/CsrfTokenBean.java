/*
 * Holds the csrf_token string from the reply, with a getter.
 */
package com.valrira.mmce.bean;

public class CsrfTokenBean {

    /**
     * csrf_token : ...
     */

    public String csrf_token;

    public String getCsrf_token() {
        return csrf_token;
    }
}
