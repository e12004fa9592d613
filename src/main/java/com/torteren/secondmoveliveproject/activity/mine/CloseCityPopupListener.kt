/*
 * Dismisses the given popup on click; city and area selections are left unchanged and unsaved.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.view.View
import android.widget.PopupWindow

class CloseCityPopupListener(val activity: EditDataActivity, private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        popupWindow.dismiss()
    }
}
