/*
 * Holds the hot search keywords as a plain list of strings, null if never set.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class HotSearchBean {

    /**
     * hot_keywords : ["一元二次方程","勾股定理"]
     */

    public List<String> hot_keywords;

    public List<String> getHot_keywords() {
        return hot_keywords;
    }
}
