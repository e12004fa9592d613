/*
 * Binds each row of an area list: the row text comes from the area at the same position in the
 * activity's areaList. The selected area is colored black and the others grey. Each row gets an
 * AreaClickListener that records the new choice and redraws the list.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseListAdapter
import com.torteren.secondmoveliveproject.base.BaseViewHolder

class AreaAdapter(
    val activity: EditDataActivity,
    context: Context, list: List<*>
) :
    BaseListAdapter(context, list) {
    override fun getLayoutId(position: Int): Int {
        return R.layout.recy_left_item_layout;
    }

    override fun onBind(holder: BaseViewHolder, position: Int) {
        val tv_sf_or_city: TextView = holder.findTextView(R.id.tv_sf_or_City);
        // Only the first row shows its divider line, so a reused view never keeps it.
        holder.findView(R.id.view_line).visibility = if (position == 0) View.VISIBLE else View.GONE
        // Both branches set a color because a recycled row would otherwise keep the color it last
        // had.
        if (activity.selectedAreaIndex == position) {
            tv_sf_or_city.setTextColor(activity.resources.getColor(R.color.black))
        } else {
            tv_sf_or_city.setTextColor(activity.resources.getColor(R.color.main_text9))
        }
        tv_sf_or_city.text =
            "${activity.areaList[position].name}";
        tv_sf_or_city.setOnClickListener(AreaClickListener(this, position));
    }
}
