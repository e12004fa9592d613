package com.torteren.secondmoveliveproject.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures by URL into image views (Glide).
 */
public class ImageLoader {
    public static void loadImage(String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadAvatar(String url, ImageView view) {
        Glide.with(view).load(url).circleCrop().into(view);
    }

    public static void loadCover(String url, ImageView view) {
        Glide.with(view).load(url).centerCrop().into(view);
    }
}
