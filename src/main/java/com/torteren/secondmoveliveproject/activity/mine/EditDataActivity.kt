/*
 * Edits the user's own address and job. initData flattens the bundled city asset into cityList and
 * starts two requests, one for the profile and one for the job categories. Each picker opens a
 * popup with a left list and a right list. The right list is refilled from the left entry at the
 * selected index, and the close and confirm listener classes receive both the activity and the
 * popup. saveEditedData then sends the text of the label that editType names.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.bean.CityJsonBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.AssetUtils
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi

/**
 * 编辑资料: loads the user's own profile and the job categories; the address and the job are
 * picked in two-list popups and each pick is saved at once.
 */
class EditDataActivity : BaseActivity() {
    /**
     * Indices into cityList and categoryList. They start at 0 and pick the entry whose sublist
     * fills the right column when a popup opens.
     */
    var selectedCityIndex = 0
    var selectedAreaIndex = 0
    var selectedCategoryIndex = 0
    var selectedJobIndex = 0
    /**
     * Holds every city of every province in one list, in asset order.
     */
    val cityList = ArrayList<CityJsonBean.DataBean.ListBean.CitiesListBean>()
    val areaList = ArrayList<CityJsonBean.DataBean.ListBean.CitiesListBean.AreaListBean>()
    /**
     * Starts empty. showJobPopup reads whatever list it holds when the popup opens, so an empty
     * list gives empty columns.
     */
    var categoryList: MutableList<EditDataWorkBean.DataBean> = ArrayList()
    val jobList = ArrayList<EditDataWorkBean.DataBean.ZhiyeListBean>()
    lateinit var cityAdapter: CityAdapter
    lateinit var areaAdapter: AreaAdapter
    lateinit var jobAdapter: JobAdapter
    /**
     * Selects the field saveEditedData sends: 4 sends the address, and any other value sends the
     * job label.
     */
    var editType = 0
    /**
     * lateinit, so reading it in refreshUserInfo before it has been assigned throws.
     */
    lateinit var minePersonalBean: MinePersonalBean
    lateinit var tv_address: TextView
    lateinit var tv_work: TextView
    lateinit var tvRecordVoice: TextView
    lateinit var tvSignTip: View
    lateinit var rlVoiceSign: View
    lateinit var tvVoiceSignTip: View
    lateinit var tvTimeLength: TextView
    var voiceUrl = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_data
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView binds the lateinit labels before initData starts the requests.
        initView()
        initData()
    }

    override fun initView() {
        tv_address = findViewById(R.id.tv_address)
        tv_work = findViewById(R.id.tv_work)
        tvRecordVoice = findViewById(R.id.tvRecordVoice)
        tvSignTip = findViewById(R.id.tvSignTip)
        rlVoiceSign = findViewById(R.id.rlVoiceSign)
        tvVoiceSignTip = findViewById(R.id.tvVoiceSignTip)
        tvTimeLength = findViewById(R.id.tvTimeLength)
        tv_address.setOnClickListener { showCityPopup() }
        tv_work.setOnClickListener { showJobPopup() }
    }

    override fun initData() {
        val cityJsonBean = Gson().fromJson(AssetUtils.getJson("city_area.json", this), CityJsonBean::class.java)
        // Example: a province with two cities followed by one with three gives five entries, and
        // index 2 is the second province's first city.
        for (province in cityJsonBean.data.list) {
            cityList.addAll(province.citiesList)
        }
        // Both requests go out without waiting for each other, so neither callback can count on
        // the other's data.
        showLoading()
        EasyHttp.post(BaseNetWorkAllApi.APP_MINE_PERSONAL)
            .params("userid", "" + userDataBean.userId)
            .params("token", userDataBean.token)
            .execute(PersonalInfoCallBack(this))
        EasyHttp.post(BaseNetWorkAllApi.APP_ZHIYE_LIST)
            .execute(CategoryCallBack(this))
    }

    fun refreshUserInfo() {
        // Only the address and job labels are filled from the loaded profile.
        tv_address.text = minePersonalBean.getData().address
        tv_work.text = minePersonalBean.getData().zhiyename
    }

    private fun showCityPopup() {
        // Rebuilt on every open, so the areas always belong to selectedCityIndex. With no cities
        // loaded, the right list stays empty.
        areaList.clear()
        if (cityList.size > 0) {
            areaList.addAll(cityList[selectedCityIndex].getAreaList())
        }
        // Fresh adapters are built on every open, each given the activity and the list it shows.
        cityAdapter = CityAdapter(this, this, cityList)
        areaAdapter = AreaAdapter(this, this, areaList)
        val popupWindow = newPopup()
        showPopup(popupWindow, cityAdapter, areaAdapter, CloseCityPopupListener(this, popupWindow), ConfirmCityListener(this, popupWindow))
    }

    private fun showJobPopup() {
        jobList.clear()
        if (categoryList.size > 0) {
            jobList.addAll(categoryList[selectedCategoryIndex].getZhiyeList())
        }
        jobAdapter = JobAdapter(this, this, jobList)
        val popupWindow = newPopup()
        // Only jobAdapter is kept in a field; the CategoryAdapter exists only inside this popup.
        showPopup(popupWindow, CategoryAdapter(this, this, categoryList), jobAdapter, CloseJobPopupListener(this, popupWindow), ConfirmJobListener(this, popupWindow))
    }

    private fun newPopup(): PopupWindow {
        val view = LayoutInflater.from(this).inflate(R.layout.pop_left_right_layout, null)
        // The true argument makes the popup focusable.
        return PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    /** The left list, the right list, 取消 and 确定, shown at the bottom of the screen. */
    private fun showPopup(popupWindow: PopupWindow, leftAdapter: BaseListAdapter, rightAdapter: BaseListAdapter, close: View.OnClickListener, confirm: View.OnClickListener) {
        val view = popupWindow.contentView
        // Pairs each list id with its adapter, so both columns get the same vertical layout.
        for ((id, adapter) in listOf(R.id.recy_left to leftAdapter, R.id.recy_right to rightAdapter)) {
            val recyclerView = view.findViewById<RecyclerView>(id)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapter
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener(close)
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener(confirm)
        // Shown at the bottom of the window's decor view, full width and as tall as its content.
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    companion object {
        /** Sends the field that editType names: 4 the address, 8 the job. */
        fun saveEditedData(activity: EditDataActivity) {
            // Example: editType 4 sends type "4" with the address label, while 8 or any other
            // value sends the job label under that number. The text is taken from the label, not
            // from the loaded profile.
            val content = if (activity.editType == 4) activity.tv_address.text else activity.tv_work.text
            EasyHttp.post(BaseNetWorkAllApi.APP_EDIT_USERDATA)
                .params("userid", "" + activity.userDataBean.userId)
                .params("token", activity.userDataBean.token)
                .params("type", "" + activity.editType)
                .params("content", content.toString())
                .execute(EditDataCallBack())
        }
    }
}
