/*
 * Holds a token, a user id and cridits, the same fields as LoginResponseBean but without the
 * newUser flag.
 */
package com.valrira.mmce.bean;

public class LoginResponseData {

    /**
     * token : ...
     * user_id : 10086
     * cridits : 10
     */

    public String token;
    public String user_id;
    public int cridits;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCridits() {
        return cridits;
    }
}
