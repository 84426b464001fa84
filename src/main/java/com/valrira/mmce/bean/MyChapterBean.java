/*
 * Holds a list of courses. Each course has ids, an image, a title, and video and question totals
 * as text, plus completed counts and expire_day as ints. getCourse returns the list as stored,
 * which is null when never set.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class MyChapterBean {

    /**
     * course : [{"cid":"49","sid":"2","mid":"1","img":"...","title":"...","videos":"10","total_videos":"12","total_questions":"50","complete_questions":20,"complete_videos":8,"expire_day":300}]
     */

    public List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        public String cid;
        public String sid;
        public String mid;
        public String img;
        public String title;
        /**
         * videos, total_videos and total_questions are text while the completed counts are ints,
         * so comparing them needs a parse: Integer.parseInt("12") minus 8 leaves 4.
         */
        public String videos;
        public String total_videos;
        public String total_questions;
        public int complete_questions;
        public int complete_videos;
        /**
         * Ints default to 0 when unset, so a 0 here cannot be told apart from a missing key.
         */
        public int expire_day;

        public String getCid() {
            return cid;
        }

        public String getSid() {
            return sid;
        }

        public String getMid() {
            return mid;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getVideos() {
            return videos;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public int getComplete_questions() {
            return complete_questions;
        }

        public int getComplete_videos() {
            return complete_videos;
        }

        public int getExpire_day() {
            return expire_day;
        }
    }
}
