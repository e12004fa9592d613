/*
 * Shows a post's photo URLs in a grid, either all clear or clear only up to a count and blurred
 * after it, with a pay button and a tip on each blurred photo. A photo tap reports the adapter's
 * id field to onPhotoSelectListener, and a pay tap calls onPhotoUnlockListener. Both listeners are
 * read at tap time and skipped while null.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.databinding.ItemCircleDynamicDetailImgBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader

/**
 * An unlockCount of -1 shows every photo clear; any other value is the number of leading positions
 * shown clear.
 */
class CirclePhotoGridAdapter(var unlockCount: Int = -1, var list: ArrayList<String> = arrayListOf()) : RecyclerView.Adapter<CirclePhotoGridAdapter.CirclePhotoViewHolder>() {

    var onPhotoUnlockListener: OnPhotoUnlockListener? = null
    // The post the photos belong to, reported with each tap
    var id = 0
    var onPhotoSelectListener: OnPhotoSelectListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CirclePhotoViewHolder {
        return CirclePhotoViewHolder(ItemCircleDynamicDetailImgBinding.bind(LayoutInflater.from(parent.context)
            .inflate(R.layout.item_circle_dynamic_detail_img, parent, false)
        ))
    }

    override fun onBindViewHolder(
        holder: CirclePhotoViewHolder,
        position: Int
    ) {
        val binding = holder.binding
        // The pay views are hidden first, so a recycled holder does not keep them from a blurred
        // position.
        binding.tvPay.visibility = View.GONE
        binding.tvPayShowTip.visibility = View.GONE
        if (unlockCount != -1) {
            // With unlockCount 2 and 5 photos, positions 0 and 1 load clear and positions 2 to 4
            // load blurred at radius 25.
            if (position < unlockCount) {
                ImageLoader.loadImage(list[position], binding.ivImage)
            } else {
                ImageLoader.loadBlur(list[position], binding.ivImage, 25)
                binding.tvPay.visibility = View.VISIBLE
                binding.tvPayShowTip.visibility = View.VISIBLE
                // The tip's number is list.size - unlockCount, which is 3 in that example; an
                // unlockCount of 0 blurs every photo, and one at or above the list size blurs
                // none.
                binding.tvPayShowTip.text = "付费查看${this.list.size - unlockCount}张图片"
            }
        } else {
            ImageLoader.loadImage(list[position], binding.ivImage)
        }
        // The pay listener is attached on every holder, even where tvPay stays hidden.
        binding.tvPay.setOnClickListener {
            this.onPhotoUnlockListener?.onUnlockRequested()
        }
        // Every photo reports the same adapter-level id, not its own position.
        binding.ivImage.setOnClickListener { onPhotoSelectListener?.onPhotoSelected(id) }
    }

    override fun getItemCount(): Int {
        return this.list.size
    }

    inner class CirclePhotoViewHolder(val binding: ItemCircleDynamicDetailImgBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnPhotoUnlockListener {
        fun onUnlockRequested()
    }

    interface OnPhotoSelectListener {
        fun onPhotoSelected(id: Int)
    }
}
