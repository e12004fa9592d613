/*
 * Lists a circle's orders in item_circle_order rows: the payer's nickname, the amount and the
 * creation time. The list is a public var, so a host may replace it whole or fill it in place.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean

/**
 * 圈子订单: who paid, how much, when.
 */
class CircleOrderAdapter : RecyclerView.Adapter<CircleOrderAdapter.ViewHolder>() {
    var list = ArrayList<CircleBean.DataInfo.Order>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvNick: TextView = view.findViewById(R.id.tv_nick)
        val tvMoney: TextView = view.findViewById(R.id.tv_money)
        val tvTime: TextView = view.findViewById(R.id.tv_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_order, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = list[position]
        holder.tvNick.text = order.userNick
        // The amount gets a leading plus sign, e.g. 30 shows as +30; createTime is shown as
        // received.
        holder.tvMoney.text = "+${order.money}"
        holder.tvTime.text = order.createTime
    }

    override fun getItemCount(): Int = list.size
}
