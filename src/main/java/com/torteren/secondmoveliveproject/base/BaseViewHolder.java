/*
 * Caches a row's child views by id, so repeated binds of the same holder skip findViewById.
 */
package com.torteren.secondmoveliveproject.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row's holder that finds each view by id once and keeps it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        View view = views.get(id);
        // A missing id caches null, so the search simply repeats on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The casts throw if the id names a view of another type.
     */
    public TextView findTextView(int id) {
        return (TextView) findView(id);
    }

    public ImageView findImageView(int id) {
        return (ImageView) findView(id);
    }
}
