/*
 * Shows a circle's sign-in posts as a paged list that can be refreshed, with a pager above the
 * list holding a sign-in info page chosen by the user's role in the circle. onCreate wires
 * observers on two view models. It then requests sign-in info, only when a circle came with the
 * intent, and the first page of posts. Each result arrives through LiveData and updates the
 * adapter or the fragments. The page counter is shared by the refresh, load-more and observer
 * code, and the list observer reads it to choose between replacing and appending. Like, unlike and
 * menu actions from list rows go through nested listener classes that call the activity's view
 * models, with the tapped row index kept in a field until the like result returns.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleDynamicAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean
import com.torteren.secondmoveliveproject.databinding.CircleSignInListBinding
import com.torteren.secondmoveliveproject.dialog.MoreActionDialog
import com.torteren.secondmoveliveproject.fragment.circle.SignInAdminFragment
import com.torteren.secondmoveliveproject.fragment.circle.SignInUserFragment
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserHelper
import java.util.ArrayList
import java.util.HashMap

class CircleSignInListActivity : BaseActivityNew() {

    private lateinit var binding: CircleSignInListBinding
    private lateinit var signInViewModel: CircleViewModel2
    private lateinit var circleViewModel: CircleViewModel
    private lateinit var signInAdapter: CircleDynamicAdapter
    private var circle: CircleBean? = null
    private var memberFragment: SignInUserFragment? = null
    private var managerFragment: SignInAdminFragment? = null
    /**
     * Starts at 1. Refresh and any successful post operation reset it to 1, and load more
     * increments it. The list observer treats page 1 as a replace and any other page as an append.
     */
    private var page = 1
    /**
     * Also serves as the full-page test: a result with exactly this many items keeps load more
     * enabled.
     */
    private var pageSize = 10
    /**
     * Row index of the last like or unlike tap, read by the laud observers. It is -1 until a row
     * is tapped.
     */
    private var clickedPosition = -1
    /**
     * Backing list for SignInPagerAdapter, filled when sign-in info first arrives.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSignInListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.appBarLayout)

        signInViewModel = CircleViewModel2()
        circleViewModel = CircleViewModel()

        // Both refresh spinners are stopped before the code is checked, so they end on success and
        // on error alike.
        signInViewModel.dynamicListResult.observe(this) { bean ->
            hideLoading()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (bean.code == 0) {
                // Page 1 replaces the adapter's list with the result, and later pages append to
                // it.
                if (page == 1) {
                    signInAdapter.list = bean.data as ArrayList<CircleDynamicBean>
                }else{
                    signInAdapter.list.addAll(bean.data as Collection<CircleDynamicBean>)
                }
                signInAdapter.notifyDataSetChanged()
                // Example: with pageSize 10, a page of 10 items keeps load more on, while a page
                // of 7 turns it off.
                if ((bean.data as ArrayList<*>).size == pageSize){
                    binding.refreshLayout.setEnableLoadMore(true)
                }else{
                    binding.refreshLayout.setEnableLoadMore(false)
                }

            }else{
                // A failed response turns load more off and shows the server message.
                binding.refreshLayout.setEnableLoadMore(false)
                ToastUtils.showToast(bean.msg)
            }
        }
        // A like result carries the new action value in data. The row at clickedPosition takes
        // that value, its count rises by one, and only that row is redrawn.
        signInViewModel.laudResult.observe(this){ bean ->
            if (bean.code == 0) {
                signInAdapter.list[clickedPosition].action = Integer.parseInt(bean.data.toString())
                signInAdapter.list[clickedPosition].laudCount ++
                signInAdapter.notifyItemChanged(clickedPosition)
            }else{
                ToastUtils.showToast(bean.msg)
            }
        }
        signInViewModel.cancelLaudResult.observe(this){ bean ->
            if (bean.code == 0) {
                // Unlike sets action back to 0 and lowers the count by one.
                signInAdapter.list[clickedPosition].action = 0
                signInAdapter.list[clickedPosition].laudCount --
                signInAdapter.notifyItemChanged(clickedPosition)
            }else{
                ToastUtils.showToast(bean.msg)
            }
        }
        // After a delete, essence or top change, the whole list is reloaded from page 1.
        signInViewModel.dynamicOperateResult.observe(this){ bean ->
            if (bean.code == 0) {
                page = 1
                loadSignInList()
            }else{
                ToastUtils.showToast(bean.msg)
            }
        }
        // Sign-in info either goes into existing fragments or, when they are not both present,
        // builds a fragment and attaches the pager.
        circleViewModel.signInInfoResult.observe(this){ bean ->
            if (bean.code == 0) {
                val signInInfo = bean.data as CircleSignInInfoBean
                if (memberFragment != null && managerFragment != null) {
                    memberFragment!!.setInfo(signInInfo)
                    managerFragment!!.setInfo(signInInfo)
                } else {
                    val bundle = Bundle()
                    // The info travels in the fragment's arguments under the key data.
                    bundle.putSerializable("data", signInInfo)
                    // role 2 gets the admin sign-in page, everyone else the member page
                    if (circle?.role == 2) {
                        managerFragment = SignInAdminFragment()
                        managerFragment!!.arguments = bundle
                        fragments.add(managerFragment!!)
                    } else {
                        memberFragment = SignInUserFragment()
                        memberFragment!!.arguments = bundle
                        fragments.add(memberFragment!!)
                    }
                    binding.vpSignIn.adapter = SignInPagerAdapter(supportFragmentManager)
                    // Keeps every page alive offscreen; with a single fragment this is 1.
                    binding.vpSignIn.offscreenPageLimit = fragments.size
                }
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            loadSignInList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The counter is bumped before fetching, so the request asks for the following page.
            page ++
            loadSignInList()
        }
        binding.vpSignIn.addOnPageChangeListener(PageIndicatorListener(this))

        signInAdapter = CircleDynamicAdapter(this@CircleSignInListActivity)
        binding.rvCircleSignIn.adapter = signInAdapter
        binding.rvCircleSignIn.layoutManager = LinearLayoutManager(this@CircleSignInListActivity)
        // The listener holds the activity so its callbacks can reach the adapter list and the view
        // model.
        signInAdapter.onCircleDynamicActionListener = ItemActionListener(this)

        // The circle arrives as a serializable extra under data, and sign-in info is requested
        // only when it is present.
        circle = intent.getSerializableExtra("data") as CircleBean?
        if (circle != null) {
            val params: HashMap<String, Any> = HashMap()
            params["userId"] = UserHelper.getUserInfo(this@CircleSignInListActivity).data.id
            params["groupId"] = circle!!.id
            circleViewModel.getSignInInfo(params)
        }
        loadSignInList()
    }

    /**
     * Builds the post query from the user id, the circle id, the label filter, page and pageSize,
     * and the result comes back through dynamicListResult. Requires circle to be set, since it is
     * dereferenced with !!.
     */
    private fun loadSignInList(){
        val params: HashMap<String, Any?> = HashMap()
        params["userId"] = UserHelper.getUserInfo(this@CircleSignInListActivity).data.id
        params["groupId"] = circle!!.id
        // Only posts carrying this label are requested.
        params["trendsLabel"] = "签到"
        params["page"] = page
        params["pageSize"] = pageSize
        signInViewModel.getDynamicList(params)
    }

    /**
     * Updates the two indicator dots so the selected page's dot uses the selected drawable: page 0
     * lights the left dot, and any other page lights the right one.
     */
    class PageIndicatorListener(private val activity: CircleSignInListActivity) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
        override fun onPageSelected(position: Int) {
            if (position == 0){
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator_select)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator)
            }else{
                activity.binding.pointerLeft.setImageResource(R.drawable.circle_shape_indicator)
                activity.binding.pointerRight.setImageResource(R.drawable.circle_shape_indicator_select)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }


    }

    class ItemActionListener(private val activity: CircleSignInListActivity) :
        CircleDynamicAdapter.OnCircleDynamicActionListener {
        /**
         * The index is stored first so the laud observers know which row to update. isLiked
         * chooses between like and unlike, and both calls send the post id and user id as strings.
         */
        override fun onLikeRequest(position: Int, isLiked: Boolean) {
            activity.clickedPosition = position
            if (!isLiked){
                activity.signInViewModel.laudDynamic(activity.signInAdapter.list[position].id.toString(), UserHelper.getUserInfo(activity).data.id.toString())
            }else{
                activity.signInViewModel.cancelLaudDynamic(activity.signInAdapter.list[position].id.toString(), UserHelper.getUserInfo(activity).data.id.toString())
            }
        }

        /**
         * Opens a more-actions dialog with one entry. The chosen label is passed to
         * MoreMenuListener together with the post.
         */
        override fun onCommentRequest(bean: CircleDynamicBean) {
            val moreDialog = MoreActionDialog(activity)
            moreDialog.binding.tvTitle.text = "更多"
            val menus = ArrayList<String>()
            menus.add("删除")
            moreDialog.setData(menus)
            moreDialog.callback = MoreMenuListener(activity, bean)
        }

        override fun onImageClick(position: Int, bean: CircleDynamicBean) {

        }

        /**
         * Maps a menu label to a view-model call on the post. Every result lands in
         * dynamicOperateResult, which reloads the list.
         */
        class MoreMenuListener(private val activityRef: CircleSignInListActivity, private val bean: CircleDynamicBean) :
            MoreActionDialog.MoreActionCallback {
            override fun onMenuItemSelected(item: String) {
                when (item) {
                    "删除" -> {
                        activityRef.signInViewModel.deleteDynamic(
                            bean.id.toString(),
                            UserHelper.getUserInfo(activityRef).data.id.toString()
                        )
                    }

                    "精华", "取消精华" -> {
                        // Flips the essence flag: 2 becomes 1, and any other value becomes 2.
                        activityRef.signInViewModel.setDynamicEssence(
                            bean.id.toString(),
                            UserHelper.getUserInfo(activityRef).data.id.toString(),
                            if (bean.isEssence == 2) 1 else 2)
                    }

                    "置顶", "取消置顶" -> {
                        // Flips the top flag the same way: 2 becomes 1, and any other value
                        // becomes 2.
                        activityRef.signInViewModel.setDynamicTop(
                            bean.id.toString(),
                            UserHelper.getUserInfo(activityRef).data.id.toString(),
                            if (bean.isTop == 2) 1 else 2)
                    }
                }
            }
        }
    }


    /**
     * As an inner class it reads the activity's fragments list directly, so its count is that
     * list's size.
     */
    inner class SignInPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

}
