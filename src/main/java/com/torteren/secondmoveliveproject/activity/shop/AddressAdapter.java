/*
 * Binds delivery addresses to item_address rows and hands each row's taps to one
 * OnAddressListener, which the host sets in the public field after building the adapter. The
 * adapter reads the caller's list reference directly, so the list's size is the row count.
 */
package com.torteren.secondmoveliveproject.activity.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.AddressinfoBean;

import java.util.ArrayList;

/**
 * The rows of the address list: a click picks or edits the address, a long click deletes it and
 * the default mark toggles the default address.
 */
public class AddressAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Must be set before any row is tapped, because the click lambdas call it without a null
     * check.
     */
    public OnAddressListener onAddressListener;
    private final ArrayList<AddressinfoBean> list;

    public AddressAdapter(ArrayList<AddressinfoBean> list) {
        this.list = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        AddressinfoBean item = list.get(position);
        holder.findTextView(R.id.tv_receiver).setText(item.getReceiver() + "  " + item.getMobile());
        // Joins province, city, town and street with no separator, e.g. 广东省 + 深圳市 + 南山区 + 科技路1号
        // gives one run of text; all three area objects must be present.
        holder.findTextView(R.id.tv_address).setText(item.getProvince().getName() + item.getCity().getName()
                + item.getTown().getName() + item.getAddress());
        // Status 1 marks the default address; any other value offers to make this one the default.
        holder.findTextView(R.id.tv_default).setText(item.getStatus() == 1 ? "默认地址" : "设为默认");
        holder.itemView.setOnClickListener(v -> onAddressListener.onAddressClicklistener(v, item));
        // Returning true consumes the long press, so no ordinary click follows it.
        holder.itemView.setOnLongClickListener(v -> {
            onAddressListener.onAddressLongClickListener(v, item);
            return true;
        });
        holder.findTextView(R.id.tv_default).setOnClickListener(v -> onAddressListener.onSetDefaultListener(v, item));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnAddressListener {
        void onAddressClicklistener(View view, AddressinfoBean item);

        void onAddressLongClickListener(View view, AddressinfoBean item);

        void onSetDefaultListener(View view, AddressinfoBean item);
    }
}
