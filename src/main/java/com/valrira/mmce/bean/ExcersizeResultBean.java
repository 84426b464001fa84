/*
 * Exercise result model with int fields such as islottery, complete, defeat and correct_rate, a
 * credits string, and a nested video that holds only a title.
 */
package com.valrira.mmce.bean;

public class ExcersizeResultBean {

    /**
     * islottery : 1
     * complete : 1
     * defeat : 85
     * credits : 20
     * correct_rate : 80
     * ex : 3
     * video : {"title":"..."}
     */

    public int islottery;
    public int complete;
    public int defeat;
    /**
     * credits is a string, e.g. "20", while the other counts are ints, such as defeat 85 and
     * correct_rate 80.
     */
    public String credits;
    public int correct_rate;
    public int ex;
    public VideoBean video;

    public int getIslottery() {
        return islottery;
    }

    public int getComplete() {
        return complete;
    }

    public int getDefeat() {
        return defeat;
    }

    public String getCredits() {
        return credits;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public int getEx() {
        return ex;
    }

    public VideoBean getVideo() {
        return video;
    }

    public static class VideoBean {
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
