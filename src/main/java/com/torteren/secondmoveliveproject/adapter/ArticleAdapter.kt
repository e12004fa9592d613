/*
 * Binds posts to item_article rows: the text, the like count and the like state. Taps on the count
 * go to an optional OnItemClickListener. The host decides what a tap does; the adapter only
 * reports the position and the bean.
 */
package com.torteren.secondmoveliveproject.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.bean.DynamicBean

/**
 * 说说列表: each row shows the post and its like count; tapping the count asks to like or unlike.
 */
class ArticleAdapter(private val activity: FragmentActivity, val list: ArrayList<DynamicBean>) :
    RecyclerView.Adapter<ArticleAdapter.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_article, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.tvContent.text = bean.content
        // The count is shown as plain digits, e.g. laudCount 12 shows 12.
        holder.tvLaud.text = "${bean.laudCount}"
        // The selected state drives the liked look: action 1 selects the view, and any other value
        // clears it.
        holder.tvLaud.isSelected = bean.action == 1
        // With no listener set, the tap does nothing.
        holder.tvLaud.setOnClickListener { onItemClickListener?.onItemClick(position, bean) }
    }

    override fun getItemCount(): Int = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvContent: TextView = view.findViewById(R.id.tv_content)
        val tvLaud: TextView = view.findViewById(R.id.tv_laud)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: DynamicBean)
    }
}
