/*
 * Models the signed-in user's profile answer: an int status code and message at the top, and a
 * large DataBean of profile fields with three nested objects for membership, verification entries
 * and a voice signature. Every getter returns its field as stored, with no conversion and no
 * default beyond Java's. Nothing here assigns the fields, so a missing value reads as null or 0.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/**
 * The personal-info response: {"code":0,"msg":"..","data":{...}}.
 */
public class MinePersonalBean {
    /**
     * A primitive, so an answer without a code still reads 0 here, the same as an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null when the answer carries no data; check it before reading any profile field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Int fields default to 0 when unset, so 0 cannot be told apart from an absent value.
         */
        private int id;
        private int sex;
        private int status;
        private int states;
        private int issendimg;
        private String charmvalue;
        /**
         * This String code belongs to the profile and is separate from the outer int code that
         * carries the answer's status.
         */
        private String code;
        private String createtime;
        /**
         * Counts and amounts such as this are held as text; parse them before arithmetic and
         * expect null or non-numeric values.
         */
        private String diamonds;
        private String dongtai;
        private String dongtaiall;
        private String endonlinetime;
        private String fansnumall;
        private String giftfunction;
        private String guanzhu;
        private String invitationcode;
        private String jinbi;
        private String loginname;
        private String messagealert;
        private String mi;
        private String nearfunction;
        private String onlinestatus;
        private String pic;
        private String shipinstate;
        private String shipinzb;
        private String teenagers;
        /**
         * usercode and tengxuncode are two separate identifiers stored as text; neither getter
         * derives one from the other.
         */
        private String usercode;
        private String yinpinzb;
        private String address;
        private String xingxiang;
        private String birthday;
        private String mysign;
        private String nick;
        private String tengxuncode;
        private String fansnum;
        /**
         * Coordinates come as strings, so any distance or map use must parse lat and lon and
         * handle either being null.
         */
        private String lat;
        private String lon;
        private String biaoqianname;
        private String nianshouru;
        private String shengao;
        private String zhiyename;
        private String tizhong;
        private String isguizu;
        private String medal;
        private String guizutime;
        private String nobleid;
        private String headWear;
        private String roomcollectnum;
        private String iswanshan;
        private String minimgmoney;
        /**
         * The three nested objects below are each null when absent, so guard every chained read
         * such as getVipMap().getIsVip().
         */
        private VipMapBean vipMap;
        /**
         * May be null rather than empty; iterate only after a null check.
         */
        private List<UserAuthDtoListBean> userAuthDtoList;
        private SignatureDtoBean signatureDto;

        /**
         * Each getter in DataBean returns the raw field; none trims, parses or substitutes a
         * default.
         */
        public int getId() {
            return id;
        }

        public int getSex() {
            return sex;
        }

        public int getStatus() {
            return status;
        }

        public int getStates() {
            return states;
        }

        public int getIssendimg() {
            return issendimg;
        }

        public String getCharmvalue() {
            return charmvalue;
        }

        public String getCode() {
            return code;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public String getDongtai() {
            return dongtai;
        }

        public String getDongtaiall() {
            return dongtaiall;
        }

        public String getEndonlinetime() {
            return endonlinetime;
        }

        public String getFansnumall() {
            return fansnumall;
        }

        public String getGiftfunction() {
            return giftfunction;
        }

        public String getGuanzhu() {
            return guanzhu;
        }

        public String getInvitationcode() {
            return invitationcode;
        }

        public String getJinbi() {
            return jinbi;
        }

        public String getLoginname() {
            return loginname;
        }

        public String getMessagealert() {
            return messagealert;
        }

        public String getMi() {
            return mi;
        }

        public String getNearfunction() {
            return nearfunction;
        }

        public String getOnlinestatus() {
            return onlinestatus;
        }

        public String getPic() {
            return pic;
        }

        public String getShipinstate() {
            return shipinstate;
        }

        public String getShipinzb() {
            return shipinzb;
        }

        public String getTeenagers() {
            return teenagers;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getYinpinzb() {
            return yinpinzb;
        }

        public String getAddress() {
            return address;
        }

        public String getXingxiang() {
            return xingxiang;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMysign() {
            return mysign;
        }

        public String getNick() {
            return nick;
        }

        public String getTengxuncode() {
            return tengxuncode;
        }

        public String getFansnum() {
            return fansnum;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getBiaoqianname() {
            return biaoqianname;
        }

        public String getNianshouru() {
            return nianshouru;
        }

        public String getShengao() {
            return shengao;
        }

        public String getZhiyename() {
            return zhiyename;
        }

        public String getTizhong() {
            return tizhong;
        }

        public String getIsguizu() {
            return isguizu;
        }

        public String getMedal() {
            return medal;
        }

        public String getGuizutime() {
            return guizutime;
        }

        public String getNobleid() {
            return nobleid;
        }

        public String getHeadWear() {
            return headWear;
        }

        public String getRoomcollectnum() {
            return roomcollectnum;
        }

        public String getIswanshan() {
            return iswanshan;
        }

        public String getMinimgmoney() {
            return minimgmoney;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }

        public List<UserAuthDtoListBean> getUserAuthDtoList() {
            return userAuthDtoList;
        }

        public SignatureDtoBean getSignatureDto() {
            return signatureDto;
        }
    }

    /**
     * isVip is a String, not a boolean, so tests on it must compare text and allow for null.
     */
    public static class VipMapBean {
        private String isVip;

        public String getIsVip() {
            return isVip;
        }
    }

    /**
     * One verification entry; status is an int and reads 0 when unset.
     */
    public static class UserAuthDtoListBean {
        private String authNameEn;
        private int status;

        public String getAuthNameEn() {
            return authNameEn;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * A voice signature as a URL plus its length in seconds; seconds reads 0 when unset, so a
     * caller showing a duration has to treat 0 as unknown.
     */
    public static class SignatureDtoBean {
        private String voiceUrl;
        private int seconds;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
