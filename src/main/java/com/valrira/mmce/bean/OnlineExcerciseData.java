/*
 * Holds a titled set of questions, each with hard, question text, a description, an answer and
 * four options. Unlike QuestionBean, these entries carry no id, and the option keys may come in
 * either letter case.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnlineExcerciseData {

    public String title;
    public List<QuestionsBean> questions;

    public String getTitle() {
        return title;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        /**
         * hard is text; parse it before any numeric comparison, since "10" sorts before "2" as a
         * string.
         */
        public String hard;
        public String question;
        public String description;
        public String answer;
        public OptionsBean options;

        public String getHard() {
            return hard;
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

        public OptionsBean getOptions() {
            return options;
        }

        public static class OptionsBean {
            /**
             * Gson reads "a" or "A" into this field and writes "a" back, so re-serialized JSON
             * uses the lower case key.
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
