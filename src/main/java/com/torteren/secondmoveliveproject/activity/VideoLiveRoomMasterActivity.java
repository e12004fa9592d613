/*
 * Builds the anchor's screen in initView: a message list and three popups (user, menu, leave hint)
 * whose buttons go to listener classes holding this activity. initData then creates the LiveRoom
 * with this activity as its message listener and asks it to create the group. Server requests go
 * out through EasyHttp with callback classes that take this activity; onRoomCreated and
 * onRoomInfoLoaded each post one request. roomUserDataBean is shared state: the popup texts,
 * following and muting all read the user last loaded there. Messages reach messageList from two
 * places, onRoomMessage and addSentMessage.
 */
package com.torteren.secondmoveliveproject.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXLive.videoliveroom.core.LiveRoom;
import com.torteren.secondmoveliveproject.base.BaseActivity;
import com.torteren.secondmoveliveproject.base.BaseListAdapter;
import com.torteren.secondmoveliveproject.base.BaseViewHolder;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomUserDataBean;
import com.torteren.secondmoveliveproject.bean.VoiceRoomDataBean;
import com.torteren.secondmoveliveproject.fragment.IM1V1GiftFragment;
import com.torteren.secondmoveliveproject.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频直播间(主播): the anchor's live room. Started with the room id ("userRoomId") and the room's
 * IM group ("txRoomId", a number); it opens the room, then loads its header, notice and online
 * count. Tapping a message opens the popup of the user who sent it; back asks to leave by the menu.
 */
