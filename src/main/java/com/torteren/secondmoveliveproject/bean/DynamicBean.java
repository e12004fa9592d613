package com.torteren.secondmoveliveproject.bean;

/**
 * A post: its text, its like count and whether the viewer liked it (action 1).
 */
public class DynamicBean {
    private int id;
    private String content;
    private int action;
    private int laudCount;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getLaudCount() {
        return laudCount;
    }

    public void setLaudCount(int laudCount) {
        this.laudCount = laudCount;
    }
}
