/*
 * Holds a user's feedback history: a count plus a list of suggestion entries, each with content, a
 * creation time, reply text, a list of image strings, a submit type and a question id, all as
 * text.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class FeedbackBean {

    /**
     * count : 2
     * suggest : [{"content":"...","create_time":"2019-06-30 10:20","reply":"...","images":["..."],"submit_type":"1","question_id":"1201"}]
     */

    public int count;
    /**
     * count is read as its own key and is not derived from this list, so the two can differ; the
     * list stays null if it is never set.
     */
    public List<SuggestBean> suggest;

    public int getCount() {
        return count;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class SuggestBean {
        public String content;
        public String create_time;
        public String reply;
        public List<String> images;
        public String submit_type;
        public String question_id;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply() {
            return reply;
        }

        public List<String> getImages() {
            return images;
        }

        public String getSubmit_type() {
            return submit_type;
        }

        public String getQuestion_id() {
            return question_id;
        }
    }
}
