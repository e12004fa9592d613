/*
 * Models a two-level list from a JSON answer: data holds categories, each with a name and its own
 * list of named entries, all read through getters with no setters.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The job categories answer: {"code":0,"msg":"..","data":[{"name":..,"zhiyeList":[{"name":..}]}]}.
 */
public class EditDataWorkBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * Null unless filled from outside; check it before iterating a category's entries.
         */
        private List<ZhiyeListBean> zhiyeList;

        public String getName() {
            return name;
        }

        public List<ZhiyeListBean> getZhiyeList() {
            return zhiyeList;
        }

        public static class ZhiyeListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
