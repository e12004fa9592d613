/*
 * Models a user's list of verification entries, each with a name, an int status and two logo
 * images.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A user's verifications: {"code":0,"msg":"..","data":[...]}; status 2 means verified.
 */
public class UserAuth {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String authName;
        /**
         * An entry missing status reads 0, which is not 2, so it counts as unverified.
         */
        private int status;
        private String logo;
        private String blackLogo;

        public String getAuthName() {
            return authName;
        }

        public int getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getBlackLogo() {
            return blackLogo;
        }
    }
}
