/*
 * Result model of an AI practice round. It holds a first flag, a record of subject, module, score
 * and level, a list of per-question entries, an assessment, and suggested items with a picture and
 * title. The nested classes follow the JSON example and expose public fields with getters.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class AIPracticeResultBean {

    /**
     * first : 1
     * record : {"subject":"数学","module":"初中代数","score":"85","level":"3"}
     * q_set : [{"get":"20"},{"get":"20"},{"get":"15"},{"get":"20"},{"get":"10"}]
     * assess : {"content":"...","author":"..."}
     * suggest : [{"id":"30","pic_url":"...","title":"..."}]
     */

    public int first;
    public RecordBean record;
    public List<QSetBean> q_set;
    public AssessBean assess;
    public List<SuggestBean> suggest;

    public int getFirst() {
        return first;
    }

    public RecordBean getRecord() {
        return record;
    }

    public List<QSetBean> getQ_set() {
        return q_set;
    }

    public AssessBean getAssess() {
        return assess;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class RecordBean {
        public String subject;
        public String module;
        /**
         * Score and level arrive as strings, e.g. "85" and "3", and must be parsed before any
         * comparison or arithmetic.
         */
        public String score;
        public String level;

        public String getSubject() {
            return subject;
        }

        public String getModule() {
            return module;
        }

        public String getScore() {
            return score;
        }

        public String getLevel() {
            return level;
        }
    }

    /**
     * Each entry carries a single string value under the key get, e.g. "20".
     */
    public static class QSetBean {
        public String get;

        public String getGet() {
            return get;
        }
    }

    public static class AssessBean {
        public String content;
        public String author;

        public String getContent() {
            return content;
        }

        public String getAuthor() {
            return author;
        }
    }

    /**
     * A suggested item; its id is a string such as "30".
     */
    public static class SuggestBean {
        public String id;
        public String pic_url;
        public String title;

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
