/*
 * Receives the IM profile update result and does nothing on success or error.
 */
package com.torteren.secondmoveliveproject.activity.mine

import com.tencent.imsdk.v2.V2TIMCallback

class SelfInfoCallback(private val callback: PersonalInfoCallBack) : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
