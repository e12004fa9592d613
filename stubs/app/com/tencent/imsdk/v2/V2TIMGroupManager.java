/*
 * Stand-in for the IM SDK: the groups of this process, their members and their attributes.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupManager {
    private final Map<String, Map<String, String>> attributes = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    /** The members of the group, or null when there is no such group. */
    synchronized Set<String> members(String groupID) {
        return members.get(groupID);
    }

    /** False when the group exists already. */
    synchronized boolean create(String groupID) {
        if (members.containsKey(groupID)) return false;
        members.put(groupID, new LinkedHashSet<>());
        attributes.put(groupID, new HashMap<>());
        return true;
    }

    /** False when there is no such group. */
    synchronized boolean dismiss(String groupID) {
        attributes.remove(groupID);
        return members.remove(groupID) != null;
    }

    /** Replaces all of the group's attributes. */
    public void initGroupAttributes(String groupID, HashMap<String, String> values, V2TIMCallback callback) {
        write(groupID, values, true, callback);
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> values, V2TIMCallback callback) {
        write(groupID, values, false, callback);
    }

    private void write(String groupID, Map<String, String> values, boolean replace, V2TIMCallback callback) {
        Map<String, String> changed = null;
        synchronized (this) {
            Map<String, String> group = attributes.get(groupID);
            if (group != null) {
                if (replace) group.clear();
                group.putAll(values);
                changed = new HashMap<>(group);
            }
        }
        V2TIMManager.onMain(changed != null ? callback::onSuccess : () -> callback.onError(V2TIMManager.GROUP_NOT_FOUND, "group not found"));
        if (changed != null) V2TIMManager.getInstance().attributeChanged(groupID, changed);
    }

    /** The attributes with these keys (all when keyList is null). */
    public void getGroupAttributes(String groupID, List<String> keyList, V2TIMValueCallback<Map<String, String>> callback) {
        Map<String, String> values;
        synchronized (this) {
            Map<String, String> group = attributes.get(groupID);
            values = group == null ? null : new HashMap<>(group);
        }
        if (values == null) {
            V2TIMManager.onMain(() -> callback.onError(V2TIMManager.GROUP_NOT_FOUND, "group not found"));
            return;
        }
        if (keyList != null) values.keySet().retainAll(keyList);
        V2TIMManager.onMain(() -> callback.onSuccess(values));
    }
}
