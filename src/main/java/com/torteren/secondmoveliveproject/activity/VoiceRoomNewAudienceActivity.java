/*
 * The audience side of a voice room. initView builds the eight seats, then initData passes the
 * same seatBeans list to a VoiceRoomController and enters the group named by tengxunCode. Seat
 * taps are checked against tengxunUserId: a free seat is taken, this user's own seat is released,
 * and any other seat opens the sitter's profile popup. Room messages feed seat requests into
 * applyList, and a kick that names this user ends the screen. The listener classes reach the
 * package-visible fields and the static update methods.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 语音房(观众): a voice room the anchor has opened. Started with the room's IM group
 * ("tengxunCode"), this user's IM id ("tengxunUserId"), the audio quality ("audioQuality", int)
 * and whether this user holds the anchor role ("isAnchor"). A free seat is taken, the own seat
 * left, a taken one opens the popup of the user on it. The listeners are classes of their own,
 * so this class declares no anonymous class.
 */
public class VoiceRoomNewAudienceActivity extends BaseActivity implements VoiceRoomController.Listener {
    public VoiceRoomController voiceRoomController;
    final List<SeatBean> seatBeans = new ArrayList<>();
    final List<RoomMessageDataBean.MessageDataBean> applyList = new ArrayList<>();
    /**
     * Read from the extras; false when absent.
     */
    boolean isAnchor;
    String tengxunCode;
    /**
     * This user's IM id. Seat ownership and kick messages are both matched against it.
     */
    String tengxunUserId;
    int audioQuality;
    RoomUserDataBean userDetail;
    IM1V1GiftFragment giftFragment;
    TextView tv_textPMNum;
    /**
     * The user popup most recently built by showUserPopup.
     */
    PopupWindow popupWindow;
    private ViewGroup ll_seats;
    private AudienceApplyListAdapter applyAdapter;
    private TextView tv_follow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView fills seatBeans before initData gives that list to the controller.
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_room_audience;
    }

    @Override
    public void initView() {
        ll_seats = findViewById(R.id.ll_seats);
        tv_textPMNum = findViewById(R.id.tv_textPMNum);
        VoiceRoomViews.addSeats(this, ll_seats, seatBeans, this::onSeatClick);
        applyAdapter = new AudienceApplyListAdapter(this, this, applyList);
        // The returned popup is not kept. The tv_apply listener set inside applyPopup holds it, so
        // the button still opens it.
        VoiceRoomViews.applyPopup(this, applyAdapter, new AudienceApplyPopupDismissListener(this));
    }

    @Override
    public void initData() {
        tengxunCode = getIntent().getStringExtra("tengxunCode");
        tengxunUserId = getIntent().getStringExtra("tengxunUserId");
        audioQuality = getIntent().getIntExtra("audioQuality", 0);
        isAnchor = getIntent().getBooleanExtra("isAnchor", false);
        voiceRoomController = new VoiceRoomController(this, seatBeans, this);
        voiceRoomController.enterRoom(tengxunCode, new AnchorOnlineCallback(this));
    }

    @Override
    public void onSeatsChanged() {
        // The seats are only redrawn here; unlike the anchor screen, no request is cleared.
        VoiceRoomViews.showSeats(ll_seats, seatBeans);
    }

    /** A kick (type 7) naming this user takes the screen out of the room. */
    @Override
    public void onRoomMessage(String json) {
        // The JSON is parsed here and again inside addApply. Only TYPE_APPLY_SEAT messages join
        // applyList.
        VoiceRoomViews.addApply(json, applyList, tv_textPMNum, applyAdapter);
        RoomMessageDataBean.MessageDataBean bean = new Gson().fromJson(json, RoomMessageDataBean.MessageDataBean.class);
        // Example: a type 7 message whose body equals tengxunUserId finishes the activity, and
        // onDestroy then calls exitRoom. A type 7 message naming someone else, or a message of any
        // other type, leaves the screen open.
        if (bean.getMessageType() == 7 && bean.getMessage().equals(tengxunUserId)) finish();
    }

    private void onSeatClick(int seatIndex) {
        SeatBean seat = seatBeans.get(seatIndex);
        if (!seat.isUsed) {
            // On a free seat, this user asks to be placed on it under their own id.
            voiceRoomController.inviteToSeat(seatIndex, tengxunUserId, new TakeSeatCallback(this, seatIndex));
        } else if (seat.userId.equals(tengxunUserId)) {
            // A used seat holding this user is released, so tapping one's own seat leaves it.
            voiceRoomController.releaseSeat(seatIndex, new LeaveSeatCallback(this));
        } else {
            // For anyone else's seat, the profile is fetched with the seat's user id and stored in
            // userDetail before the popup is built.
            EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_USER_INFO)
                    .params("userid", userDataBean.userId + "")
                    .params("tengxuncode", seat.userId)
                    .execute(new BeanCallBack<>(RoomUserDataBean.class, user -> {
                        userDetail = user;
                        showUserPopup(seatIndex);
                    }));
        }
    }

    /** The popup of the user on this seat, from userDetail. */
    private void showUserPopup(int seatIndex) {
        View view = getLayoutInflater().inflate(R.layout.popup_voice_audience_user, null);
        ((TextView) view.findViewById(R.id.tv_user_nick)).setText(userDetail.getData().getNick());
        tv_follow = view.findViewById(R.id.tv_follow);
        showFollowState();
        tv_follow.setOnClickListener(new AudienceFollowClickListener(this));
        view.findViewById(R.id.tv_chat).setOnClickListener(new AudienceChatClickListener(this));
        view.findViewById(R.id.tv_gift).setOnClickListener(new AudienceGiftClickListener(this));
        view.findViewById(R.id.tv_profile).setOnClickListener(new AudienceProfileClickListener(this));
        view.findViewById(R.id.tv_report).setOnClickListener(new AudienceReportClickListener(this));
        view.findViewById(R.id.tv_kick).setOnClickListener(new AudienceKickClickListener(this, seatIndex));
        view.findViewById(R.id.tv_kick_seat).setOnClickListener(new AudienceKickSeatClickListener(this, seatIndex));
        TextView tv_mute = view.findViewById(R.id.tv_mute);
        // isjinyan 2 offers 解除禁言; any other value offers 禁言.
        tv_mute.setText(userDetail.getData().getIsjinyan() == 2 ? "解除禁言" : "禁言");
        tv_mute.setOnClickListener(new AudienceMuteClickListener(this));
        // Built through VoiceRoomViews.popup, so closing it reaches
        // AudienceUserPopupDismissListener.
        popupWindow = VoiceRoomViews.popup(view, new AudienceUserPopupDismissListener(this));
        showDimmed(popupWindow);
    }

    private void showFollowState() {
        // Runs only after showUserPopup has set tv_follow.
        tv_follow.setText(userDetail.getData().getGuanzhuState() == 2 ? "已关注" : "关注");
    }

    /** state "2" follows the user, "1" unfollows. */
    static void updateFollow(VoiceRoomNewAudienceActivity activity, String userId, String state) {
        // Static, with the activity passed in, so the listener classes can call it. The private
        // showFollowState is reachable as a method reference because the reference is made inside
        // this class.
        EasyHttp.post(BaseNetWorkAllApi.APP_FOLLOW)
                .params("userid", activity.userDataBean.userId + "")
                .params("followid", userId)
                .params("state", state)
                .execute(new FollowCallBack(activity.userDetail.getData(), state, activity::showFollowState));
    }

    /** isjinyan 2 = muted, 1 = may speak. */
    static void updateMute(VoiceRoomNewAudienceActivity activity, int isjinyan) {
        // Only the local bean changes.
        activity.userDetail.getData().setIsjinyan(isjinyan);
    }

    @Override
    protected void onDestroy() {
        // The room is left before the base class tears down; a kick also reaches this point
        // through finish.
        voiceRoomController.exitRoom();
        super.onDestroy();
    }
}
