/*
 * Groups keyword search results into three lists: chapters, videos and suggestions. Each element
 * is a small nested bean with a string id and title, and videos also carry a cid.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class KeywordSearchBean {

    /**
     * chapters : [{"id":"30","title":"..."}]
     * videos : [{"id":"5708","cid":"30","title":"..."}]
     * suggest : [{"id":"31","title":"..."}]
     */

    public List<ChaptersBean> chapters;
    public List<VideosBean> videos;
    public List<SuggestBean> suggest;

    /**
     * Returns null, not an empty list, when chapters were never assigned; the same holds for the
     * other two getters.
     */
    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class ChaptersBean {
        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class VideosBean {
        public String id;
        /**
         * cid is the only extra field on videos and, like the ids, is text.
         */
        public String cid;
        public String title;

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class SuggestBean {
        public String id;
        public String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
