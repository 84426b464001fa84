/*
 * One row of a two-level course list, used for both video and question entries. Which fields carry
 * values depends on the constructor used. Chapter rows get id, name and possibly count_node, while
 * video and question rows also get cid, pl_id and isfree, and only the video form sets last_see.
 * The other counters and the five position flags are filled later through setters and default to 0
 * or false.
 */
package com.valrira.mmce.bean;

public class SynCourseBean {
    // 第一层数据 count_node用于课时数
    public String id;
    public String name;
    public int count_node;
    // 第二层数据 video 和question 都用
    public String cid;
    public String pl_id;
    public int isfree;
    public int last_see;
    // question_num用于题量 complete_question用于完成数 last_see用于记录上次观看的位置
    public String fid;
    public int question_num;
    public int complete_question;

    /**
     * Leaves count_node at 0, so a row built this way reports zero until setCount_node is called.
     */
    public SynCourseBean(String id, String name){
        this.id=id;
        this.name=name;
    }
    public SynCourseBean(String id, String name,int count_node){
        this.id=id;
        this.name=name;
        this.count_node = count_node;
    }
    //video
   public  SynCourseBean(String id,String cid, String pl_id, String name, int isfree,int last_see){
       // The video form's first four parameters are all Strings in the order id, cid, pl_id, name.
       // A swap still compiles, so keep call sites in this order.
       this.id=id;
       this.cid=cid;
       this.pl_id=pl_id;
       this.name=name;
       this.isfree=isfree;
       this.last_see = last_see;
   }
    //question
    public  SynCourseBean(String id, String cid, String pl_id, String name, int isfree){
        // The question form matches the video form without last_see, so last_see stays 0 for rows
        // built here.
        this.id=id;
        this.cid=cid;
        this.pl_id=pl_id;
        this.name=name;
        this.isfree=isfree;
    }

    public String getCid() {
        return cid;
    }

    public int getComplete_question() {
        return complete_question;
    }

    public int getCount_node() {
        return count_node;
    }

    public String getFid() {
        return fid;
    }

    public String getId() {
        return id;
    }

    public int getIsfree() {
        return isfree;
    }

    public int getLast_see() {
        return last_see;
    }

    public String getName() {
        return name;
    }

    public String getPl_id() {
        return pl_id;
    }

    public int getQuestion_num() {
        return question_num;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setComplete_question(int complete_question) {
        this.complete_question = complete_question;
    }

    public void setCount_node(int count_node) {
        this.count_node = count_node;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
    }

    public void setLast_see(int last_see) {
        this.last_see = last_see;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPl_id(String pl_id) {
        this.pl_id = pl_id;
    }

    public void setQuestion_num(int question_num) {
        this.question_num = question_num;
    }

    /**
     * None of these five flags is computed in this class. Each starts false and changes only
     * through its setter, so the code that builds the list must set them.
     */
    public boolean isLastChapterOneModule;
    public boolean isLastChapterALLModule;
    public boolean isFirstChapterOneModule;
    public boolean isLastVideo;
    public boolean isLastModule;

    public boolean isFirstChapterOneModule() {
        return isFirstChapterOneModule;
    }

    public boolean isLastChapterALLModule() {
        return isLastChapterALLModule;
    }

    public boolean isLastChapterOneModule() {
        return isLastChapterOneModule;
    }

    public boolean isLastModule() {
        return isLastModule;
    }

    public boolean isLastVideo() {
        return isLastVideo;
    }

    /**
     * The setter names drop the is prefix that the fields and getters keep; for example,
     * setLastVideo writes isLastVideo.
     */
    public void setFirstChapterOneModule(boolean firstChapterOneModule) {
        isFirstChapterOneModule = firstChapterOneModule;
    }

    public void setLastChapterALLModule(boolean lastChapterALLModule) {
        isLastChapterALLModule = lastChapterALLModule;
    }

    public void setLastChapterOneModule(boolean lastChapterOneModule) {
        isLastChapterOneModule = lastChapterOneModule;
    }

    public void setLastModule(boolean lastModule) {
        isLastModule = lastModule;
    }

    public void setLastVideo(boolean lastVideo) {
        isLastVideo = lastVideo;
    }

}
