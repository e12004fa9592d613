package com.torteren.secondmoveliveproject.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One province, city or district of the asset city.json: its code, its name and the level below.
 */
public class CityinfoBean implements IPickerViewData {
    private int value;
    private String text;
    private List<CityinfoBean> list;

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<CityinfoBean> getList() {
        return list;
    }

    @Override
    public String getPickerViewText() {
        return text;
    }
}
