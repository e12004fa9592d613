/*
 * Holds one user's profile as public fields. UserDataManager stores it as Gson JSON in a row keyed
 * by userId, and load rebuilds this class from that JSON.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/**
 * The logged-in user's row.
 */
public class UserDataBean {
    /**
     * The table's primary key. Storing a bean whose userId already has a row replaces that row,
     * and an unset userId is 0, so all such beans share one row.
     */
    public int userId;
    /**
     * Apart from the three ints, every field is a String, so number-like values are stored as JSON
     * text. Gson leaves null fields out when writing, and they come back null on load.
     */
    public String pic;
    public String nick;
    public String sex;
    public String token;
    public int states;
    public int status;
    public int issendimg;
    public String charmvalue;
    public String code;
    public String createtime;
    public String diamonds;
    public String dongtai;
    public String dongtaiAll;
    public String endonlinetime;
    public String fansNumAll;
    public String giftFunction;
    public String guanzhu;
    public String invitationcode;
    public String jinbi;
    public String loginname;
    public String messageAlert;
    public String mi;
    public String nearFunction;
    public String onlineStatus;
    public String shipinState;
    public String shipinZb;
    public String teenagers;
    public String usercode;
    public String yinpinZb;
    public String address;
    public String xingxiang;
    public String birthday;
    public String mysign;
    public String tengxuncode;
    public String fansnum;
    public String lat;
    public String lon;
    public String biaoqianname;
    public String nianshouru;
    public String shengao;
    public String zhiyename;
    public String tizhong;
    public String isguizu;
    public String medal;
    public String guizutime;
    public String nobleid;
    public String headWear;
    public String roomcollectnum;
    public String iswanshan;
    public String minimgmoney;
    public String isVip;
}
