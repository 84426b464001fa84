/*
 * Model for one AI practice step: the set id, the current score and the question being shown. The
 * question keeps its server fields plus two local ones, isdo and choice, which are set through
 * setters after an answer. Gson fills each option from either a lowercase or an uppercase key.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

public class AIPracticesBean {

    /**
     * qs_id : 12
     * score : 100
     * question : {"id":301,"index":"1","count":"10","difficult":"容易","question":"...","description":"...","answer":"A","next":true,"options":{"a":"...","b":"...","c":"...","d":"..."}}
     */

    public int qs_id;
    /**
     * The score is a string, e.g. "100", unlike the int qs_id.
     */
    public String score;
    public QuestionBean question;

    public int getQs_id() {
        return qs_id;
    }

    public String getScore() {
        return score;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public static class QuestionBean {
        public int id;
        /**
         * index and count are strings, e.g. "1" and "10", so comparing them as numbers needs
         * parsing first.
         */
        public String index;
        public String count;
        public String difficult;
        public String question;
        public String description;
        public String answer;
        public boolean next;
        public OptionsBean options;
        // 本地状态：是否已作答、所选答案
        public boolean isdo;
        /**
         * Not in the server example, so choice stays null and isdo stays false until setChoice and
         * setIsdo are called, unless the JSON happens to carry keys with these names.
         */
        public String choice;

        public int getId() {
            return id;
        }

        public String getIndex() {
            return index;
        }

        public String getCount() {
            return count;
        }

        public String getDifficult() {
            return difficult;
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

        public boolean isNext() {
            return next;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public boolean isdo() {
            return isdo;
        }

        public void setIsdo(boolean isdo) {
            this.isdo = isdo;
        }

        public String getChoice() {
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public static class OptionsBean {
            /**
             * Gson fills the field from either "a" or "A" and writes "a" when serialising; the
             * other three options work the same way with their own letters.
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
