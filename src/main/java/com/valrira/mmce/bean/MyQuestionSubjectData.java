package com.valrira.mmce.bean;

public class MyQuestionSubjectData {

    public int id;

    public int getId() {
        return id;
    }
}
