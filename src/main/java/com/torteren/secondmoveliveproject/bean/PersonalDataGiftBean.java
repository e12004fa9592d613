/*
 * Models a user's gift wall plus profile details under data; every field is read through a getter
 * and nothing here sets one, so absent values stay null or 0.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * A user's gift wall and details: {"code":0,"msg":"..","data":{...}}.
 */
public class PersonalDataGiftBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when no gift list is filled in; check it before iterating.
         */
        private List<GiftListBean> giftList;
        private String biaoqian;
        /**
         * An int, so an unset age reads 0; a display has to treat 0 as unknown rather than as an
         * age.
         */
        private int age;
        private String xueli;
        private String address;
        private String nianshouru;
        private String xingzuo;
        private String shengao;
        private String zhiye;
        private String accountNumber;

        public List<GiftListBean> getGiftList() {
            return giftList;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public int getAge() {
            return age;
        }

        public String getXueli() {
            return xueli;
        }

        public String getAddress() {
            return address;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getXingzuo() {
            return xingzuo;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiye() {
            return zhiye;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        /**
         * One gift on the wall: an image reference and its count giftnum, which reads 0 when
         * unset.
         */
        public static class GiftListBean {
            private String picture;
            private int giftnum;

            public String getPicture() {
                return picture;
            }

            public int getGiftnum() {
                return giftnum;
            }
        }
    }
}
