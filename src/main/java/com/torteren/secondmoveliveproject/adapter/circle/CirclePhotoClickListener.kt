/*
 * Forwards a photo tap from a post's grid to the feed adapter's listener as onImageClick, with the
 * row position and post, only when the reported id matches the post's id; any other id shows a
 * toast.
 */
package com.torteren.secondmoveliveproject.adapter.circle

import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicBean
import com.torteren.secondmoveliveproject.utils.ToastUtils

class CirclePhotoClickListener(private val circleDynamicBean: CircleDynamicBean,
                               private val adapter: CircleDynamicAdapter,
                               private val position: Int) : CirclePhotoGridAdapter.OnPhotoSelectListener {
    override fun onPhotoSelected(id: Int) {
        // The grid reports its own id field, which CircleDynamicAdapter sets to this post's id.
        if (id == circleDynamicBean.id) {
            adapter.onCircleDynamicActionListener?.onImageClick(position, circleDynamicBean)
        } else {
            ToastUtils.showToast("点击无效")
        }
    }
}
