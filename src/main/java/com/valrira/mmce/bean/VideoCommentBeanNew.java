/*
 * Models one page of comments. PageBean gives the total count, while the data list holds top-level
 * comments, each with its author, level, content, counters and a nested list of replies.
 * ReplysBean mirrors DataBean minus the avatar, the reply counter and the nested replies, and
 * shares the LevelBean type. Only like and is_like have setters, so those two can be changed in
 * place while everything else stays as parsed.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class VideoCommentBeanNew {

    /**
     * page : {"total":35}
     * data : [{"id":"88","avatar":"...","nick":"...","create_time":"1559361600","level":{"id":"3","name":"..."},"content":"...","reply":"2","like":"5","is_like":"0","isdel":"0","replys":[{"id":"90","nick":"...","level":{"id":"1","name":"..."},"create_time":"1559361700","content":"...","like":"0","is_like":"0","isdel":"0"}]}]
     */

    public PageBean page;
    public List<DataBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PageBean {
        /**
         * Counts more than this page: in the sample total is 35 while data holds a single entry.
         */
        public int total;

        public int getTotal() {
            return total;
        }
    }

    public static class DataBean {
        public String id;
        public String avatar;
        public String nick;
        /**
         * Numeric text in the sample kept as a String, so it must be parsed before any time
         * formatting.
         */
        public String create_time;
        public LevelBean level;
        public String content;
        /**
         * In the sample reply is "2" while replys holds one entry, so the counter and the list
         * size need not match.
         */
        public String reply;
        public String like;
        /**
         * Flag values such as "0" stay strings and are compared as text, not as booleans.
         */
        public String is_like;
        public String isdel;
        public List<ReplysBean> replys;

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

        /**
         * Replaces the like count in place; since it is a String, changing it by one means parsing
         * and re-formatting it.
         */
        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        /**
         * Paired with setLike, so the flag and the count can be changed without rebuilding the
         * comment.
         */
        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIsdel() {
            return isdel;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        /**
         * Shared by comments and replies; both id and name are strings.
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

        /**
         * A reply carries no avatar, no reply counter and no further replys, so nesting stops at
         * one level.
         */
        public static class ReplysBean {
            public String id;
            public String nick;
            /**
             * Reuses DataBean.LevelBean rather than a type of its own.
             */
            public LevelBean level;
            public String create_time;
            public String content;
            public String like;
            public String is_like;
            public String isdel;

            public String getId() {
                return id;
            }

            public String getNick() {
                return nick;
            }

            public LevelBean getLevel() {
                return level;
            }

            public String getCreate_time() {
                return create_time;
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

            public String getIsdel() {
                return isdel;
            }
        }
    }
}
