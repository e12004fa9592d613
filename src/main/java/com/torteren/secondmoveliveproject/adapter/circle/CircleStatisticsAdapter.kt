/*
 * Shows circle figures in item_circle_statistics cells, each pairing a value with its title. The
 * host fills the public list with StatisticsItem entries.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R

/**
 * 圈子统计数据: one cell a figure, its value above its title.
 */
class CircleStatisticsAdapter : RecyclerView.Adapter<CircleStatisticsAdapter.ViewHolder>() {
    val list = ArrayList<StatisticsItem>()

    /**
     * Both parts are strings, so any number formatting happens before an item is added.
     */
    class StatisticsItem(val title: String, val value: String)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvValue: TextView = view.findViewById(R.id.tv_value)
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle_statistics, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The value and the title come from the same item, so each cell's two texts always belong
        // together.
        holder.tvValue.text = list[position].value
        holder.tvTitle.text = list[position].title
    }

    override fun getItemCount(): Int = list.size
}
