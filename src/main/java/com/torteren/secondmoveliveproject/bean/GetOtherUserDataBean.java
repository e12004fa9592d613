/*
 * Wraps another user's profile under data; a few fields sit behind getters, while the
 * group-related fields are public and can be read or overwritten directly.
 */
package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;

/**
 * Another user's profile: {"code":0,"msg":"..","data":{...}}.
 */
public class GetOtherUserDataBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only this inner class is Serializable, so the profile, not its wrapper, can go where Java
     * serialization is required.
     */
    public static class DataBean implements Serializable {
        private String usercode;
        private int sex;
        private String xingxiang;
        public String definition;
        public int isJoin;
        public String minGroupId;
        public String trendsNum;
        public String minGroupName;
        public String groupHeads;

        public String getUsercode() {
            return usercode;
        }

        public int getSex() {
            return sex;
        }

        public String getXingxiang() {
            return xingxiang;
        }
    }
}
