/*
 * Holds one reminder's id, message, dateline and status as strings, plus a local checked flag.
 * Only status and checked have setters, so they are the two values that can change after the
 * object is built.
 */
package com.valrira.mmce.bean;

public class SuperRemindBean {

    /**
     * id : 31
     * message : ...
     * dateline : 2019-06-01 12:00:00
     * status : 0
     */

    public String id;
    public String message;
    public String dateline;
    public String status;
    /**
     * Not among the keys in the sample above, so it stays false unless setChecked changes it.
     */
    public boolean checked;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getDateline() {
        return dateline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
