/*
 * Models a cart owned by one user id, whose contents split into two lists of the same item type,
 * chapters and packages. Each item is a ChaptersBean carrying names, price fields and counts. The
 * cart reaches items only through contents, so contents must be non-null before either list is
 * read. The nested types only store values; no totals are computed here.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class ShoppingCartBean {

    public String uid;
    public ContentsBean contents;

    public String getUid() {
        return uid;
    }

    public ContentsBean getContents() {
        return contents;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContents(ContentsBean contents) {
        this.contents = contents;
    }

    public static class ContentsBean {
        /**
         * total_videos : 5708
         * sname : 数学
         * id : 141
         * qty : 1
         * price : 0.00
         * is_package : 0
         * yprice : 600
         * cids : 30
         * count : 1
         * videos : 5708
         * q_num : 37637
         * expire_day : 0
         */

        public List<ChaptersBean> chapters;
        /**
         * Uses the same item type as chapters, so one item-handling path can serve both lists.
         */
        public List<ChaptersBean> packages;

        public List<ChaptersBean> getChapters() {
            return chapters;
        }

        public List<ChaptersBean> getPackages() {
            return packages;
        }

        public void setChapters(List<ChaptersBean> chapters) {
            this.chapters = chapters;
        }

        public void setPackages(List<ChaptersBean> packages) {
            this.packages = packages;
        }

        /**
         * One cart line, and its only constructor takes every field, so no no-argument instance
         * can be made. Numeric-looking values come in two forms: price and total_videos are
         * Strings (sample price 0.00 keeps its two decimals), while yprice, videos, qty and count
         * are ints, so arithmetic that mixes them needs price parsed first.
         */
        public static class ChaptersBean {
            public String total_videos;
            public String sname;
            public String id;
            /**
             * qty and count are separate ints; the sample shows both as 1, and nothing here keeps
             * them equal.
             */
            public int qty;
            public String price;
            public String img;
            public String name;
            public int is_package;
            /**
             * yprice is an int (sample 600) while price is text (sample 0.00), so the two cannot
             * be compared without parsing price.
             */
            public int yprice;
            /**
             * cids is text (sample 30) rather than an int, so comparing it against numeric ids
             * needs a conversion.
             */
            public String cids;
            public int count;
            public int videos;
            public int q_num;
            public int expire_day;

            /**
             * Takes all fourteen values by position. Several neighbours share a type
             * (total_videos, sname, id; price, img, name; is_package, yprice; count through
             * expire_day), so a swapped argument still compiles and quietly stores a value in the
             * wrong field. Keep call sites in the declared order.
             */
            public ChaptersBean(String total_videos, String sname, String id, int qty,
                                String price, String img, String name, int is_package,
                                int yprice, String cids, int count, int videos, int q_num, int expire_day) {
                this.total_videos = total_videos;
                this.sname = sname;
                this.id = id;
                this.qty = qty;
                this.price = price;
                this.img = img;
                this.name = name;
                this.is_package = is_package;
                this.yprice = yprice;
                this.cids = cids;
                this.count = count;
                this.videos = videos;
                this.q_num = q_num;
                this.expire_day = expire_day;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getSname() {
                return sname;
            }

            public String getId() {
                return id;
            }

            public int getQty() {
                return qty;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getIs_package() {
                return is_package;
            }

            public int getYprice() {
                return yprice;
            }

            public String getCids() {
                return cids;
            }

            public int getCount() {
                return count;
            }

            public int getVideos() {
                return videos;
            }

            public int getQ_num() {
                return q_num;
            }

            public int getExpire_day() {
                return expire_day;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIs_package(int is_package) {
                this.is_package = is_package;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }

            public void setCids(String cids) {
                this.cids = cids;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setVideos(int videos) {
                this.videos = videos;
            }

            public void setQ_num(int q_num) {
                this.q_num = q_num;
            }

            public void setExpire_day(int expire_day) {
                this.expire_day = expire_day;
            }
        }
    }
}
