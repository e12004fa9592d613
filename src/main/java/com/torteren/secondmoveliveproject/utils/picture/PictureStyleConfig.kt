/*
 * Implements the picture picker's ImageEngine by forwarding to the app's Glide helpers, so picker
 * thumbnails and previews load the same way as elsewhere in the app.
 */
package com.torteren.secondmoveliveproject.utils.picture

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.ImageLoader2

/**
 * The picture picker's image engine: its pictures load like the app's own.
 */
object PictureStyleConfig : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader2.loadImage(context, url, imageView)
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
        // override caps the decoded size at maxWidth by maxHeight, so large originals are not
        // decoded at full size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        ImageLoader.loadCover(url, imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        ImageLoader.loadCover(url, imageView)
    }

    /**
     * Pauses each Glide request of this context; resumeRequests must follow, or they stay paused.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
