/*
 * Models the home page response as four parts: an ad list, a video list, a module list and a
 * single chapter object. Each part is a nested static type whose public fields match the keys in
 * the sample above, and every value, ids included, is kept as text. The outer getters return the
 * lists as stored, so a part that is never set reads null rather than empty.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class HomepageBean {

    /**
     * ads : [{"id":"141","title":"...","type":"package","linkurl":"...","img":"..."}]
     * videos : [{"id":"5708","pl_id":"...","title":"...","img":"...","duration":"12:30","islearning":"1024"}]
     * modules : [{"id":"11","name":"初中代数"}]
     * chapter : {"id":"30","img":"..."}
     */

    public List<AdsBean> ads;
    public List<VideosBean> videos;
    public List<ModulesBean> modules;
    /**
     * A single object, not a list, unlike the other three parts.
     */
    public ChapterBean chapter;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public ChapterBean getChapter() {
        return chapter;
    }

    public static class AdsBean {
        public String id;
        public String title;
        /**
         * type is free text such as "package"; String.equals comparisons against it are case
         * sensitive.
         */
        public String type;
        public String linkurl;
        public String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getImg() {
            return img;
        }
    }

    public static class VideosBean {
        public String id;
        public String pl_id;
        public String title;
        public String img;
        /**
         * duration is display text like "12:30"; getting seconds means splitting on the colon:
         * 12*60+30 = 750.
         */
        public String duration;
        /**
         * islearning is text, e.g. "1024"; parse it before comparing it numerically.
         */
        public String islearning;

        public String getId() {
            return id;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getDuration() {
            return duration;
        }

        public String getIslearning() {
            return islearning;
        }
    }

    public static class ModulesBean {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class ChapterBean {
        public String id;
        public String img;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }
    }
}
