/*
 * Declares an empty nested ModulesBean type with no fields or methods.
 */
package com.valrira.mmce.bean;

public class ModuleQuestionInfoBean {

    public static class ModulesBean {
    }
}
