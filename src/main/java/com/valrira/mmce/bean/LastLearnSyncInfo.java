/*
 * Has no fields of its own; the nested DataBean carries the version, grade, name and video counts.
 */
package com.valrira.mmce.bean;

public class LastLearnSyncInfo {

    public static class DataBean {
        /**
         * version_id : 5
         * grade_id : 7
         * name : ...
         * complete_videos : 12
         * videos : 56
         */

        public String version_id;
        public String grade_id;
        public String name;
        /**
         * Both counts are ints, so a ratio needs care: 12/56 in int arithmetic is 0, while
         * 12*100/56 gives 21.
         */
        public int complete_videos;
        public int videos;

        public String getVersion_id() {
            return version_id;
        }

        public String getGrade_id() {
            return grade_id;
        }

        public String getName() {
            return name;
        }

        public int getComplete_videos() {
            return complete_videos;
        }

        public int getVideos() {
            return videos;
        }
    }
}