public class VideoLiveRoomMasterActivity extends BaseActivity implements LiveRoom.RoomMessageListener {
    public LiveRoom liveRoom;
    String userRoomId;
    String txRoomId;
    public boolean roomCreated;
    public boolean creatingRoom;
    VoiceRoomDataBean roomDataBean;
    /**
     * The user last loaded for the popup. showRoomUserInfo, changeFollowState and setMuteState all
     * dereference it, so each needs it set first.
     */
    RoomUserDataBean roomUserDataBean;
    IM1V1GiftFragment giftFragment;
    /**
     * The same list the adapter was built on; rows change only by adding here and then notifying
     * the adapter.
     */
    final List<RoomMessageDataBean.MessageDataBean> messageList = new ArrayList<>();
    BaseListAdapter messageAdapter;
    ImageView iv_roonBeijing;
    ImageView room_heard_imageview;
    TextView tv_room_Name;
    TextView tv_RoomID;
    TextView tv_RoomPeopleNum;
    PopupWindow roomMenuPopup;
    PopupWindow userInfoPopup;
    PopupWindow hintPopup;
    private TextView tv_user_nick;
    private TextView tv_follow;
    private TextView tv_mute;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_live_room_master;
    }

    @Override
    public void initView() {
        iv_roonBeijing = findViewById(R.id.iv_roonBeijing);
        room_heard_imageview = findViewById(R.id.room_heard_imageview);
        tv_room_Name = findViewById(R.id.tv_room_Name);
        tv_RoomID = findViewById(R.id.tv_RoomID);
        tv_RoomPeopleNum = findViewById(R.id.tv_RoomPeopleNum);
        RecyclerView rv_messages = findViewById(R.id.rv_messages);
        rv_messages.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new BaseListAdapter(this, messageList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_voice_message;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                // A row reads the name, a full-width colon, then the text: name A and message hi
                // give "A：hi". The cast needs the row layout's root to be a TextView.
                RoomMessageDataBean.MessageDataBean bean = messageList.get(position);
                ((TextView) holder.itemView).setText(bean.getName() + "：" + bean.getMessage());
                // The row's TXuserId is sent as tengxuncode, so the user fetched is whoever that
                // field names.
                holder.itemView.setOnClickListener(v -> loadRoomUser(bean.getTXuserId()));
            }
        };
        rv_messages.setAdapter(messageAdapter);

        View userView = getLayoutInflater().inflate(R.layout.popup_live_user, null);
        tv_user_nick = userView.findViewById(R.id.tv_user_nick);
        tv_follow = userView.findViewById(R.id.tv_follow);
        tv_mute = userView.findViewById(R.id.tv_mute);
        tv_follow.setOnClickListener(new FollowClickListener(this));
        userView.findViewById(R.id.tv_chat).setOnClickListener(new ChatUserClickListener(this));
        userView.findViewById(R.id.tv_gift).setOnClickListener(new GiftClickListener(this));
        userView.findViewById(R.id.tv_profile).setOnClickListener(new PersonalDetailsClickListener(this));
        userView.findViewById(R.id.tv_report).setOnClickListener(new ReportUserClickListener(this));
        userView.findViewById(R.id.tv_kick).setOnClickListener(new KickOutClickListener(this));
        tv_mute.setOnClickListener(new MuteClickListener(this));
        userView.findViewById(R.id.tv_user_action).setOnClickListener(new UserActionClickListener(this));
        // All three popups are built by popup(), so they share width, height, focus and the kind
        // of dismiss listener.
        userInfoPopup = popup(userView);

        View menuView = getLayoutInflater().inflate(R.layout.popup_live_menu, null);
        menuView.findViewById(R.id.tv_exit_room).setOnClickListener(new ExitRoomClickListener(this));
        menuView.findViewById(R.id.tv_back_main).setOnClickListener(new BackToMainClickListener(this));
        menuView.findViewById(R.id.tv_report_room).setOnClickListener(new ReportRoomClickListener(this));
        menuView.findViewById(R.id.tv_room_setting).setOnClickListener(new RoomSettingClickListener(this));
        roomMenuPopup = popup(menuView);

        View hintView = getLayoutInflater().inflate(R.layout.popup_live_hint, null);
        hintView.findViewById(R.id.tv_hint_ok).setOnClickListener(new DismissClickListener(this));
        hintPopup = popup(hintView);

        findViewById(R.id.tv_menu).setOnClickListener(v -> showDimmed(roomMenuPopup));
        // The emoji sent is the button's own label text.
        findViewById(R.id.tv_emoji).setOnClickListener(v -> sendEmoji(((TextView) v).getText().toString()));
    }

    @Override
    public void initData() {
        userRoomId = getIntent().getStringExtra("userRoomId");
        txRoomId = getIntent().getStringExtra("txRoomId");
        liveRoom = new LiveRoom(this, this);
        // The flag is raised before createRoom, so it is already true when the callback runs, even
        // if that happens during the call.
        creatingRoom = true;
        liveRoom.createRoom(txRoomId, new CreateRoomCallback(this));
    }

    private PopupWindow popup(View view) {
        // Full width, the height of its content, and focusable, so it takes key input such as back
        // while shown.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Each popup gets its own listener instance, all bound to this activity.
        popup.setOnDismissListener(new PopupDismissListener(this));
        return popup;
    }

    void onRoomCreated() {
        // Sends the logged-in user's id with the room id; the reply goes to RoomInfoCallBack.
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_INFO)
                .params("userid", userDataBean.userId + "")
                .params("roomid", userRoomId)
                .execute(new RoomInfoCallBack(this));
    }

    void onRoomInfoLoaded() {
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_ONLINE_NUM)
                .params("roomid", userRoomId)
                .execute(new RoomOnlineNumCallBack(this));
    }

    /** A message from someone else in the room joins the list. */
    @Override
    public void onRoomMessage(String json) {
        // Each message is appended at the end, and notifyDataSetChanged rebinds every row.
        messageList.add(new Gson().fromJson(json, RoomMessageDataBean.MessageDataBean.class));
        messageAdapter.notifyDataSetChanged();
    }

    private void loadRoomUser(String tengxuncode) {
        // The loading indicator goes up before the request; this method does not take it down.
        showLoading();
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_USER_INFO)
                .params("userid", userDataBean.userId + "")
                .params("tengxuncode", tengxuncode)
                .execute(new RoomUserInfoCallBack(this));
    }

    /** Shows roomUserDataBean in the user popup; refreshPage also opens the popup. */
    void showRoomUserInfo(boolean refreshPage) {
        tv_user_nick.setText(roomUserDataBean.getData().getNick());
        // Only 2 reads as followed or muted; any other value, such as guanzhuState 1, shows the
        // follow or mute label.
        tv_follow.setText(roomUserDataBean.getData().getGuanzhuState() == 2 ? "已关注" : "关注");
        tv_mute.setText(roomUserDataBean.getData().getIsjinyan() == 2 ? "解除禁言" : "禁言");
        // false only refreshes the labels of a popup that may already be open.
        if (refreshPage) {
            showDimmed(userInfoPopup);
        }
    }

    /** state "2" follows the user, "1" unfollows. */
    void changeFollowState(String userId, String state) {
        // FollowCallBack gets the data object held now, so a reply updates that object and then
        // reruns showRoomUserInfo(false) to relabel the popup without reopening it.
        EasyHttp.post(BaseNetWorkAllApi.APP_FOLLOW)
                .params("userid", userDataBean.userId + "")
                .params("followid", userId)
                .params("state", state)
                .execute(new FollowCallBack(roomUserDataBean.getData(), state, () -> showRoomUserInfo(false)));
    }

    /** isjinyan 2 = muted, 1 = may speak. */
    void setMuteState(int isjinyan) {
        // Changes only the local bean and labels; no request is sent here.
        roomUserDataBean.getData().setIsjinyan(isjinyan);
        showRoomUserInfo(false);
    }

    /** Makes the user an admin of this room. */
    void handleUserAction(String userId) {
        showLoading();
        // Posts the room id and the target id; the reply goes to SilentCallBack.
        EasyHttp.post(BaseNetWorkAllApi.APP_ROOM_SET_ADMIN)
                .params("roomid", userRoomId)
                .params("userid", userId)
                .execute(new SilentCallBack(this));
    }

    private void sendEmoji(String emoji) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessage(emoji);
        bean.setPic(userDataBean.pic + "");
        bean.setUserid(userDataBean.userId + "");
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setName(userDataBean.nick + "");
        bean.setTXuserId(txRoomId + "");
        // The callback gets the bean itself as well as its JSON.
        liveRoom.sendRoomMessage(new Gson().toJson(bean), new EmojiSendCallback(this, bean));
    }

    /**
     * Along with onRoomMessage, the only place in this class that adds rows.
     */
    void addSentMessage(RoomMessageDataBean.MessageDataBean bean) {
        messageList.add(bean);
        messageAdapter.notifyDataSetChanged();
    }

    /** The live goes on while the anchor is on the main screen. */
    void onBackToMain() {
        // Only shows a toast; nothing here leaves or pauses the room.
        ToastUtils.showToast("直播仍在进行");
    }

    void exitRoom() {
        // Leaves the live room before the screen closes; finish alone would not call exitRoom.
        liveRoom.exitRoom();
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish never happens and the screen
        // stays open.
        showDimmed(hintPopup);
    }
}
