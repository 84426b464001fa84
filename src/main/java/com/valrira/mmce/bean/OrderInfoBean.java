/*
 * Holds a list of order items. Each item has an image, a name, an int is_package, validity text, a
 * count, nested lists of chapter names, price and yprice, and video and question totals.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class OrderInfoBean {

    /**
     * list : 订单中的商品
     */

    public List<OrderCommonBean> list;

    public List<OrderCommonBean> getList() {
        return list;
    }

    public static class OrderCommonBean {
        /**
         * img : ...
         * name : ...
         * is_package : 1
         * validity : 一年有效期
         * count : 3
         * chapters : [["第一章","第二章"]]
         * price : 198
         * yprice : 298
         * videos : 36
         * q_num : 150
         */

        public String img;
        public String name;
        /**
         * An int here, so 0 results both from a missing key and from an explicit 0.
         */
        public int is_package;
        public String validity;
        public String count;
        /**
         * A list of lists: the sample holds one inner list of two names, so get(0).get(1) gives
         * the second name. The outer list may be null.
         */
        public List<List<String>> chapters;
        public String price;
        public String yprice;
        public String videos;
        public String q_num;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public int getIs_package() {
            return is_package;
        }

        public String getValidity() {
            return validity;
        }

        public String getCount() {
            return count;
        }

        public List<List<String>> getChapters() {
            return chapters;
        }

        public String getPrice() {
            return price;
        }

        public String getYprice() {
            return yprice;
        }

        public String getVideos() {
            return videos;
        }

        public String getQ_num() {
            return q_num;
        }
    }
}
