/*
 * Declares a class whose only member is an empty nested static class, so neither holds any state.
 */
package com.valrira.mmce.bean;

public class VideoLearnInfoBean {

    public static class ModulesBean {
    }
}
