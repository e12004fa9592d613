/*
 * Lists the orders of the circle passed as the "data" extra in a vertical RecyclerView. onCreate
 * sends one JSON request to the order endpoint with page 1 and pageSize 20. The reply comes back
 * through the view model's orderResult LiveData into handleOrdersLoaded. That method either
 * replaces the adapter's list or appends to it, depending on page.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.circle.CircleOrderAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.ActivityCircleOrderBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

class CircleOrderActivity : BaseActivityNew(){
    private lateinit var binding:ActivityCircleOrderBinding
    private lateinit var adapter: CircleOrderAdapter
    private lateinit var viewModel:CircleViewModel2
    private var circle: CircleBean? = null
    /**
     * page decides how a response is applied: 1 replaces the adapter list, any other value
     * appends.
     */
    private var page = 1
    private var pageSize = 20

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCircleOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)

        viewModel = CircleViewModel2()
        viewModel.orderResult.observe(this){
            handleOrdersLoaded(it)
        }

        binding.ivBack.setOnClickListener { onBackClicked(it) }
        adapter = CircleOrderAdapter()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(this)

        // The extra is read only when present; otherwise circle stays null.
        if(intent.getSerializableExtra("data") != null){
            circle = intent.getSerializableExtra("data") as CircleBean
        }
        val userId = UserHelper.getUserInfo(this).data.id.toString()
        val groupId = circle!!.id.toString()
        // Request one page of orders; the result is delivered through orderResult
        val params = HashMap<String, Any>()
        params["groupId"] = groupId
        params["userId"] = userId
        params["page"] = page
        params["pageSize"] = pageSize
        EasyHttp.post(BaseNetWorkAllApi.APP_CIRCLE_ORDER)
            .upJson(Gson().toJson(params))
            .execute(CircleViewModel2.LoadOrdersCallback(viewModel))
    }

    private fun handleOrdersLoaded(bean: WrapperBean) {
        if(bean.code == 0){
            if(page == 1){
                // The response data is cast unchecked to an ArrayList of orders and becomes the
                // adapter's list as it is.
                adapter.list = bean.data as ArrayList<CircleBean.DataInfo.Order>
            }else{
                // For later pages the new orders are added after those already shown.
                adapter.list.addAll((bean.data as Collection<CircleBean.DataInfo.Order>))
            }

            // A full refresh follows either path, since the list may have been replaced or
            // extended.
            adapter.notifyDataSetChanged()
        }else{
            // On failure the current list is kept and only the server message is shown.
            ToastUtils.showToast(bean.msg)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }


}
