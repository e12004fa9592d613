/*
 * Static loaders that take a context alongside the URL: a SimpleDraweeView goes to Fresco through
 * setImageURI, other views to Glide bound to the view. loadBackground puts the loaded drawable
 * into a view's background instead of an ImageView's image.
 */
package com.torteren.secondmoveliveproject.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads pictures by URL with the caller's context: Fresco for SimpleDraweeView, Glide otherwise.
 */
public class ImageLoader2 {
    public static void display(Context context, String url, SimpleDraweeView view) {
        view.setImageURI(Uri.parse(url));
    }

    public static void loadImage(Context context, String url, ImageView view) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        Glide.with(view).load(url).fitCenter().into(view);
    }

    public static void loadAvatar(Context context, String url, View view) {
        if (view instanceof SimpleDraweeView) {
            display(context, url, (SimpleDraweeView) view);
        } else {
            // Any view that is not a SimpleDraweeView is cast to ImageView, so callers must pass
            // one of the two.
            Glide.with(view).load(url).circleCrop().into((ImageView) view);
        }
    }

    public static void loadBackground(Context context, String url, View view) {
        // A CustomViewTarget lets the drawable go to setBackground, which a plain into(ImageView)
        // cannot do.
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // When Glide clears the request, the placeholder takes the background's place, so
                // the released drawable is no longer drawn.
                getView().setBackground(placeholder);
            }
        });
    }
}
