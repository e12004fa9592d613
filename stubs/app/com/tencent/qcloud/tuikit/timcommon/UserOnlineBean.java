/*
 * Stand-in for TUIKit's online-state answer (not served): {"code":0,"data":[{"onlinestatus":..,
 * "region":..}]}, one entry per user asked for.
 */
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() {
            return onlinestatus;
        }

        public String getRegion() {
            return region;
        }
    }
}
