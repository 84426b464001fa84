/*
 * Holds one question with an int id, its text, a description, an answer (B in the sample) and four
 * options. It is the top-level counterpart of ExerciseBean's nested QuestionBean, which shadows
 * this class inside ExerciseBean and adds hard.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

public class QuestionBean {

    /**
     * id : 1201
     * question : ...
     * description : ...
     * answer : B
     * options : {"a":"...","b":"...","c":"...","d":"..."}
     */

    public int id;
    public String question;
    public String description;
    public String answer;
    public OptionsBean options;

    public int getId() {
        return id;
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
         * Accepts the key "a" or "A"; if both appear, the one read last wins.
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
