/*
 * Stand-in for the IM SDK: a message sender.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    String userID;

    public String getUserID() {
        return userID;
    }
}
