/*
 * Holds a count and a list of question entries. Each entry has rights and wrongs counts as text, a
 * time, question text, a description, answer and true_answer letters, cid and vid ids and four
 * options. The option fields are read from either lower or upper case keys, like the other option
 * types in this package.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LookQuestionBean {

    /**
     * count : 25
     * questions : [{"title":"...","rights":"2","wrongs":"1","time":"2019-06-30 10:20","question":"...","description":"...","answer":"b","true_answer":"C","cid":"30","vid":"5708","options":{"a":"...","b":"...","c":"...","d":"..."}}]
     */

    public int count;
    /**
     * count is read as its own key and is not the size of this list; the list is null when never
     * set.
     */
    public List<QuestionsBean> questions;

    public int getCount() {
        return count;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        public String title;
        /**
         * rights and wrongs are text: Integer.parseInt("2") + Integer.parseInt("1") gives 3,
         * whereas "2" + "1" concatenates to "21".
         */
        public String rights;
        public String wrongs;
        public String time;
        public String question;
        public String description;
        public String answer;
        /**
         * The sample has answer "b" and true_answer "C" in different cases, so String.equals on
         * them is case sensitive, while equalsIgnoreCase matches "c" with "C".
         */
        public String true_answer;
        public String cid;
        public String vid;
        public OptionsBean options;

        public String getTitle() {
            return title;
        }

        public String getRights() {
            return rights;
        }

        public String getWrongs() {
            return wrongs;
        }

        public String getTime() {
            return time;
        }

        public String getQuestion() {
            return question;
        }

        public String getDescription() {
            return description;
        }

        public String getAnswer() {
            return answer;
        }

        public String getTrue_answer() {
            return true_answer;
        }

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public static class OptionsBean {
            /**
             * Either "a" or "A" fills this field; if both keys appear, the one read last wins.
             */
            @SerializedName(value = "a", alternate = {"A"})
            public String a;
            @SerializedName(value = "b", alternate = {"B"})
            public String b;
            @SerializedName(value = "c", alternate = {"C"})
            public String c;
            @SerializedName(value = "d", alternate = {"D"})
            public String d;

            public String getA() {
                return a;
            }

            public String getB() {
                return b;
            }

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }
        }
    }
}
