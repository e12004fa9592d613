/*
 * Stand-in for the IM SDK: told an operation's result, or its failure.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
