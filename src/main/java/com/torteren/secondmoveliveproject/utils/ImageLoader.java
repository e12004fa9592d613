/*
 * Static helpers that start Glide loads from a URL into an ImageView, each with its own fit: as
 * is, cropped to a circle, center-cropped, or blurred by the nested Blur transformation. Each load
 * is bound to the target view through Glide.with(view), and the suffix overload only joins strings
 * before delegating.
 */
package com.torteren.secondmoveliveproject.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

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

    /** The cover of url with suffix (the storage service's processing parameters) appended. */
    public static void loadCover(String url, ImageView view, String suffix) {
        // Plain concatenation with no separator, so the suffix must bring its own leading
        // character.
        loadCover(url + suffix, view);
    }

    /** The picture blurred: shrunk by radius and drawn back at its size. */
    public static void loadBlur(String url, ImageView view, int radius) {
        Glide.with(view).load(url).transform(new Blur(radius)).into(view);
    }

    static class Blur extends BitmapTransformation {
        private final int radius;

        Blur(int radius) {
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
            // Example: radius 4 on a 400×300 bitmap shrinks to 100×75 and scales back to 400×300;
            // Math.max keeps each side at least 1, so width 3 gives 3/4 = 0, then 1.
            Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius), Math.max(1, bitmap.getHeight() / radius), true);
            return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest digest) {
            // The radius goes into the disk cache key, so blurs of one URL with different radii
            // are cached apart.
            digest.update(("blur" + radius).getBytes(StandardCharsets.UTF_8));
        }
    }
}
