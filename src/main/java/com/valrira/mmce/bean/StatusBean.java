package com.valrira.mmce.bean;

/**
 * AI练习状态变化事件（FirstInAIFragment收到后重新加载）
 */
public class StatusBean {
}
