/*
 * Shows circles in a three-column grid with pull-to-refresh and paged load-more. onCreateView
 * builds the binding, registers with EventBus and observes the view model's list. initView sets up
 * the adapter, initListener ties refresh and load-more to changes of page, and initData sends the
 * first request. Every request goes through loadCircles, and every result reaches the one
 * observer, which replaces or appends data depending on page.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.databinding.CircleCreateBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleCreateFragment : BaseFragment2() {

    private lateinit var viewModel: CircleViewModel2
    private lateinit var binding: CircleCreateBinding
    private lateinit var adapter: CircleAdapter
    /**
     * Emptied by clearCachedViews when the view is destroyed.
     */
    val cachedViews = mutableMapOf<Int, View>()

    /**
     * One-based page number: refresh resets it to 1 and load-more increments it. The observer
     * reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Also decides whether load-more stays on, since a full page suggests more data may follow.
     */
    private var pageSize = 200

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_msg_circle_create, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_create)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rv_create))
        // The root view is itself the refresh layout
        val refreshLayout = view as SmartRefreshLayout
        // The same refresh layout serves as both the binding root and its smartRefresh field.
        binding = CircleCreateBinding(refreshLayout, recyclerView, refreshLayout)
        EventBus.getDefault().register(this)
        viewModel = CircleViewModel2()
        // The observer touches adapter, so initView must have set it before any result is
        // delivered.
        viewModel.listLiveData.observe(viewLifecycleOwner, Observer { circleList ->
            binding.smartRefresh.finishRefresh()
            binding.smartRefresh.finishLoadMore()
            if (circleList.code == 0) {
                // Page 1 replaces the list, and replaceData drops the create tile added in
                // initView, so it is appended again at the end.
                if (page == 1) {
                    adapter.replaceData(circleList.data as ArrayList)
                    val create = CircleBean()
                    create.isCreate = true
                    adapter.list.add(create)
                } else {
                    adapter.list.addAll(circleList.data as Collection<CircleBean>)
                }
                adapter.notifyDataSetChanged()

                // For example, 200 returned items keep load-more enabled, while 150 mark the last
                // page and disable it.
                if (circleList.data!!.size == pageSize) {
                    binding.smartRefresh.setEnableLoadMore(true)
                } else {
                    binding.smartRefresh.setEnableLoadMore(false)
                }
            } else {
                // A non-zero code stops further paging and shows the server message.
                binding.smartRefresh.setEnableLoadMore(false)
                ToastUtils.showToast(circleList.msg)
            }
        })
        return binding.root
    }
    override fun initListener() {
        binding.smartRefresh.setOnRefreshListener {
            page = 1
            loadCircles()
        }
        binding.smartRefresh.setOnLoadMoreListener {
            // page is raised before the request, so the observer sees a value above 1 and appends.
            page++
            loadCircles()
        }
    }

    override fun initData() {
        loadCircles()
    }

    override fun initView() {

        adapter = CircleAdapter(requireActivity())
        // Placeholder tile flagged isCreate, shown before the first load completes.
        val create = CircleBean()
        create.isCreate = true
        adapter.list.add(create)
        binding.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3)
        binding.recyclerView.adapter = adapter
    }

    private fun loadCircles() {
        val map = HashMap<String, Any>()
        map["userId"] = UserHelper.getUserInfo(requireActivity()).data.id
        map["page"] = page
        map["pageSize"] = pageSize
        map["type"] = 2
        viewModel.fetchCircles(map)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(quitEvent: CircleQuitEvent) {
        // Reloads only when the quit event is not from the owner.
        if (!quitEvent.owner) binding.smartRefresh.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(refreshListEvent: CircleRefreshListEvent) {
        // Any list refresh event reloads from page 1 through the refresh listener.
        binding.smartRefresh.autoRefresh()
    }

    override fun clearCachedViews() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered again when the view is made again
        EventBus.getDefault().unregister(this)
        clearCachedViews()
    }
}
