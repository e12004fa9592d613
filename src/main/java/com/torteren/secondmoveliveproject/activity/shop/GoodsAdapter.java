/*
 * Fills item_goods cells from a list of goods, showing only each goods name, with no click
 * handling. The adapter reads the caller's list directly, so the list's size is the cell count.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.GoodsinfoBean;

import java.util.ArrayList;

/**
 * The cells of the goods grid: each shows the goods name.
 */
public class GoodsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final ArrayList<GoodsinfoBean> list;

    public GoodsAdapter(ArrayList<GoodsinfoBean> list) {
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions index straight into the list, so the list must not shrink while the adapter
        // still reports the old count.
        holder.findTextView(R.id.tv_goods_name).setText(list.get(position).getGoodsName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
