/*
 * Holds a list of entries, each a nick, a lottery label and an avatar, plus an int groups value
 * that reads 0 when never set.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class LotteryListBean {

    /**
     * lotlist : [{"nick":"...","lottery":"20超级币","avatar":"..."}]
     * groups : 0
     */

    public List<LotlistBean> lotlist;
    public int groups;

    public List<LotlistBean> getLotlist() {
        return lotlist;
    }

    public int getGroups() {
        return groups;
    }

    public static class LotlistBean {
        public String nick;
        /**
         * lottery is a display label such as the sample text, not a number.
         */
        public String lottery;
        public String avatar;

        public String getNick() {
            return nick;
        }

        public String getLottery() {
            return lottery;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
