/*
 * The anchor's side of a voice room. initView builds eight seat views and their SeatBean entries,
 * then initData hands that same seatBeans list to a VoiceRoomController and creates the room on
 * the tengxunCode group. The controller reports back through onSeatsChanged, which redraws the
 * seats, and through onRoomMessage, which feeds seat requests into applyList and its badge.
 * Tapping a taken seat fetches the sitter's profile into userDetail and opens the user popup, and
 * the listener classes of that popup read and write this activity's package-visible fields.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 语音房(主播): the anchor's voice room. Started with the room id ("userRoomId"), the room's IM
 * group ("tengxunCode"), the anchor's IM id ("txUserId") and the room mode ("roomMode", int); it
 * opens the room with every seat free. A free seat opens the seat popup, a taken one the popup of
 * the user on it.
 */
public class VoiceRoomMasterActivity extends BaseActivity implements VoiceRoomController.Listener {
    /** An applicant invited to a seat, kept until they are on it. */
    static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    public VoiceRoomController voiceRoomController;
    /**
     * Seat i in this list matches child i of ll_seats, and showSeats relies on that order. The
     * controller is given this same list.
     */
    final ArrayList<SeatBean> seatBeans = new ArrayList<>();
    /**
     * Holds seat requests in arrival order and is shared with applyListAdapter. When a request is
     * added, the badge in tv_textPMNum shows the list's size.
     */
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    /**
     * Keyed by the user id a seat reports. onSeatsChanged removes an entry once a used seat
     * carries that id, and only that removal clears the user's requests.
     */
    final Map<String, SeatInvitation> pendingInvites = new HashMap<>();
    final boolean isAnchor = true;
    String userRoomId;
    String tengxunCode;
    String txUserId;
    int roomMode;
    /**
     * Holds the profile of the user last opened from a taken seat. showUserPopup, showFollowState,
     * setMuteState and VoiceMuteClickListener all read it, so it must be set before the user popup
     * opens.
     */
    RoomUserDataBean userDetail;
    IM1V1GiftFragment giftFragment;
    TextView tv_textPMNum;
    PopupWindow applyPopup;
    PopupWindow seatPopup;
    PopupWindow userPopup;
    private ViewGroup ll_seats;
    private ViewGroup ll_messages;
    private ApplyListAdapter applyListAdapter;
    private TextView tv_follow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it fills seatBeans with the eight seats that initData
        // then hands to the controller.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_master;
    }

    @Override
    public void initView() {
        ll_seats = findViewById(R.id.ll_seats);
        ll_messages = findViewById(R.id.ll_messages);
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        VoiceRoomViews.addSeats(this, ll_seats, seatBeans, this::onSeatClick);
        applyListAdapter = new ApplyListAdapter(this, this, applyList);
        applyPopup = VoiceRoomViews.applyPopup(this, applyListAdapter, new ApplyPopupDismissListener(this));
        findViewById(R.id.tv_emoji).setOnClickListener(v -> sendEmoji(((TextView) v).getText().toString()));
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        tengxunCode = getIntent().getStringExtra("tengxunCode");
        txUserId = getIntent().getStringExtra("txUserId");
        roomMode = getIntent().getIntExtra("roomMode", 0);
        voiceRoomController = new VoiceRoomController(this, seatBeans, this);
        voiceRoomController.createRoom(tengxunCode, (code, desc) -> {
            // Only a failed creation is reported; on code 0 nothing more happens here.
            if (code != 0) {
                ToastUtils.showToast("进入房间失败");
            }
        });
    }

    /** An applicant now on a seat leaves the request list. */
    @Override
    public void onSeatsChanged() {
        // Example: seat 3 now shows user u7 and pendingInvites holds u7. The invite is removed,
        // and every request whose TXuserId is u7 leaves applyList. A later call finds no invite
        // for u7 and leaves the list alone. A used seat without a pending invite never touches
        // applyList.
        for (int i = 0; i < seatBeans.size(); i++) {
            SeatBean seat = seatBeans.get(i);
            if (seat.isUsed && pendingInvites.remove(seat.userId) != null) {
                for (Iterator<RoomMessageDataBean.MessageDataBean> it = applyList.iterator(); it.hasNext(); ) {
                    if (seat.userId.equals(it.next().getTXuserId())) it.remove();
                }
            }
        }
        // The seats are redrawn after the cleanup, so the labels match the list the controller
        // just changed.
        VoiceRoomViews.showSeats(ll_seats, seatBeans);
    }

    @Override
    public void onRoomMessage(String json) {
        // Messages of any other type are parsed in addApply and ignored there.
        VoiceRoomViews.addApply(json, applyList, tv_textPMNum, applyListAdapter);
    }

    private void onSeatClick(int seatIndex) {
        if (seatBeans.get(seatIndex).isUsed) {
            // For a taken seat, the seat's user id goes out as tengxuncode. The callback stores
            // the answer in userDetail before the popup reads it, so the popup appears only after
            // the request returns.
            EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_USER_INFO)
                    .params("userid", userDataBean.userId + "")
                    .params("tengxuncode", seatBeans.get(seatIndex).userId)
                    .execute(new BeanCallBack<>(RoomUserDataBean.class, user -> {
                        userDetail = user;
                        showUserPopup(seatIndex);
                    }));
        } else {
            showSeatPopup(seatIndex);
        }
    }

    private void showSeatPopup(int seatIndex) {
        View view = getLayoutInflater().inflate(R.layout.popup_voice_seat, null);
        // isMute is read once, so the label and SeatMuteClickListener both work from the state the
        // popup opened with.
        boolean isMute = seatBeans.get(seatIndex).isMute;
        TextView tv_seat_mute = view.findViewById(R.id.tv_seat_mute);
        tv_seat_mute.setText(isMute ? "解除禁麦" : "禁麦");
        tv_seat_mute.setOnClickListener(new SeatMuteClickListener(this, isMute, seatIndex));
        view.findViewById(R.id.tv_seat_release).setOnClickListener(new SeatClickListener(this, seatIndex));
        view.findViewById(R.id.tv_seat_admin).setOnClickListener(new SeatAdminClickListener(this, seatIndex));
        view.findViewById(R.id.tv_seat_close).setOnClickListener(new SeatPopupCloseListener(this));
        // Unlike userPopup, this popup goes through VoiceRoomViews.popup and so gets a dismiss
        // listener.
        seatPopup = VoiceRoomViews.popup(view, new SeatPopupDismissListener(this));
        showDimmed(seatPopup);
    }

    /** The popup of the user on this seat, from userDetail. */
    void showUserPopup(int seatIndex) {
        View view = getLayoutInflater().inflate(R.layout.popup_voice_user, null);
        ((TextView) view.findViewById(R.id.tv_user_nick)).setText(userDetail.getData().getNick());
        // Kept in a field so that showFollowState can redraw it after a follow request.
        tv_follow = view.findViewById(R.id.tv_follow);
        showFollowState();
        tv_follow.setOnClickListener(new VoiceFollowClickListener(this));
        view.findViewById(R.id.tv_chat).setOnClickListener(new ChatClickListener(this));
        view.findViewById(R.id.tv_gift).setOnClickListener(new VoiceGiftClickListener(this));
        view.findViewById(R.id.tv_profile).setOnClickListener(new ProfileClickListener(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new ReportClickListener(this));
        view.findViewById(R.id.tv_kick).setOnClickListener(new KickClickListener(this, seatIndex));
        TextView tv_mute = view.findViewById(R.id.tv_mute);
        // isjinyan 2 offers 解除禁言; 1 or any other value offers 禁言.
        tv_mute.setText(userDetail.getData().getIsjinyan() == 2 ? "解除禁言" : "禁言");
        tv_mute.setOnClickListener(new VoiceMuteClickListener(this));
        // Built directly rather than through VoiceRoomViews.popup, so it has no dismiss listener
        // and is not dimmed. VoiceMuteClickListener dismisses it after a successful mute send.
        userPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        userPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    void showFollowState() {
        // guanzhuState 2 shows 已关注; any other value shows 关注. tv_follow is set only by
        // showUserPopup, so this runs only after a user popup has opened.
        tv_follow.setText(userDetail.getData().getGuanzhuState() == 2 ? "已关注" : "关注");
    }

    /** state "2" follows the user, "1" unfollows. */
    void setFollowState(String userId, String state) {
        EasyHttp.post(BaseNetWorkAllApi.APP_FOLLOW)
                .params("userid", userDataBean.userId + "")
                .params("followid", userId)
                .params("state", state)
                .execute(new FollowCallBack(userDetail.getData(), state, this::showFollowState));
    }

    /** isjinyan 2 = muted, 1 = may speak. */
    void setMuteState(int isjinyan) {
        // Only the local bean changes here. The room hears of the change through the type 15
        // message that VoiceMuteClickListener sends first.
        userDetail.getData().setIsjinyan(isjinyan);
    }

    private void sendEmoji(String emoji) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        // The sender fields come from the logged-in user and txUserId, as in the mute message.
        bean.setPic(userDataBean.pic + "");
        bean.setUserid(userDataBean.userId + "");
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setName(userDataBean.nick + "");
        bean.setTXuserId(txUserId + "");
        // The same bean goes to the callback, so onEmojiSent can show it without parsing the JSON
        // again.
        voiceRoomController.sendMessage(new Gson().toJson(bean), new VoiceEmojiSendCallback(this, bean));
    }

    /** The sent emoji shows in the room's message list. */
    void onEmojiSent(RoomMessageDataBean.MessageDataBean bean) {
        TextView messageView = (TextView) getLayoutInflater().inflate(R.layout.item_voice_message, ll_messages, false);
        // Shown as the name, a full-width colon, then the emoji.
        messageView.setText(bean.getName() + "：" + bean.getMessage());
        ll_messages.addView(messageView);
    }

    @Override
    protected void onDestroy() {
        // The room is left before the base class tears the activity down.
        voiceRoomController.exitRoom();
        super.onDestroy();
    }
}
