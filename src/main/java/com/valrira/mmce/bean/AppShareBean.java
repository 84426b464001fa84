/*
 * Model for the app-share screen: a list of users, a share link, an image, an invite id, a share
 * title and description, and three int fields r, g and b.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class AppShareBean {

    /**
     * list : [{"nick":"...","avatar":"..."}]
     * link : ...
     * img : ...
     * inviteid : 123456
     * share_title : ...
     * share_desc : ...
     * r : 255
     * g : 103
     * b : 40
     */

    public List<UserInfoBean> list;
    public String link;
    public String img;
    /**
     * The invite id is a string, e.g. "123456", not a number.
     */
    public String inviteid;
    public String share_title;
    public String share_desc;
    public int r;
    public int g;
    public int b;

    public List<UserInfoBean> getList() {
        return list;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getInviteid() {
        return inviteid;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }

    /**
     * Has no getters, so callers read nick and avatar directly.
     */
    public static class UserInfoBean {
        public String nick;
        public String avatar;
    }
}
