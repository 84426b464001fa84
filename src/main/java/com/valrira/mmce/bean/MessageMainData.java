/*
 * Holds two parts of one message payload side by side: a list of SuperRemindBean entries and a
 * single MessageBean, both public fields that can be read directly or through the plain accessors.
 */
package com.valrira.mmce.bean;

import java.util.List;

public class MessageMainData {

    public List<SuperRemindBean> superRemindBean;
    public MessageBean messageDataBean;

    public MessageBean getMessageDataBean() {
        return messageDataBean;
    }

    public List<SuperRemindBean> getSuperRemindBean() {
        return superRemindBean;
    }

    public void setMessageDataBean(MessageBean messageDataBean) {
        this.messageDataBean = messageDataBean;
    }

    public void setSuperRemindBean(List<SuperRemindBean> superRemindBean) {
        this.superRemindBean = superRemindBean;
    }
}
