package com.valrira.mmce.bean;

// 仅在 APIService 中声明，应用未读取任何字段
public class CheckVersionData {
}
