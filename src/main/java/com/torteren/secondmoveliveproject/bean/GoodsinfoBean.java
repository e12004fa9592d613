package com.torteren.secondmoveliveproject.bean;

/**
 * One goods item of the goods list.
 */
public class GoodsinfoBean {
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }
}
