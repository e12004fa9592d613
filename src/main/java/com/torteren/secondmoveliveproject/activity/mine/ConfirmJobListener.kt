package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow
import com.torteren.secondmoveliveproject.utils.ToastUtils

/**
 * Applies the picked job to tv_work and saves it.
 */
class ConfirmJobListener(
    private val activity: EditDataActivity,
    private val popupWindow: PopupWindow
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup closes before any check, so it closes on the empty-list path too.
        popupWindow.dismiss()
        // The guard checks jobList, which is empty with no categories or an empty category; an
        // empty one only shows a prompt to choose a job.
        if (activity.jobList.size > 0) {
            if (activity.selectedJobIndex >= 0) {
                // editType is set before saveEditedData is called with the activity.
                activity.editType = 8;
                activity.tv_work.text =
                    "" + activity.jobList[activity.selectedJobIndex]
                        .getName();
                EditDataActivity.saveEditedData(activity);
            }
        } else {
            ToastUtils.showToast("请选择职业");
        }
    }

}
