/*
 * Holds one download record, built either empty for later filling or by the eight-argument
 * constructor, which leaves percent and flag at 0. Only title, percent and flag have setters.
 */
package com.valrira.mmce.bean;

/**
 * 视频下载记录 (下载列表 / VideoDownloadDao 保存的内容)
 * vid 存的是保利威视频 id (pl_id), duration 为秒数字符串, deadline 为到期时间 "yyyy-MM-dd HH:mm:ss" 或 ""/null
 * flag: 0 已完成分组头, 1 下载中, 2 等待下载分组头, 3 已完成
 */
public class VideoDownloadInfo {

    public String vid;
    public String duration;
    public long filesize;
    public int q_num;
    public int bitrate;
    /**
     * Set only by the full constructor and read through no getter in this class.
     */
    public String downloadDir;
    public String title;
    public String deadline;
    /**
     * Progress value: 0 from either constructor until setPercent changes it.
     */
    public int percent;
    /**
     * Defaults to 0, which the codes listed above give as the completed group header, so any other
     * state needs setFlag.
     */
    public int flag;

    public VideoDownloadInfo() {
    }

    public VideoDownloadInfo(String vid, String duration, long filesize, int q_num, int bitrate,
                             String downloadDir, String title, String deadline) {
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.q_num = q_num;
        this.bitrate = bitrate;
        this.downloadDir = downloadDir;
        this.title = title;
        this.deadline = deadline;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getQ_num() {
        return q_num;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDeadline() {
        return deadline;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
