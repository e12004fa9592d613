/*
 * Lists circles to pick from, using CircleAdapter's cell and holder with a cover and a name per
 * row and no create-tile handling. A tap on a row passes that circle to onItemListener, and the
 * tap is ignored when no listener is set.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * 频道列表: the circles to choose from, a row each; a tap goes to onItemListener.
 */
class CircleListAdapter(activity: AppCompatActivity, private val list: ArrayList<CircleBean>) :
    RecyclerView.Adapter<CircleAdapter.ViewHolder>() {
    var onItemListener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CircleAdapter.ViewHolder(parent)

    override fun onBindViewHolder(holder: CircleAdapter.ViewHolder, position: Int) {
        val circle = list[position]
        ImageLoader.loadImage(circle.groupHeads, holder.ivCover)
        holder.tvName.text = circle.minGroupName
        // The listener is read at tap time, so it may be set after the rows are bound.
        holder.itemView.setOnClickListener { onItemListener?.onItemClick(circle) }
    }

    override fun getItemCount(): Int = list.size

    interface OnItemListener {
        fun onItemClick(circle: CircleBean)
    }
}
