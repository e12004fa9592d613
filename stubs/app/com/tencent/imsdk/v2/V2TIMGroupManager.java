/*
 * Stand-in for the IM SDK: the groups of this process, their members and their attributes.
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMGroupManager {
    private final Map<String, Map<String, String>> attributes = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    synchronized Set<String> members(String groupID) {
        return members.computeIfAbsent(groupID, id -> new LinkedHashSet<>());
    }

    public void setGroupAttributes(String groupID, HashMap<String, String> values, V2TIMCallback callback) {
        synchronized (this) {
            attributes.computeIfAbsent(groupID, id -> new HashMap<>()).putAll(values);
        }
        V2TIMManager.onMain(callback::onSuccess);
    }
}
