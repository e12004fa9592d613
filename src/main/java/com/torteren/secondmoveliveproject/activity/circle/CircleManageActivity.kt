/*
 * Shows the management screen for one circle, built from a CircleBean passed in the intent under
 * "data": it sets four switch icons and shows or hides rows by the user's role. Each switch
 * handler flips the matching field on the shared currentCircle, records which switch in
 * pendingSwitch, and sends the whole bean through CircleViewModel2.updateCircle.
 * handleModifyResult undoes that flip when the result code is not 0, then redraws all four icons.
 * Bean changes travel as CircleInfoChangeEvent over EventBus; this activity posts them, subscribes
 * to them, registers in onCreate and unregisters in onDestroy.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.databinding.CircleManageBinding
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CircleManageActivity : BaseActivityNew() {
    private lateinit var binding: CircleManageBinding
    private lateinit var viewModel: CircleViewModel2
    /**
     * Switch handlers edit this bean in place before the request, so until a result arrives it
     * holds the requested state, not the server's. It stays null if the intent had no "data", and
     * every handler's !! assumes it is set.
     */
    private var currentCircle: CircleBean? = null
    // Which switch was toggled last: 1 share, 2 explicit, 3 online look, 4 sign look
    private var pendingSwitch = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupRootLayout(binding.llRoot)
        // Registration comes before the early return below, so onDestroy's unregister always has a
        // matching register.
        EventBus.getDefault().register(this)

        viewModel = CircleViewModel2()
        // The observer is bound to this activity's lifecycle, and every result it delivers ends
        // the loading state shown by a switch handler.
        viewModel.modifyCircleResult.observe(this) { handleModifyResult(it) }

        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.llNotice.setOnClickListener(::onNoticeClicked)
        binding.ivShareDynamic.setOnClickListener(::onShareToggleClicked)
        binding.ivShow.setOnClickListener(::onExplicitToggleClicked)
        binding.ivOnline.setOnClickListener(::onOnlineLookToggleClicked)
        binding.ivSignIn.setOnClickListener(::onSignLookToggleClicked)
        binding.llJoinModel.setOnClickListener(::onJoinModelClicked)
        binding.llPermission.setOnClickListener(::onPermissionClicked)
        binding.llGuard.setOnClickListener(::onGuardClicked)

        // If the extra is missing, onCreate stops here: listeners are attached, but no icon, text
        // or row visibility is set from data.
        val data = (intent.getSerializableExtra("data") ?: return) as CircleBean
        currentCircle = data
        // Only isMoney 2 shows paid joining; any other value, including 0, shows free joining.
        binding.tvJoinModel.text = if (data.isMoney == 2) "付费加入" else "免费加入"
        if (data.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }

        if (data.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }

        if (data.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }

        if (data.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }
        // Role decides the rows. With role 2 all optional rows appear. With any role other than 2
        // or 3, only join model and explicit appear. With role 3 the notice and share rows are
        // hidden, and the rest keep their layout defaults.
        if (data.role != 3) {
            binding.llJoinModel.visibility = View.VISIBLE
            binding.vJoinModel.visibility = View.VISIBLE
            binding.llShow.visibility = View.VISIBLE
            binding.vShow.visibility = View.VISIBLE
        }
        if (data.role == 2) {
            binding.vOnline.visibility = View.VISIBLE
            binding.llOnline.visibility = View.VISIBLE
            binding.vSignIn.visibility = View.VISIBLE
            binding.llSignIn.visibility = View.VISIBLE
        }

        if (currentCircle!!.role==3){
            binding.llNotice.visibility = View.GONE
            binding.vNotice.visibility = View.GONE
            binding.llShareDynamic.visibility = View.GONE
            binding.vShare.visibility = View.GONE
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs once for each update result. On code 0 it posts the already-changed bean, which
     * messageEvent below also receives. On any other code it reverts only the field named by
     * pendingSwitch.
     */
    private fun handleModifyResult(bean: WrapperBean) {
        hideLoading()
        if (bean.code == 0) {
            EventBus.getDefault().post(CircleInfoChangeEvent(currentCircle))
            ToastUtils.showToast("修改成功")
        } else {
            // Request failed: undo the switch that was flipped before the request
            if (pendingSwitch == 1) {
                currentCircle!!.isShare = if (currentCircle!!.isShare == 1) 2 else 1
            } else if (pendingSwitch == 2) {
                currentCircle!!.isExplicit = if (currentCircle!!.isExplicit == 1) 2 else 1
            } else if (pendingSwitch == 3) {
                currentCircle!!.isOnlineLook = if (currentCircle!!.isOnlineLook == 1) 0 else 1
            } else if (pendingSwitch == 4) {
                currentCircle!!.isSignLook = if (currentCircle!!.isSignLook == 1) 0 else 1
            }
            ToastUtils.showToast(bean.msg)
        }
        // All four icons are redrawn whichever switch changed, so after each result they match the
        // bean's fields.
        if (currentCircle!!.isShare == 1) {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShareDynamic.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isExplicit == 1) {
            binding.ivShow.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivShow.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isOnlineLook == 1) {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivOnline.setImageResource(R.drawable.mine_switch_close)
        }

        if (currentCircle!!.isSignLook == 1) {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_open)
        } else {
            binding.ivSignIn.setImageResource(R.drawable.mine_switch_close)
        }
    }

    private fun onBackClicked(v: View?) = finish()

    private fun onNoticeClicked(v: View?) {
        // Passes the current bean under the same "data" key that this screen reads in onCreate.
        startActivity(Intent(this, CircleNoticeActivity::class.java).putExtra("data", currentCircle))
    }

    private fun onShareToggleClicked(v: View?) {
        pendingSwitch = 1
        // Share and explicit alternate between 1 and 2, while online look and sign look alternate
        // between 1 and 0. For example, isShare 2 becomes 1 and shows as open once a successful
        // result arrives.
        currentCircle!!.isShare = if (currentCircle!!.isShare == 1) 2 else 1
        showLoading()
        // The icon is not changed here; it changes only in handleModifyResult, after the response.
        viewModel.updateCircle(currentCircle!!)
    }

    private fun onExplicitToggleClicked(v: View?) {
        pendingSwitch = 2
        currentCircle!!.isExplicit = if (currentCircle!!.isExplicit == 1) 2 else 1
        showLoading()
        viewModel.updateCircle(currentCircle!!)
    }

    private fun onOnlineLookToggleClicked(v: View?) {
        pendingSwitch = 3
        currentCircle!!.isOnlineLook = if (currentCircle!!.isOnlineLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(currentCircle!!)
    }

    private fun onSignLookToggleClicked(v: View?) {
        pendingSwitch = 4
        currentCircle!!.isSignLook = if (currentCircle!!.isSignLook == 1) 0 else 1
        showLoading()
        viewModel.updateCircle(currentCircle!!)
    }

    private fun onJoinModelClicked(v: View?) {
        startActivity(Intent(this, CircleJoinModelActivity::class.java).putExtra("data", currentCircle))
    }

    private fun onPermissionClicked(v: View?) {
        startActivity(Intent(this, CircleReleasePermissionsActivity::class.java).putExtra("data", currentCircle))
    }

    private fun onGuardClicked(v: View?) {
        startActivity(Intent(this, CircleGuardModifyActivity::class.java).putExtra("data", currentCircle))
    }

    /**
     * Runs on the main thread. It replaces currentCircle before the null check, so a null bean
     * leaves the screen holding null. Only the join text is refreshed; the switch icons are left
     * as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(event: CircleInfoChangeEvent) {
        currentCircle = event.bean
        val bean = event.bean ?: return
        binding.tvJoinModel.text = if (bean.isMoney == 2) "付费加入" else "免费加入"
    }
}
