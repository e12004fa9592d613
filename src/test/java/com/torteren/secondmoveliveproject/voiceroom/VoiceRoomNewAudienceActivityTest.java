/*
 * Robolectric tests of the audience screen, with a separate VoiceRoomController standing in for
 * the anchor: it creates the group, keeps an eight-seat list used to read state back, and records
 * every room message other than seat requests. start builds the audience screen with the group, a
 * user id, audio quality 3 and an isAnchor flag; screens started with the flag set list and answer
 * seat requests. Seat state is read by refreshing the anchor's seats, so assertions see what the
 * room stores rather than what one screen shows. Tests also check labels, toasts, popup buttons,
 * started screens and whether screens finish.
 */
package com.torteren.secondmoveliveproject.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torteren.secondmoveliveproject.voiceroom.VoiceRoomScreen.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tencent.trtc.TRTCCloud;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.VoiceRoomController;
import com.torteren.secondmoveliveproject.TXLive.voiceliveroom.ui.seat.SeatBean;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.VoiceRoomNewAudienceActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean.MessageDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import server.AppRun;
import server.BackendServer;
import server.VoiceRoomEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VoiceRoomNewAudienceActivityTest {
    /**
     * Callback for calls whose outcome is checked later by reading state, so their results are
     * ignored.
     */
    private static final VoiceRoomController.Callback NONE = (code, desc) -> { };
    private final String group = "audience-" + System.nanoTime();
    /**
     * Filled by anchorOpensTheRoom with eight beans and handed to the anchor's controller, which
     * writes seat state into them on refresh.
     */
    private final List<SeatBean> seats = new ArrayList<>();
    /** The room messages the anchor received. */
    private final List<MessageDataBean> received = new ArrayList<>();
    private BackendServer backend;
    /**
     * Mutable so a test can open one screen as tx2 and then switch back to tx1 for another.
     */
    private String txUserId = "tx1";
    private VoiceRoomController anchor;
    private VoiceRoomNewAudienceActivity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        AppRun.login(RuntimeEnvironment.getApplication(), 1, "观众", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void enteringAnOpenRoomShowsTheSeatsAndSetsTheAudioQuality() throws Exception {
        // Quality is reset to 0 first, so reading 3 afterwards shows the screen applied the
        // audioQuality extra.
        TRTCCloud.sharedInstance(null).setAudioQuality(0);
        anchorOpensTheRoom();
        anchor.inviteToSeat(0, "tx9", NONE);
        start(false);
        // Seat index 0 is labelled with its 1-based number and its user, "1号麦 tx9".
        assertEquals("1号麦 tx9", ((TextView) seatView(0)).getText().toString());
        // audioQuality is read by reflection from the shared TRTCCloud instance.
        Field quality = TRTCCloud.class.getDeclaredField("audioQuality");
        quality.setAccessible(true);
        assertEquals(3, quality.getInt(TRTCCloud.sharedInstance(activity)));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAnchorsExitClosesTheRoomAndItOpensAgain() {
        // The anchor screen is opened and destroyed, so the audience screen finds no anchor,
        // toasts 主播未上线 and finishes.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomMasterActivity.class).putExtra("tengxunCode", group);
        ActivityController<VoiceRoomMasterActivity> anchorScreen = Robolectric.buildActivity(VoiceRoomMasterActivity.class, room).setup();
        AppRun.settle();
        anchorScreen.destroy();
        start(false);
        assertEquals("主播未上线", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Once the anchor screen is open again, a newly started audience screen stays open.
        Robolectric.buildActivity(VoiceRoomMasterActivity.class, room).setup();
        AppRun.settle();
        assertEquals("主播未上线", ShadowToast.getTextOfLatestToast());
        start(false);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void seatRequestsAreConsentedAndRejectedAndSeatsTakenAndLeft() {
        anchorOpensTheRoom();
        // The screen is started with isAnchor true, so it lists seat requests and can answer them.
        start(true);
        request("3", "tx2");
        request("4", "tx3");
        TextView badge = activity.findViewById(R.id.tv_textPMNum);
        assertEquals("2", badge.getText().toString());
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        assertEquals("tx2", seat(3).userId);
        assertEquals("1", badge.getText().toString());
        // Rejecting the remaining request empties the list and leaves seat 4 unused; dismissing
        // the popup restores alpha 1.
        applyRow(activity, 0).findViewById(R.id.tv_jujueShang).performClick();
        assertEquals(0, applyCount());
        assertFalse(seat(4).isUsed);
        popup().dismiss();
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);

        // Tapping free seat 5 seats the screen's own user tx1, and tapping it again leaves the
        // seat.
        tapSeat(5);
        assertEquals("tx1", seat(5).userId);
        tapSeat(5);
        assertFalse(seat(5).isUsed);
    }

    @Test
    public void twoConsentsBeforeTheRepliesEachTakeTheirOwnRequest() {
        anchorOpensTheRoom();
        start(true);
        request("3", "tx2");
        request("4", "tx3");
        // Both consents are clicked before settling, so the second applies to row 1's request
        // rather than reusing the first; after settling the list is empty and tx3 holds seat 4.
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        applyRow(activity, 1).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        assertEquals(0, applyCount());
        assertEquals("tx3", seat(4).userId);
    }

    @Test
    public void aConsentReachesEveryScreenAndATakenSeatIsRefused() {
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
        anchorOpensTheRoom();
        start(false);
        // The first screen is kept to check later that a consent given on the second screen
        // reaches it.
        VoiceRoomNewAudienceActivity listener = activity;
        start(true);
        request("3", "tx2");
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        // Read without refreshSeats, so the anchor's list is expected to have been updated by the
        // room itself.
        assertEquals("tx2", seats.get(3).userId);

        // Seat 4 is taken by tx9 before tx3 asks; the consent toasts, tx9 stays and the request
        // row is kept, so one row remains.
        anchor.inviteToSeat(4, "tx9", NONE);
        request("4", "tx3");
        applyRow(activity, 0).findViewById(R.id.tv_consent).performClick();
        AppRun.settle();
        assertEquals("麦位已经有人了", ShadowToast.getTextOfLatestToast());
        assertEquals("tx9", seat(4).userId);
        assertEquals(1, applyCount());
        // The first screen shows seat index 3 as "4号麦 tx2", and its popup loads the nickname of
        // the seated user.
        activity = listener;
        assertEquals("4号麦 tx2", ((TextView) seatView(3)).getText().toString());
        tapSeat(3);
        assertEquals("小明", text(popup().getContentView(), R.id.tv_user_nick));
        assertEquals("tx2", seat(3).userId);
    }

    @Test
    public void userPopupFollowsChatsShowsProfileReportsGivesAndKicks() {
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
        anchorOpensTheRoom();
        anchor.inviteToSeat(2, "tx2", NONE);
        // A screen is opened as tx2 and kept as kicked, so the test can check it finishes once tx2
        // is kicked from tx1's screen.
        txUserId = "tx2";
        start(false);
        VoiceRoomNewAudienceActivity kicked = activity;
        txUserId = "tx1";
        start(false);
        tapSeat(2);
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        View view = popup().getContentView();
        assertEquals("小明", text(view, R.id.tv_user_nick));
        click(R.id.tv_follow);
        assertEquals("已关注", text(view, R.id.tv_follow));
        assertTrue(VoiceRoomEndpoints.of(backend).follows(1, 2));

        click(R.id.tv_chat);
        assertEquals("tx2", next(activity, ChatActivity.class).getStringExtra("chatId"));
        // Starting the chat closes the popup, which brings alpha back to 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        click(R.id.tv_profile);
        assertEquals("2", next(activity, PersonalDetailsActivity.class).getStringExtra("userid"));
        click(R.id.tv_report);
        assertEquals("2", next(activity, ReportActivity.class).getStringExtra("JubaoID"));
        click(R.id.tv_gift);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("IM1V1GiftFragment"));

        // tv_kick_seat frees the seat only; after reseating tx2, tv_kick removes them from the
        // room: the anchor hears type 7 with tx2, a toast names 小明, tx2's screen finishes and
        // tx1's stays open.
        click(R.id.tv_kick_seat);
        assertFalse(seat(2).isUsed);
        anchor.inviteToSeat(2, "tx2", NONE);
        tapSeat(2);
        click(R.id.tv_kick);
        assertFalse(seat(2).isUsed);
        assertEquals(7, received.get(0).getMessageType());
        assertEquals("tx2", received.get(0).getMessage());
        assertEquals("小明已踢出房间！", ShadowToast.getTextOfLatestToast());
        assertTrue(kicked.isFinishing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void kickIsBlockedForKickOutZeroAndForRoomAdminsAndOwners() {
        VoiceRoomEndpoints users = VoiceRoomEndpoints.of(backend);
        // User 3 has kickOut 0, user 4 roomrole 1 and user 5 roomrole 2, seated at seats 3 to 5
        // below.
        users.addUser(3, "大帝", "tx3").kickOut = 0;
        users.addUser(4, "管理", "tx4").roomrole = 1;
        users.addUser(5, "房主", "tx5").roomrole = 2;
        anchorOpensTheRoom();
        for (int i = 3; i <= 5; i++) anchor.inviteToSeat(i, "tx" + i, NONE);
        start(false);
        tapSeat(3);
        click(R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        tapSeat(4);
        click(R.id.tv_kick);
        click(R.id.tv_kick_seat);
        tapSeat(5);
        click(R.id.tv_kick);
        assertEquals("暂无权限!", ShadowToast.getTextOfLatestToast());
        // Four toasts: the 大帝 toast, one each for the two kick buttons on seat 4, and 暂无权限 on seat
        // 5; all three stay seated and the anchor hears nothing.
        assertEquals(4, ShadowToast.shownToastCount());
        for (int i = 3; i <= 5; i++) assertTrue(seat(i).isUsed);
        assertTrue(received.isEmpty());
    }

    @Test
    public void muteFlipsOnlyAfterASuccessfulSend() {
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
        anchorOpensTheRoom();
        anchor.inviteToSeat(2, "tx2", NONE);
        start(false);
        tapSeat(2);
        // Leaving the room makes the first mute send fail, so it toasts and keeps the popup open.
        activity.voiceRoomController.exitRoom();
        click(R.id.tv_mute);
        assertEquals("禁言失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());

        // After re-entering, received holds only the two mute sends, because the failed one never
        // reached the room.
        activity.voiceRoomController.enterRoom(group, NONE);
        AppRun.settle();
        click(R.id.tv_mute);
        click(R.id.tv_mute);
        assertEquals(15, received.get(0).getMessageType());
        assertEquals("2", received.get(0).getMessage());
        assertEquals("2", received.get(0).getMaiId());
        assertEquals("1", received.get(1).getMaiId());
        assertFalse(popup().isShowing());
    }

    /** The anchor's side of the room: it creates the group and hears the room's messages. */
    private void anchorOpensTheRoom() {
        // Eight seats, matching the seat views the screens show.
        for (int i = 0; i < 8; i++) seats.add(new SeatBean());
        anchor = new VoiceRoomController(RuntimeEnvironment.getApplication(), seats, new VoiceRoomController.Listener() {
            @Override
            public void onSeatsChanged() {
            }

            @Override
            public void onRoomMessage(String json) {
                MessageDataBean bean = new Gson().fromJson(json, MessageDataBean.class);
                // Seat requests are dropped, so received.get(0) is the first other message sent to
                // the room.
                if (bean.getMessageType() != RoomMessageDataBean.TYPE_APPLY_SEAT) received.add(bean);
            }
        });
        // The group exists only after createRoom and the settle, so screens started later can
        // enter it.
        anchor.createRoom(group, NONE);
        AppRun.settle();
    }

    private void start(boolean isAnchor) {
        // isAnchor decides whether this screen handles seat requests; audioQuality 3 is what the
        // quality test reads back.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceRoomNewAudienceActivity.class)
                .putExtra("tengxunCode", group).putExtra("tengxunUserId", txUserId)
                .putExtra("audioQuality", 3).putExtra("isAnchor", isAnchor);
        activity = Robolectric.buildActivity(VoiceRoomNewAudienceActivity.class, intent).setup().get();
        AppRun.settle();
    }

    /** A seat request as an audience member sends it. */
    private void request(String maiId, String txUserId) {
        // Sent through the anchor's controller, which is in the group, with the requester's tx id
        // in the body so screens treat it as that user's request.
        MessageDataBean bean = new MessageDataBean();
        bean.setMessageType(RoomMessageDataBean.TYPE_APPLY_SEAT);
        bean.setMaiId(maiId);
        bean.setTXuserId(txUserId);
        anchor.sendMessage(new Gson().toJson(bean), NONE);
        AppRun.settle();
    }

    private SeatBean seat(int seatIndex) {
        // Refreshes from the room before reading, so the bean reflects stored state rather than
        // the last local change.
        anchor.refreshSeats(NONE);
        AppRun.settle();
        return seats.get(seatIndex);
    }

    private View seatView(int seatIndex) {
        return ((ViewGroup) activity.findViewById(R.id.ll_seats)).getChildAt(seatIndex);
    }

    private void tapSeat(int seatIndex) {
        // Settles before the click so pending room updates are shown and the seat views are
        // current.
        AppRun.settle();
        seatView(seatIndex).performClick();
        AppRun.settle();
    }

    private int applyCount() {
        // Counts the rows in the latest popup, so it assumes the request popup is the one shown
        // last.
        return ((RecyclerView) popup().getContentView().findViewById(R.id.recy_apply)).getAdapter().getItemCount();
    }
}
