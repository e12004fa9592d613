/*
 * On confirm, closes the popup and writes the chosen city into the address field, adding the
 * chosen area when the area list has one. It then saves the edit through
 * EditDataActivity.saveEditedData.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

class ConfirmCityListener(val activity: EditDataActivity,private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
        // With no cities loaded, only a prompt is shown; with a negative city index, nothing
        // happens beyond closing the popup.
        if (activity.cityList.size > 0) {
            if (activity.selectedCityIndex >= 0) {
                // editType is assigned before the save call, so saveEditedData sees it.
                activity.editType = 4;
                if (activity.areaList.size > 0) {
                    // City and area are joined with no separator, so city A with area B shows AB.
                    activity.tv_address.text = "" + activity.cityList
                        .get(activity.selectedCityIndex).getCity() +
                            activity.areaList.get(activity.selectedAreaIndex)
                                .getName()
                } else {
                    activity.tv_address.text =
                        "" + activity.cityList.get(activity.selectedCityIndex)
                            .getCity();
                }
                EditDataActivity.saveEditedData(activity);
            }
        } else {
            ToastUtils.showToast("请选择城市");
        }
    }
}
