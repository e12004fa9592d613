/*
 * Shows a paged list of posts for one user and lets the viewer like or unlike each post. initData
 * reads an optional userId argument and asks ArticleVM for page 1. The list observer replaces the
 * data on page 1, appends it on later pages, and switches between the list and an empty-state
 * layout. Pull-to-refresh sets page to 1 and load-more increments it, and both then call
 * requestArticles. An item click saves the tapped position, and the like responses use it to
 * update that item. ArticleRefreshEvent posts replace items by id. requestArticles uses articleVM,
 * so initView must run before any request.
 */
package com.torteren.secondmoveliveproject.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter
import com.torteren.secondmoveliveproject.base.BaseFragment2
import com.torteren.secondmoveliveproject.bean.DynamicBean
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.databinding.FragmentArticleBinding
import com.torteren.secondmoveliveproject.databinding.StateLayoutBinding
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import com.torteren.secondmoveliveproject.viewmodel.ArticleVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

/**
 * 说说
 */
class ArticleFragment : BaseFragment2() {

    private lateinit var binding: FragmentArticleBinding

    /**
     * Binds the layout by hand. Each required child is looked up in turn, and the first one that
     * is missing is stored in missingId, so the exception names that view. missingId starts at
     * in_null, which covers the case where in_null itself is absent. The root is cast to
     * NestedScrollView and passed as both the root view and the scroll view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_article, container, false)
        // 逐个查找必需的控件，缺失时报告其id
        var missingId = R.id.in_null
        val inNullView: View? = view.findViewById(R.id.in_null)
        if (inNullView != null) {
            val inNull = StateLayoutBinding.bind(inNullView)
            val ivRefresh: ImageView? = view.findViewById(R.id.iv_refresh)
            if (ivRefresh != null) {
                val recyclerView: RecyclerView? = view.findViewById(R.id.recycler_view)
                if (recyclerView != null) {
                    val refreshLayout: SmartRefreshLayout? = view.findViewById(R.id.refresh_layout)
                    if (refreshLayout != null) {
                        val scrollView = view as NestedScrollView
                        binding = FragmentArticleBinding(scrollView, inNull, ivRefresh, recyclerView, refreshLayout, scrollView)
                        return binding.rootView
                    }
                    missingId = R.id.refresh_layout
                } else {
                    missingId = R.id.recycler_view
                }
            } else {
                missingId = R.id.iv_refresh
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Retry from the empty state: shows the list again, hides the empty layout and starts a
        // refresh, which goes through onRefresh and so resets page to 1.
        binding.ivRefresh.setOnClickListener {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.inNull.stateLayout.visibility = View.GONE
            binding.refreshLayout.autoRefresh()
        }
    }

    private lateinit var articleVM: ArticleVM

    /**
     * The value 1 makes the next response replace the list, and any higher value makes it append.
     */
    private var page: Int = 1    // 页码
    /**
     * Stays empty when no userId argument was given.
     */
    private var otherId = "" // 用户id
    /**
     * Adapter index of the last tapped item, read by updateLaud when the like response arrives; it
     * is -1 until the first tap.
     */
    private var position = -1

    override fun initData() {
        // 注册事件发布/订阅框架
        EventBus.getDefault().register(this)

        val userId = arguments?.getString("userId")
        if (userId != null) {
            this.otherId = userId
        }
        requestArticles()
    }

