package com.torteren.secondmoveliveproject.bean;

/**
 * A check's answer: status 200 passes, other statuses say why not.
 */
public class BaseObjectBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
