/*
 * Carries one exercise step: credit counts, a correct rate, the position current out of total, and
 * the question shown, with its answer, explanation and four options. The nested QuestionBean and
 * OptionsBean mirror the nested objects of the sample above, and each option field accepts either
 * a lower or an upper case key.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

public class ExerciseBean {

    /**
     * answered_credits : 4
     * total_credits : 20
     * correct_rate : 66.7
     * current : 3
     * total : 10
     * question : {"id":1201,"hard":"2","question":"...","description":"...","answer":"B","options":{"a":"...","b":"...","c":"...","d":"..."}}
     */

    public int answered_credits;
    public int total_credits;
    /**
     * Kept as text, so a caller wanting a number parses it: Double.parseDouble("66.7") gives 66.7.
     */
    public String correct_rate;
    /**
     * current and total are ints, so a progress fraction needs floating point: 3/10 in int
     * arithmetic is 0, while 3f/10 is 0.3.
     */
    public int current;
    public int total;
    public QuestionBean question;

    public int getAnswered_credits() {
        return answered_credits;
    }

    /**
     * The only setter on the outer type, so answered_credits can be changed in place while the
     * other counts stay as read.
     */
    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    /**
     * Inside this class, this nested type shadows the top-level QuestionBean of the same package,
     * and unlike that class it also carries hard.
     */
    public static class QuestionBean {
        public int id;
        public String hard;
        public String question;
        public String description;
        public String answer;
        public OptionsBean options;

        public int getId() {
            return id;
        }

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
             * Gson fills a from either the "a" or the "A" key; if both appear, the one read last
             * wins, and serialization writes "a".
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
