package com.torteren.secondmoveliveproject.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleStatisticsBean

class CircleViewModel : ViewModel() {
    val obStatistics = MutableLiveData<WrapperBean>()

    class StatisticsCallBack(viewModel: CircleViewModel) : WrapperCallBack(viewModel.obStatistics) {
        override fun parseData(data: String): Any? = Gson().fromJson(data, CircleStatisticsBean::class.java)
    }
}
