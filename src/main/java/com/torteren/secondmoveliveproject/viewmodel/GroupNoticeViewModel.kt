/*
 * Holds the group notice answer; GroupNoticeCallback fills it with the answer's code and msg and
 * no parsed data.
 */
package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torteren.secondmoveliveproject.bean.WrapperBean

class GroupNoticeViewModel : ViewModel() {
    val noticeLiveData = MutableLiveData<WrapperBean>()

    class GroupNoticeCallback(viewModel: GroupNoticeViewModel) : WrapperCallBack(viewModel.noticeLiveData)
}
