/*
 * Stand-in for the IM SDK (its served build needs a native library and the vendor's cloud): an
 * in-process IM. Groups are created, joined, quit and dismissed; group attributes are kept per group
 * and their changes told to the group listeners; messages reach the listeners registered in this
 * process; callbacks arrive on the main thread.
 */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class V2TIMManager {
    /** The IM's error codes: no group with that id; a group with that id exists already. */
    static final int GROUP_NOT_FOUND = 10010;
    static final int GROUP_ID_USED = 10021;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private final List<V2TIMSimpleMsgListener> listeners = new ArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new ArrayList<>();
    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        groupListeners.add(listener);
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    /** Every group listener of this process hears of the group's attributes after a change. */
    void attributeChanged(String groupID, Map<String, String> attributes) {
        onMain(() -> {
            for (V2TIMGroupListener listener : new ArrayList<>(groupListeners)) {
                listener.onGroupAttributeChanged(groupID, attributes);
            }
        });
    }

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (!GROUP_MANAGER.create(groupID)) {
            onMain(() -> callback.onError(GROUP_ID_USED, "group id already used"));
            return;
        }
        GROUP_MANAGER.members(groupID).add(selfInfo.getUserID());
        onMain(() -> callback.onSuccess(groupID));
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        Set<String> members = GROUP_MANAGER.members(groupID);
        if (members == null) {
            onMain(() -> callback.onError(GROUP_NOT_FOUND, "group not found"));
            return;
        }
        members.add(selfInfo.getUserID());
        onMain(callback::onSuccess);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        Set<String> members = GROUP_MANAGER.members(groupID);
        if (members == null) {
            onMain(() -> callback.onError(GROUP_NOT_FOUND, "group not found"));
            return;
        }
        members.remove(selfInfo.getUserID());
        onMain(callback::onSuccess);
    }

    /** The group is gone, its members and attributes with it. */
    public void dismissGroup(String groupID, V2TIMCallback callback) {
        if (!GROUP_MANAGER.dismiss(groupID)) {
            onMain(() -> callback.onError(GROUP_NOT_FOUND, "group not found"));
            return;
        }
        onMain(callback::onSuccess);
    }

    /** Sent to the group: reaches every listener of this process, the sender's too. */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (GROUP_MANAGER.members(groupID) == null) {
            onMain(() -> callback.onError(GROUP_NOT_FOUND, "group not found"));
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), selfInfo.getUserID(), null, groupID, customData);
        onMain(() -> {
            callback.onSuccess(message);
            for (V2TIMSimpleMsgListener listener : new ArrayList<>(listeners)) {
                V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo();
                sender.userID = message.getSender();
                listener.onRecvGroupCustomMessage(message.getMsgID(), groupID, sender, customData);
            }
        });
        return message.getMsgID();
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        selfInfo.setFaceUrl(info.getFaceUrl());
        selfInfo.setNickname(info.getNickname());
        selfInfo.setLevel(info.getLevel());
        onMain(callback::onSuccess);
    }

    /** This user's profile as last set. */
    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message = new V2TIMMessage(UUID.randomUUID().toString(), selfInfo.getUserID(), userID, null, customData);
        onMain(() -> {
            callback.onSuccess(message);
            for (V2TIMSimpleMsgListener listener : new ArrayList<>(listeners)) {
                V2TIMUserInfo sender = new V2TIMUserInfo();
                sender.userID = message.getSender();
                listener.onRecvC2CCustomMessage(message.getMsgID(), sender, customData);
            }
        });
        return message.getMsgID();
    }
}
