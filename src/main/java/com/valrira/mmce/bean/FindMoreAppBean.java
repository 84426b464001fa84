/*
 * Lists entries that each carry a title, a description, an image, an on_line figure and a link,
 * all wrapped in one list field.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class FindMoreAppBean {

    /**
     * list : [{"title":"...","desc":"...","img":"...","on_line":"12000","linkurl":"..."}]
     */

    public List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        public String title;
        public String desc;
        public String img;
        /**
         * Kept as text such as "12000"; numeric use needs Integer.parseInt, which throws on
         * non-numeric text.
         */
        public String on_line;
        public String linkurl;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public String getOn_line() {
            return on_line;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
