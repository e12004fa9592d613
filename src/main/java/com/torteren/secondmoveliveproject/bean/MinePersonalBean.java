package com.torteren.secondmoveliveproject.bean;

/**
 * The personal-info response: {"code":0,"msg":"..","data":{...}}.
 */
public class MinePersonalBean {
    private int code;
    private String msg;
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
        private int id;
        private int sex;
        private String pic;
        private String nick;
        private VipMapBean vipMap;

        public int getId() {
            return id;
        }

        public int getSex() {
            return sex;
        }

        public String getPic() {
            return pic;
        }

        public String getNick() {
            return nick;
        }

        public VipMapBean getVipMap() {
            return vipMap;
        }
    }

    public static class VipMapBean {
        private String isVip;

        public String getIsVip() {
            return isVip;
        }
    }
}
