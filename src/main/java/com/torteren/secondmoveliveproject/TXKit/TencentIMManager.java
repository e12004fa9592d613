package com.torteren.secondmoveliveproject.TXKit;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

/**
 * The app's IM helper: keeps the logged-in user's IM profile in step with the app's.
 */
public class TencentIMManager {
    private static final TencentIMManager instance = new TencentIMManager();

    public static TencentIMManager getInstance() {
        return instance;
    }

    /** Sets the avatar of the logged-in user's IM profile; both outcomes are ignored. */
    public void setAvatar(String url) {
        V2TIMUserFullInfo userFullInfo = new V2TIMUserFullInfo();
        userFullInfo.setFaceUrl(url);
        V2TIMManager.getInstance().setSelfInfo(userFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
