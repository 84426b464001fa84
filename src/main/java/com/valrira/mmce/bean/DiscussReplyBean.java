/*
 * Model for a comment's reply page: a page block with the total count, the parent comment, and the
 * list of replies. The comment and each reply use LevelBean for the user's level. Replies also
 * carry a deletion flag and the nick being replied to. Their setters let like and deletion state
 * be changed on the loaded objects.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class DiscussReplyBean {

    /**
     * page : {"total":12}
     * comment : {"id":"101","avatar":"...","nick":"...","create_time":"1561939200","level":{"id":"3","name":"..."},"content":"...","reply":"12","like":"5","is_like":"0"}
     * data : [{"id":"205","avatar":"...","nick":"...","create_time":"1561939200","level":{"id":"1","name":"..."},"isdel":"0","to_info":{"nick":"..."},"content":"...","like":"0","is_like":"0"}]
     */

    public PageBean page;
    public CommentBean comment;
    public List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public CommentBean getComment() {
        return comment;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {
        /**
         * The total is an int, e.g. 12, kept apart from how many replies the data list holds.
         */
        public int total;

        public int getTotal() {
            return total;
        }
    }

    /**
     * Shared by CommentBean and DataBean; id and name are strings, e.g. "3".
     */
    public static class LevelBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CommentBean {
        public String id;
        public String avatar;
        public String nick;
        /**
         * create_time arrives as a numeric string such as "1561939200" and must be parsed before
         * it can be formatted.
         */
        public String create_time;
        public LevelBean level;
        public String content;
        /**
         * reply and like are counts kept as strings, e.g. "12" and "5"; is_like is a string flag,
         * "0" in the example, so checks compare text rather than booleans.
         */
        public String reply;
        public String like;
        public String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getContent() {
            return content;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        public String getIs_like() {
            return is_like;
        }
    }

    public static class DataBean {
        public String id;
        public String avatar;
        public String nick;
        public String create_time;
        public LevelBean level;
        /**
         * isdel is a string flag, "0" in the example; setIsdel lets a loaded reply be marked in
         * place.
         */
        public String isdel;
        /**
         * Holds only the nick of the user being replied to.
         */
        public ToInfoBean to_info;
        public String content;
        /**
         * Only isdel, like and is_like have setters on replies. Because like is text, a new count
         * means parsing, adjusting and writing back a string, e.g. "0" to "1".
         */
        public String like;
        public String is_like;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick() {
            return nick;
        }

        public String getCreate_time() {
            return create_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public String getIsdel() {
            return isdel;
        }

        public void setIsdel(String isdel) {
            this.isdel = isdel;
        }

        public ToInfoBean getTo_info() {
            return to_info;
        }

        public String getContent() {
            return content;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public static class ToInfoBean {
            public String nick;

            public String getNick() {
                return nick;
            }
        }
    }
}
