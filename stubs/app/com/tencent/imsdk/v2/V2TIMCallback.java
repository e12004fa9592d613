/*
 * Stand-in for the IM SDK: told that an operation succeeded or failed.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
