/*
 * Holds a login result: a token, a user id as text, an int cridits value and a newUser flag, which
 * stays false unless it is set.
 */
package com.valrira.mmce.bean;

public class LoginResponseBean {

    /**
     * token : ...
     * user_id : 10086
     * cridits : 10
     * newUser : false
     */

    public String token;
    public String user_id;
    public int cridits;
    public boolean newUser;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getCridits() {
        return cridits;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
