/*
 * Stand-in for the IM SDK: told when an attribute of a group of this process changes.
 */
package com.tencent.imsdk.v2;

import java.util.Map;

public abstract class V2TIMGroupListener {
    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
