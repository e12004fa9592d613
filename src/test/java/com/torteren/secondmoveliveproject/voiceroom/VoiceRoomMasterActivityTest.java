/*
 * Robolectric tests that drive the anchor's voice room screen against a backend started for each
 * test, and read seat state back from the group's attributes. Each test calls start to build the
 * activity for its own group id, then acts through seat taps, popup buttons and room messages.
 * Seat state is checked by decoding the stored attribute with SeatAttributeCodec rather than by
 * reading the screen. AppRun.settle follows each action so queued work has finished before
 * asserting. roomFails takes the screen out of the room and recreates the group, so the screen's
 * own sends fail while other writers can still set attributes.
 */
package com.torteren.secondmoveliveproject.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.torteren.secondmoveliveproject.voiceroom.VoiceRoomScreen.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.bean.SeatAttributes;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.model.room.codec.SeatAttributeCodec;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomAdminAllListActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.AppRun;
import server.BackendServer;
import server.VoiceRoomEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMasterActivityTest {
    /**
     * Started in setUp and stopped in tearDown, so users and follows added through
     * VoiceRoomEndpoints stay within one test.
     */
    private BackendServer backend;
    /**
     * The nanoTime suffix gives each test instance its own group id; it is not final because the
     * release fallback test appends "b" to open a second room in the same test.
     */
    private String group = "voice-" + System.nanoTime();
    private VoiceRoomMasterActivity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        // Logs in as user 1; the follow test expects follows(1, 2), so this id is the one recorded
        // as the follower.
        AppRun.login(RuntimeEnvironment.getApplication(), 1, "主播", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void seatRequestsAreListedAcceptedAndRejected() {
        start(0);
        // Two requests, for seats 3 and 4 from tx2 and tx3; the badge counts pending requests, so
        // it reads "2".
        sendToRoom(RoomMessageDataBean.TYPE_APPLY_SEAT, "3", "tx2");
        sendToRoom(RoomMessageDataBean.TYPE_APPLY_SEAT, "4", "tx3");
        TextView badge = activity.findViewById(R.id.tv_textPMNum);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        // Consenting row 0 (tx2's request for seat 3) must seat tx2 there with status 1, drop the
        // badge to "1" and close the request popup.
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        assertEquals(1, seat(3).status);
        assertEquals("tx2", seat(3).user);
        assertEquals("1", badge.getText().toString());
        assertFalse(popup().isShowing());

        // With tx2's request gone, tx3's becomes row 0; rejecting it empties the list, which hides
        // the badge instead of showing "0", and leaves seat 4 at status 0.
        assertEquals("ID:tx3", text(applyRow(activity, 0), R.id.tv_IDPM));
        applyRow(activity, 0).findViewById(R.id.tv_jujueShang).performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(0, seat(4).status);
    }

    @Test
    public void seatPopupMutesReleasesOpensTheAdminListAndCloses() {
        start(0);
        tapSeat(1);
        // Opening the seat popup dims the window to alpha 0.5, and closing it after the mute
        // restores 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        click(R.id.tv_seat_mute);
        assertTrue(seat(1).mute);
        assertFalse(popup().isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        tapSeat(1);
        // Once the seat is muted the same button carries the unmute label, so the popup reflects
        // the seat's current flag.
        assertEquals("解除禁麦", text(popup().getContentView(), R.id.tv_seat_mute));
        click(R.id.tv_seat_release);
        assertFalse(seat(1).mute);

        tapSeat(1);
        click(R.id.tv_seat_admin);
        // The admin button passes the seat index and the userRoomId extra as strings, plus the
        // full list of 8 seats.
        Intent admin = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomAdminAllListActivity.class.getName(), admin.getComponent().getClassName());
        assertEquals("1", admin.getStringExtra("positionWheat"));
        assertEquals("100", admin.getStringExtra("userRoomId"));
        assertEquals(8, ((List<?>) admin.getSerializableExtra("SeatEntityList")).size());

        tapSeat(1);
        click(R.id.tv_seat_close);
        assertFalse(popup().isShowing());
    }

    @Test
    public void userPopupFollowsChatsGivesProfileReportsAndKicks() {
        // User 2 is registered before the screen starts so the user popup can load the nickname
        // 小明.
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
        start(0);
        // Seats tx2 directly through the controller, skipping the request flow.
        occupy(2, "tx2");
        tapSeat(2);
        View view = popup().getContentView();
        assertEquals("小明", text(view, R.id.tv_user_nick));
        assertEquals("关注", text(view, R.id.tv_follow));
        click(R.id.tv_follow);
        assertEquals("已关注", text(view, R.id.tv_follow));
        assertTrue(VoiceRoomEndpoints.of(backend).follows(1, 2));

        // next consumes each started intent, so every check sees the screen started by the click
        // just before it.
        click(R.id.tv_chat);
        assertEquals("tx2", next(activity, ChatActivity.class).getStringExtra("chatId"));
        click(R.id.tv_profile);
        assertEquals("2", next(activity, PersonalDetailsActivity.class).getStringExtra("userid"));
        click(R.id.tv_report);
        assertEquals("2", next(activity, ReportActivity.class).getStringExtra("JubaoID"));
        click(R.id.tv_gift);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("IM1V1GiftFragment"));

        // The listener is added right before the kick, so sent.get(0) is the kick message: type 7
        // with the kicked user's id tx2 as its body.
        List<RoomMessageDataBean.MessageDataBean> sent = listenToRoom(group);
        click(R.id.tv_kick);
        assertEquals(0, seat(2).status);
        assertEquals(7, sent.get(0).getMessageType());
        assertEquals("tx2", sent.get(0).getMessage());
        assertEquals("小明已踢出房间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emojiShowsInTheMessageListOrToastsOnFailure() {
        start(0);
        ViewGroup messages = activity.findViewById(R.id.ll_messages);
        activity.findViewById(R.id.tv_emoji).performClick();
        AppRun.settle();
        // The emoji is shown as the first message row, prefixed with the sender's name from the
        // login.
        assertEquals("主播：😊", ((TextView) messages.getChildAt(0)).getText().toString());

        // With the room left, the send fails: a toast is shown and the list still holds one row,
        // so the failed emoji is never added.
        activity.voiceRoomController.exitRoom();
        activity.findViewById(R.id.tv_emoji).performClick();
        AppRun.settle();
        assertEquals("表情发送失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, messages.getChildCount());
    }

    @Test
    public void occupiedSeatIsRefusedOnAcceptAndOnSeatTap() {
        start(0);
        // Seat 3 is taken by tx9 before tx2 asks for it; accepting must toast and leave tx9
        // seated.
        occupy(3, "tx9");
        sendToRoom(RoomMessageDataBean.TYPE_APPLY_SEAT, "3", "tx2");
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        assertEquals("这个麦位已经有人了", ShadowToast.getTextOfLatestToast());
        assertEquals("tx9", seat(3).user);

        // The popup is opened while seat 4 is free and the seat is taken before release is
        // clicked, so release checks the current seat, toasts, keeps the popup open and leaves tx8
        // there.
        tapSeat(4);
        occupy(4, "tx8");
        click(R.id.tv_seat_release);
        assertEquals("该麦位已被占用！", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
        assertEquals("tx8", seat(4).user);
    }

    @Test
    public void releaseFallsBackToWritingTheSeatWhenTheRoomFails() {
        // room mode 20: the refresh fails, so the seat is written free, keeping its mute flag
        start(20);
        // Muting seat 1 first makes it visible whether the fallback write keeps the mute flag.
        activity.voiceRoomController.setSeatMute(1, true);
        AppRun.settle();
        roomFails();
        tapSeat(1);
        click(R.id.tv_seat_release);
        assertTrue(seat(1).mute);

        // other modes: the release fails, so the seat is written free with its shown mute flag
        group = group + "b";
        start(0);
        activity.voiceRoomController.setSeatMute(1, true);
        AppRun.settle();
        roomFails();
        // Another writer stores seat 1 unmuted after the screen lost the room; the later assert
        // still expects mute true, so the fallback writes the flag the screen showed rather than
        // the one stored.
        SeatAttributes unmuted = new SeatAttributes();
        unmuted.user = "";
        V2TIMManager.getGroupManager().setGroupAttributes(group, SeatAttributeCodec.encode(1, unmuted), new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        tapSeat(1);
        click(R.id.tv_seat_release);
        assertTrue(seat(1).mute);
    }

    @Test
    public void kickIsBlockedForKickOutZero() {
        // kickOut 0 on user 3 makes the kick toast and return: the seat keeps status 1 and the
        // popup stays open.
        VoiceRoomEndpoints.of(backend).addUser(3, "大帝", "tx3").kickOut = 0;
        start(0);
        occupy(5, "tx3");
        tapSeat(5);
        click(R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        assertEquals(1, seat(5).status);
        assertTrue(popup().isShowing());
    }

    @Test
    public void muteSendsTheOppositeStateAndFlipsOnlyAfterASuccessfulSend() {
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
        start(0);
        occupy(2, "tx2");
        tapSeat(2);
        // With the room failed, the first mute send fails, toasts and keeps the popup open, so no
        // state has flipped.
        roomFails();
        click(R.id.tv_mute);
        assertEquals("禁言失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());

        // Re-entering the room lets sends succeed again; the listener is added afterwards, so sent
        // holds only the two mute messages that follow.
        activity.voiceRoomController.enterRoom(group, (code, desc) -> { });
        AppRun.settle();
        List<RoomMessageDataBean.MessageDataBean> sent = listenToRoom(group);
        click(R.id.tv_mute);
        click(R.id.tv_mute);
        // Both clicks send type 15 about user "2"; maiId goes "2" then "1", changing only because
        // the first send succeeded.
        assertEquals(15, sent.get(0).getMessageType());
        assertEquals("2", sent.get(0).getMessage());
        assertEquals("2", sent.get(0).getMaiId());
        assertEquals("1", sent.get(1).getMaiId());
        assertFalse(popup().isShowing());
    }

    /**
     * Builds the screen with room id 100, the test's group, tx1 as the anchor's id and the given
     * roomMode; setup runs the lifecycle up to resumed, and settle lets the initial room entry
     * finish.
     */
    private void start(int roomMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMasterActivity.class)
                .putExtra("userRoomId", "100").putExtra("tengxunCode", group)
                .putExtra("txUserId", "tx1").putExtra("roomMode", roomMode);
        activity = Robolectric.buildActivity(VoiceRoomMasterActivity.class, intent).setup().get();
        AppRun.settle();
    }

    /** The screen's room fails: the screen has closed it, and the group is there again for other writers. */
    private void roomFails() {
        // Leaving first means the screen's controller is no longer in the group; the group is then
        // created again under the same id and name, and the result is ignored.
        activity.voiceRoomController.exitRoom();
        V2TIMManager.getInstance().createGroup("AVChatRoom", group, group, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String id) {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void occupy(int seatIndex, String user) {
        // The invite's result is ignored; the settle lets the seat write land before the test
        // reads it.
        activity.voiceRoomController.inviteToSeat(seatIndex, user, (code, desc) -> { });
        AppRun.settle();
    }

    /**
     * Seat views are the children of ll_seats in seat order, so index n is seat n.
     */
    private void tapSeat(int seatIndex) {
        ((ViewGroup) activity.findViewById(R.id.ll_seats)).getChildAt(seatIndex).performClick();
        AppRun.settle();
    }

    /**
     * The attributes arrive through a callback, so they are collected into a list; a null key list
     * asks for every attribute, and get(0) throws if the read failed.
     */
    private SeatAttributes seat(int seatIndex) {
        List<Map<String, String>> read = new ArrayList<>();
        V2TIMManager.getGroupManager().getGroupAttributes(group, null, new V2TIMValueCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> values) {
                read.add(values);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        AppRun.settle();
        return SeatAttributeCodec.decode(read.get(0).get(SeatAttributeCodec.key(seatIndex)));
    }

    /** A seat request from an audience member, as their screen sends it. */
    private void sendToRoom(int type, String maiId, String txUserId) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessageType(type);
        bean.setMaiId(maiId);
        bean.setTXuserId(txUserId);
        bean.setName("用户" + txUserId);
        bean.setSex("2");
        VoiceRoomScreen.sendToRoom(group, bean);
    }
}