    /**
     * Reloads from page 1 each time the pager shows this page, so switching back to it fetches
     * fresh data.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (userVisibleHint) {
            // The pager may call this before the view, and so the binding, exists.
            if (this::binding.isInitialized) {
                page = 1
                requestArticles()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 反注册事件发布/订阅框架，initData注册在视图创建后
        EventBus.getDefault().unregister(this)
    }

    private lateinit var adapter: ArticleAdapter
    private lateinit var dataList: ArrayList<DynamicBean>
    override fun initView() {
        // ViewModel
        articleVM = ViewModelProvider(this).get(ArticleVM::class.java)
        // Example: on page 2 with 20 items returned, they are appended to dataList. On page 2 with
        // an empty result, the current list stays as it is. On page 1 with an empty result, the
        // empty layout is shown. Any nonzero code shows the empty layout whatever the page.
        articleVM.articleListLiveData.observeForever {
            // 列表
            if (binding.refreshLayout == null) return@observeForever
            binding.inNull.stateLayout.showEmptyView()
            // Both spinners are stopped on every response, because one observer serves both
            // refresh and load-more.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (it.code == 0) {
                if (it.data != null && it.data!!.size > 0) {
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.visibility = View.VISIBLE
                    }
                    if (binding.inNull != null) {
                        binding.inNull.stateLayout.visibility = View.GONE
                    }
                    if (page == 1) {
                        dataList.clear()
                        dataList.addAll(it.data!!)
                    } else {
                        dataList.addAll(it.data!!)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    if (page == 1) {
                        binding.refreshLayout.visibility = View.GONE
                        binding.inNull.stateLayout.visibility = View.VISIBLE
                    }
                }
            } else {
                binding.refreshLayout.visibility = View.GONE
                binding.inNull.stateLayout.visibility = View.VISIBLE
            }
        }

        // ViewModel
        articleVM.laudLiveData.observe(requireActivity()) {
            // Closes the loading shown on item click; on success the tapped item becomes liked,
            // otherwise the server message is shown.
            hideLoading()
            if (it.code == 0) {
                updateLaud(true)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        // Mirrors the like handler but sets the item back to not liked.
        articleVM.cancelLaudLiveData.observe(requireActivity()) {
            hideLoading()
            if (it.code == 0) {
                updateLaud(false)
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        // The list observer fills dataList, while updateLaud and onMessageEvent read and write
        // adapter.list.
        dataList = ArrayList<DynamicBean>()
        adapter = ArticleAdapter(requireActivity(), dataList)
        adapter.list.clear()
        adapter.list.addAll(dataList)
        adapter.notifyDataSetChanged()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireActivity()))
        binding.recyclerView.setAdapter(adapter)

        // 列表刷新
        binding.refreshLayout.setOnRefreshLoadMoreListener(ArticleRefreshListener(this))
        // A tap toggles the like. Action 0 means the post is not yet liked, so laud is sent;
        // otherwise cancelLaud is sent. The position is saved before the request because the
        // response handler needs it.
        adapter.onItemClickListener = object : ArticleAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: DynamicBean) {
                showLoading()
                this@ArticleFragment.selectedBean = bean
                this@ArticleFragment.position = position
                val id = bean.id
                if (bean.action == 0) {
                    articleVM.laud(id)
                } else {
                    articleVM.cancelLaud(id)
                }
            }
        }
    }

    /**
     * Example: liking an item with laudCount 4 sets action to 1 and the count to 5. Unliking an
     * item whose count is 0 would give -1, which the clamp resets to 0.
     */
    private fun updateLaud(isLaud: Boolean) {
        val bean = adapter.list[position]
        bean.action = if (isLaud) 1 else 0
        bean.laudCount = if (isLaud) bean.laudCount + 1 else bean.laudCount - 1
        if (bean.laudCount < 0) {
            bean.laudCount = 0
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Set on each item click, together with position.
     */
    private var selectedBean: DynamicBean? = null

    /**
     * 请求可说说列表
     */
    private fun requestArticles() {
        // Sends the logged-in user's id, the viewed user's id, the current page and a fixed page
        // size of 20.
        val map = HashMap<String, Any>()
        map["userId"] = UserHelper.getUserInfo(requireActivity()).data.id
        map["otherId"] = otherId
        map["page"] = page
        map["pageSize"] = 20
        articleVM.requestArticleList(map)
    }

    /**
     * 替换列表中单条记录
     */
    private fun replaceItem(index: Int, model: DynamicBean) {
        // Redraws the whole list rather than a single row.
        adapter.list[index] = model
        adapter.notifyDataSetChanged()
    }

    /**
     * EventBus发布/订阅框架事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msgEvent: ArticleRefreshEvent) {
        // 替换Item内容
        if (msgEvent.index != -1) {
            // The event's index is only a hint and is used only if the item at that index still
            // has the same id.
            if (adapter.list[msgEvent.index].id == msgEvent.bean.id) {
                replaceItem(msgEvent.index, msgEvent.bean)
                return
            }
        }
        // Fallback scan: every item whose id matches is replaced, so duplicates are all updated.
        for (i in 0 until adapter.list.size) {
            if (adapter.list[i].id == msgEvent.bean.id) {
                replaceItem(i, msgEvent.bean)
            }
        }
    }

    /**
     * 下拉刷新回到第一页，上拉加载下一页
     */
    class ArticleRefreshListener(private val fragment: ArticleFragment) : OnRefreshLoadMoreListener {
        override fun onRefresh(refreshLayout: RefreshLayout) {
            // Resetting the page before the request makes the observer replace the list.
            fragment.page = 1
            fragment.requestArticles()
        }

        override fun onLoadMore(refreshLayout: RefreshLayout) {
            // The page advances before the request, so the observer appends the result.
            fragment.page++
            fragment.requestArticles()
        }
    }
}
