/*
 * Holds a single public title field and nothing else.
 */
package com.valrira.mmce.bean;

// 下载清晰度选项（标题为清晰度名称）
public class CJKTVideo {

    public String title;
}
