/*
 * Receives the result of one submitted answer: whether it was right, the credits awarded, progress
 * and level changes, the accepted answer, a running correct rate and display text. Each value sits
 * in a public field named after the matching key in the sample below, so renaming a field breaks
 * that match.
 */
package com.valrira.mmce.bean;

public class SubmitAnswerData {

    /**
     * istrue : 1
     * tip_img :
     * complete : 2
     * tip :
     * credits : 2
     * level_up : 0
     * groups : 0
     * multiple : 0
     * answer : A
     * correct_rate : 33.3%
     * msg : 成功答对了一道题获得了2个喵米币
     */

    public int istrue;
    /**
     * tip and tip_img can be empty strings, as in the sample, so display code should check for
     * empty as well as null.
     */
    public String tip_img;
    public int complete;
    public String tip;
    public int credits;
    public int level_up;
    public int groups;
    public int multiple;
    public String answer;
    /**
     * Text, not a number: the sample 33.3% ends with a percent sign, which must be stripped before
     * parsing to 33.3.
     */
    public String correct_rate;
    public String msg;

    public String getAnswer() {
        return answer;
    }

    public int getComplete() {
        return complete;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCredits() {
        return credits;
    }

    public int getGroups() {
        return groups;
    }

    public int getIstrue() {
        return istrue;
    }

    public int getLevel_up() {
        return level_up;
    }

    public String getMsg() {
        return msg;
    }

    public int getMultiple() {
        return multiple;
    }

    public String getTip() {
        return tip;
    }

    public String getTip_img() {
        return tip_img;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setCorrect_rate(String correct_rate) {
        this.correct_rate = correct_rate;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setGroups(int groups) {
        this.groups = groups;
    }

    public void setIstrue(int istrue) {
        this.istrue = istrue;
    }

    public void setLevel_up(int level_up) {
        this.level_up = level_up;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTip_img(String tip_img) {
        this.tip_img = tip_img;
    }
}
