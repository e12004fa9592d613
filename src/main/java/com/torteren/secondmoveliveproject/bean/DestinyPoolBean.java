package com.torteren.secondmoveliveproject.bean;

/**
 * A message in the destiny pool: its sender and the text and picture sent.
 */
public class DestinyPoolBean {
    private String pic;
    private String nick;
    private String message;
    private String userid;
    private String tengxuncode;
    private String image;

    public String getPic() {
        return pic;
    }

    public String getNick() {
        return nick;
    }

    public String getMessage() {
        return message;
    }

    public String getUserid() {
        return userid;
    }

    public String getTengxuncode() {
        return tengxuncode;
    }

    public String getImage() {
        return image;
    }
}
