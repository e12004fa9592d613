package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/**
 * The logged-in user's row.
 */
public class UserDataBean {
    public int userId;
    public String pic;
    public String nick;
    public String sex;
    public String token;
}
