package com.torteren.secondmoveliveproject.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import java.util.List;
import java.util.function.IntConsumer;

/**
 * What both voice room screens show alike: the seat grid, the seat request popup and its badge,
 * popups over the dimmed room.
 */
final class VoiceRoomViews {
    private static final int SEAT_COUNT = 8;

    /** A seat and its view for each seat of the room; tapping one hands its index on. */
    static void addSeats(Activity activity, ViewGroup ll_seats, List<SeatBean> seatBeans, IntConsumer onSeatClick) {
        for (int i = 0; i < SEAT_COUNT; i++) {
            seatBeans.add(new SeatBean());
            int seatIndex = i;
            View seatView = activity.getLayoutInflater().inflate(R.layout.item_voice_seat, ll_seats, false);
            seatView.setOnClickListener(v -> onSeatClick.accept(seatIndex));
            ll_seats.addView(seatView);
        }
    }

    static void showSeats(ViewGroup ll_seats, List<SeatBean> seatBeans) {
        for (int i = 0; i < seatBeans.size(); i++) {
            SeatBean seat = seatBeans.get(i);
            TextView seatView = (TextView) ll_seats.getChildAt(i);
            seatView.setText((i + 1) + "号麦 " + (seat.isUsed ? seat.userId : "空") + (seat.isMute ? " 禁麦" : ""));
            seatView.setSelected(seat.isUsed);
        }
    }

    /** The request popup over the adapter; the tv_apply button opens it. */
    static PopupWindow applyPopup(BaseActivity activity, RecyclerView.Adapter<?> adapter, PopupWindow.OnDismissListener onDismiss) {
        View applyView = activity.getLayoutInflater().inflate(R.layout.popup_voice_apply, null);
        RecyclerView recy_apply = applyView.findViewById(R.id.recy_apply);
        recy_apply.setLayoutManager(new LinearLayoutManager(activity));
        recy_apply.setAdapter(adapter);
        PopupWindow applyPopup = popup(applyView, onDismiss);
        activity.findViewById(R.id.tv_apply).setOnClickListener(v -> activity.showDimmed(applyPopup));
        return applyPopup;
    }

    static PopupWindow popup(View view, PopupWindow.OnDismissListener onDismiss) {
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(onDismiss);
        return popup;
    }

    /** A seat request (type 4, maiId = the seat) joins the request list and its badge. */
    static void addApply(String json, List<RoomMessageDataBean.MessageDataBean> applyList, TextView tv_textPMNum, RecyclerView.Adapter<?> adapter) {
        RoomMessageDataBean.MessageDataBean bean = new Gson().fromJson(json, RoomMessageDataBean.MessageDataBean.class);
        if (bean.getMessageType() == RoomMessageDataBean.TYPE_APPLY_SEAT) {
            applyList.add(bean);
            tv_textPMNum.setVisibility(View.VISIBLE);
            tv_textPMNum.setText(applyList.size() + "");
            adapter.notifyDataSetChanged();
        }
    }
}
