/*
 * Holds a user profile with uid, nick, phone, avatar and an unread count. It implements
 * Serializable, so it can be written with Java object streams.
 */
package com.valrira.mmce.bean;

import java.io.Serializable;

public class PersonalBean implements Serializable {

    /**
     * uid : 10001
     * nick : ...
     * phone : 13800000000
     * avatar : ...
     * unread : 2
     */

    private static final long serialVersionUID = 1L;

    public String uid;
    public String nick;
    public String phone;
    public String avatar;
    public int unread;

    public String getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUnread() {
        return unread;
    }
}
