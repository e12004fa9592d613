/*
 * Shows a list of label strings, one item_label row per string. Each row's root view is itself the
 * TextView, so the holder needs no child lookup.
 */
package com.torteren.secondmoveliveproject.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;

import java.util.List;

/**
 * The profile's labels, one row each.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private final List<String> labels;

    public LabelAdapter(List<String> labels) {
        this.labels = labels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_label's root element to be a TextView; any other root throws a
        // ClassCastException here.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLabel.setText(labels.get(position));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvLabel;

        ViewHolder(TextView tvLabel) {
            super(tvLabel);
            this.tvLabel = tvLabel;
        }
    }
}
