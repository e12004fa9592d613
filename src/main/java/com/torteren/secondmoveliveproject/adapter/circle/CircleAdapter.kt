/*
 * Binds circles to item_circle cells that show a cover and a name; an entry flagged isCreate is
 * labelled as the create tile. The adapter owns its list, and replaceData swaps that list's
 * content in place. Its ViewHolder inflates item_circle itself, and CircleListAdapter reuses it.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * 我的圈子: a cover and name per circle; the create tile (isCreate) shows 创建圈子.
 */
class CircleAdapter(activity: FragmentActivity) : RecyclerView.Adapter<CircleAdapter.ViewHolder>() {
    val list = ArrayList<CircleBean>()

    /**
     * Inflating inside the holder lets another adapter build the same cell just by passing the
     * parent.
     */
    class ViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_circle, parent, false)) {
        val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * Passing the adapter's own list leaves it empty, since the list is cleared before the copy.
     */
    fun replaceData(data: ArrayList<CircleBean>) {
        list.clear()
        list.addAll(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val circle = list[position]
        // The create tile has no cover, so a reused cell is cleared
        ImageLoader.loadImage(circle.groupHeads, holder.ivCover)
        // A create tile shows 创建圈子 in place of any name it carries.
        holder.tvName.text = if (circle.isCreate) "创建圈子" else circle.minGroupName
    }

    override fun getItemCount(): Int = list.size
}
