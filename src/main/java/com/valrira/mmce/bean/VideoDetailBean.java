/*
 * Models a detail record with descriptive text, purchase and cart state, progress counters, an
 * exercise summary, a trial video id and a list of videos, each with its own progress and like
 * state. Gson fills the fields from JSON, using a SerializedName mapping for the one key that is a
 * Java keyword. ExerciseBean, TryVideoBean and VideosBean are plain holders; only VideosBean has
 * setters, for dateline, liked and like.
 */
package com.valrira.mmce.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailBean {

    /**
     * title : ...
     * pic_url : ...
     * desc : ...
     * author : ...
     * buyer_num : 1200
     * price : 198
     * star : 4.5
     * is_buy : 0
     * in_cart : 0
     * user_star : 0
     * last_study : 0
     * video_num : 10
     * total_video_num : 12
     * question_num : 50
     * complete_video : 3
     * complete_question : 20
     * exercise : {"id":"77","q_num":"30","do":"5"}
     * try_video : {"pl_id":"..."}
     * videos : [{"vid":"1201","title":"...","pl_id":"...","img":"...","is_complete":"0","last_position":"0","dateline":null,"question_num":"5","complete_question":2,"liked":0,"like":"3","isfree":"1","desc":"...","rate_rate":"40","user_credits":"8","total_cridits":"20"}]
     */

    public String title;
    public String pic_url;
    public String desc;
    public String author;
    public String buyer_num;
    public String price;
    public String star;
    /**
     * These four are ints rather than strings, and a missing key leaves them at 0, the same as the
     * sample values.
     */
    public int is_buy;
    public int in_cart;
    public int user_star;
    public int last_study;
    /**
     * In the sample video_num and total_video_num differ (10 against 12) and both stay strings, so
     * compare them only after parsing.
     */
    public String video_num;
    public String total_video_num;
    public String question_num;
    /**
     * complete_video and complete_question are ints while video_num and question_num are strings,
     * so a ratio such as 3 of 10 videos needs the string side parsed first.
     */
    public int complete_video;
    public int complete_question;
    /**
     * Null when the key is absent, so callers check it before reading id, q_num or doX.
     */
    public ExerciseBean exercise;
    /**
     * Holds only the pl_id of a trial video; null if the key is absent.
     */
    public TryVideoBean try_video;
    /**
     * Each element keeps is_complete and last_position as strings, so a resume position must be
     * parsed to a number before seeking.
     */
    public List<VideosBean> videos;

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getPrice() {
        return price;
    }

    public String getStar() {
        return star;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public int getUser_star() {
        return user_star;
    }

    public int getLast_study() {
        return last_study;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getTotal_video_num() {
        return total_video_num;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public int getComplete_video() {
        return complete_video;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public ExerciseBean getExercise() {
        return exercise;
    }

    public TryVideoBean getTry_video() {
        return try_video;
    }

    public List<VideosBean> getVideos() {
        return videos;
    }

    public static class ExerciseBean {
        public String id;
        public String q_num;
        /**
         * Gson reads the JSON key "do", or "doX" as fallback, into doX because do is a Java
         * keyword and cannot name a field; on output it writes the key as "do".
         */
        @SerializedName(value = "do", alternate = {"doX"})
        public String doX;

        public String getId() {
            return id;
        }

        public String getQ_num() {
            return q_num;
        }

        public String getDoX() {
            return doX;
        }
    }

    public static class TryVideoBean {
        public String pl_id;

        public String getPl_id() {
            return pl_id;
        }
    }

    public static class VideosBean {
        public String vid;
        public String title;
        public String pl_id;
        public String img;
        public String is_complete;
        public String last_position;
        /**
         * Null in the sample, which Gson leaves as a null field; setDateline can fill it later.
         */
        public String dateline;
        public String question_num;
        /**
         * An int here while question_num is a string; in the sample 2 against "5".
         */
        public int complete_question;
        /**
         * liked is an int flag while like is a string counter; the setters below let both change
         * in place.
         */
        public int liked;
        public String like;
        public String isfree;
        public String desc;
        /**
         * These names stand as sent; their sample values "40", "8" and "20" are numeric text and
         * need parsing before use.
         */
        public String rate_rate;
        public String user_credits;
        public String total_cridits;

        public String getVid() {
            return vid;
        }

        public String getTitle() {
            return title;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getImg() {
            return img;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getLast_position() {
            return last_position;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public int getComplete_question() {
            return complete_question;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getDesc() {
            return desc;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getUser_credits() {
            return user_credits;
        }

        public String getTotal_cridits() {
            return total_cridits;
        }
    }
}
