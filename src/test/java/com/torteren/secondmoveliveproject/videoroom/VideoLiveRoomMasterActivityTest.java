/*
 * Robolectric tests drive VideoLiveRoomMasterActivity, the host's screen of a live room, against a
 * BackendServer that is started fresh for each test. User 1 is logged in as the host and user 2 is
 * registered as an audience member. Each test registers a room with a new IM group id through
 * start and launches the activity through open. It then acts on the message list, the user popup
 * and the menu, and checks texts, toasts, launched intents, backend state and IM group membership.
 * The helpers text, click, popup, next, listenToRoom and sendToRoom come in through the static
 * import of VoiceRoomScreen.
 */
package com.torteren.secondmoveliveproject.videoroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torteren.secondmoveliveproject.voiceroom.VoiceRoomScreen.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VideoLiveRoomMasterActivity;
import com.torteren.secondmoveliveproject.activity.dongtai.ReportActivity;
import com.torteren.secondmoveliveproject.activity.videolive.RoomSettingActivity;
import com.torteren.secondmoveliveproject.bean.RoomMessageDataBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

import server.AppRun;
import server.BackendServer;
import server.LiveRoomEndpoints;
import server.VoiceRoomEndpoints;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveRoomMasterActivityTest {
    /**
     * Static, so it keeps its value from one test to the next, and start increments it, so no two
     * rooms in one run share a group id. The cast applies to the remainder, which is below 100 000
     * in size, so multiplying by 1000 stays within int; a remainder of 12 345 gives a first id of
     * 12 345 001.
     */
    private static int lastGroup = (int) (System.nanoTime() % 100_000) * 1000;
    private BackendServer backend;
    private VideoLiveRoomMasterActivity activity;
    /**
     * IM group id of the room opened last; open sends it as txRoomId, so calling open without
     * start reopens the same group.
     */
    private int group;

    @Before
    public void setUp() {
        // A new server for each test, stopped in tearDown, so rooms, users, follows and admins
        // don't carry over between tests.
        backend = BackendServer.start();
        AppRun.login(RuntimeEnvironment.getApplication(), 1, "主播", "0");
        VoiceRoomEndpoints.of(backend).addUser(2, "小明", "tx2");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void roomOpensWithHeaderNoticeAndCountAndQuitsOnlyAnotherLastRoom() throws Exception {
        start("100", "我的直播间");
        View root = activity.getWindow().getDecorView();
        assertTrue(activity.roomCreated);
        assertEquals("我的直播间", text(root, R.id.tv_room_Name));
        assertEquals("ID：100", text(root, R.id.tv_RoomID));
        assertEquals("1", text(root, R.id.tv_RoomPeopleNum));
        // Row 0 is the room notice with the host's nick in front, built from the notice that start
        // registered as 欢迎来到 plus the room name.
        assertEquals("主播：欢迎来到我的直播间", ((TextView) row(0)).getText().toString());
        int first = group;
        assertTrue(inGroup(first));

        // Opening a second room must leave the first room's group and join the new one.
        start("101", "第二间");
        assertFalse(inGroup(first));
        assertTrue(inGroup(group));
    }

    @Test
    public void failedCreateExitsTheRoom() {
        start("100", "房间");
        // open without start reuses the group of the room just created, so a second activity
        // creates the same room again; that activity is expected to finish and to end up neither
        // created nor still creating.
        open("100");
        assertTrue(activity.isFinishing());
        assertFalse(activity.creatingRoom);
        assertFalse(activity.roomCreated);
    }

    @Test
    public void userPopupFollowsChatsGivesProfileReportsActsAndKicks() {
        start("100", "房间");
        // The emoji becomes row 1, under the notice; clicking it opens the popup for its sender,
        // looked up by tx2.
        audienceSays("tx2");
        row(1).performClick();
        AppRun.settle();
        View view = popup().getContentView();
        assertEquals("小明", text(view, R.id.tv_user_nick));
        // While the popup is open the window is dimmed to half opacity; leaving for the chat
        // restores it to 1.
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        click(R.id.tv_follow);
        assertEquals("已关注", text(view, R.id.tv_follow));
        assertTrue(VoiceRoomEndpoints.of(backend).follows(1, 2));

        click(R.id.tv_chat);
        assertEquals("tx2", next(activity, ChatActivity.class).getStringExtra("chatId"));
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        click(R.id.tv_profile);
        assertEquals("2", next(activity, PersonalDetailsActivity.class).getStringExtra("userid"));
        click(R.id.tv_report);
        Intent report = next(activity, ReportActivity.class);
        assertEquals("user", report.getStringExtra("leixing"));
        assertEquals("2", report.getStringExtra("JubaoID"));
        click(R.id.tv_gift);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("IM1V1GiftFragment"));
        click(R.id.tv_user_action);
        assertTrue(LiveRoomEndpoints.of(backend).isAdmin("100", 2));

        // Listening starts before the kick so that the room message it sends is captured: type 7,
        // carrying the kicked user's TX id.
        List<RoomMessageDataBean.MessageDataBean> sent = listenToRoom(group + "");
        click(R.id.tv_kick);
        assertEquals(7, sent.get(0).getMessageType());
        assertEquals("tx2", sent.get(0).getMessage());
        assertEquals("小明已踢出房间！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kickIsBlockedForKickOutZeroAndErrorCodesShowTheMessage() {
        // User 3 has kickOut 0, and the activity must refuse to kick such a user.
        VoiceRoomEndpoints.of(backend).addUser(3, "大帝", "tx3").kickOut = 0;
        // A fresh group id is taken, but no room 100 is registered on this test's server, so
        // loading the room fails with a toast and no notice row appears; that is why the sender's
        // row is row 0.
        group = ++lastGroup;
        open("100");
        assertEquals("房间不存在", ShadowToast.getTextOfLatestToast());

        audienceSays("tx3");
        row(0).performClick();
        AppRun.settle();
        List<RoomMessageDataBean.MessageDataBean> sent = listenToRoom(group + "");
        click(R.id.tv_kick);
        assertEquals("当前用户是大帝等级,不能踢出房间", ShadowToast.getTextOfLatestToast());
        // A refused kick keeps the popup open and sends nothing to the room.
        assertTrue(popup().isShowing());
        assertTrue(sent.isEmpty());

        popup().dismiss();
        // No user is registered under tx9, so the popup's user lookup fails with a toast.
        audienceSays("tx9");
        row(1).performClick();
        AppRun.settle();
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void muteFlipsOnlyAfterASuccessfulSend() {
        start("100", "房间");
        audienceSays("tx2");
        row(1).performClick();
        AppRun.settle();
        View view = popup().getContentView();
        List<RoomMessageDataBean.MessageDataBean> sent = listenToRoom(group + "");
        click(R.id.tv_mute);
        // Mute sends type 15 with the user id "2" in maiId, not the TX id, then flips the label
        // and closes the popup.
        assertEquals(15, sent.get(0).getMessageType());
        assertEquals("2", sent.get(0).getMaiId());
        assertEquals("解除禁言", text(view, R.id.tv_mute));
        assertFalse(popup().isShowing());

        row(1).performClick();
        AppRun.settle();
        // Leaving the live room makes the next mute send fail; the label then reads 禁言 and the
        // popup stays open.
        activity.liveRoom.exitRoom();
        click(R.id.tv_mute);
        assertEquals("禁言失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("禁言", text(view, R.id.tv_mute));
        assertTrue(popup().isShowing());
    }

    @Test
    public void menuSettingsReportHomeExitHintAndEmoji() throws Exception {
        start("100", "房间");
        // The emoji button posts the host's own 😊, which shows as row 1 after the notice.
        activity.findViewById(R.id.tv_emoji).performClick();
        AppRun.settle();
        assertEquals("主播：😊", ((TextView) row(1)).getText().toString());

        // Back shows a hint popup instead of leaving at once; its OK button closes the popup.
        activity.onBackPressed();
        click(R.id.tv_hint_ok);
        assertFalse(popup().isShowing());
        menu(R.id.tv_room_setting);
        assertEquals("100", next(activity, RoomSettingActivity.class).getStringExtra("userRoomId"));
        menu(R.id.tv_report_room);
        assertEquals("room", next(activity, ReportActivity.class).getStringExtra("leixing"));
        // Going home starts MainActivity but keeps the room activity alive.
        menu(R.id.tv_back_main);
        next(activity, MainActivity.class);
        assertFalse(activity.isFinishing());
        // Exit finishes the activity and leaves the IM group.
        menu(R.id.tv_exit_room);
        assertTrue(activity.isFinishing());
        assertFalse(inGroup(group));

        // After the exit the emoji send fails and shows a toast without adding a row, so the list
        // keeps its 2 items, the notice and the first emoji.
        activity.findViewById(R.id.tv_emoji).performClick();
        AppRun.settle();
        assertEquals("表情发送失败!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_messages)).getAdapter().getItemCount());
        // Unlike the repeated create in failedCreateExitsTheRoom, reopening the same group after a
        // proper exit succeeds.
        open("100");
        assertFalse(activity.isFinishing());
    }

    private void start(String roomId, String name) {
        group = ++lastGroup;
        // Registers the room under the new group id, with the notice 欢迎来到 plus the name, before
        // opening it.
        LiveRoomEndpoints.of(backend).addRoom(roomId, group, name, "欢迎来到" + name);
        open(roomId);
    }

    private void open(String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoLiveRoomMasterActivity.class)
                .putExtra("userRoomId", roomId).putExtra("txRoomId", group + "");
        // setup runs create, start and resume, so the activity is showing before the test asserts
        // anything.
        activity = Robolectric.buildActivity(VideoLiveRoomMasterActivity.class, intent).setup().get();
        AppRun.settle();
    }

    private void menu(int id) {
        activity.findViewById(R.id.tv_menu).performClick();
        click(id);
    }

    /**
     * A RecyclerView has no child views until it is measured and laid out; an exact 1080×1000 pass
     * binds the rows that fit. position is a child index, which equals the adapter position only
     * while every row fits and the list is unscrolled; beyond the last child it gives null.
     */
    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rv_messages);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        return list.getChildAt(position);
    }

    private static boolean inGroup(int group) throws Exception {
        // getDeclaredMethod looks only on V2TIMGroupManager itself and throws
        // NoSuchMethodException if members(String) isn't declared there; setAccessible allows the
        // call even though the method isn't public.
        Method members = V2TIMGroupManager.class.getDeclaredMethod("members", String.class);
        members.setAccessible(true);
        Set<?> inGroup = (Set<?>) members.invoke(V2TIMManager.getGroupManager(), group + "");
        // A null or empty member set counts as not in the group.
        return inGroup != null && !inGroup.isEmpty();
    }

    /** An emoji from someone in the audience, as their screen sends it. */
    private void audienceSays(String txUserId) {
        RoomMessageDataBean.MessageDataBean bean = new RoomMessageDataBean.MessageDataBean();
        bean.setMessageType(RoomMessageDataBean.TYPE_EMOJI);
        bean.setMessage("👏");
        // The TX id is what the popup uses to find the sender: tx2 gives 小明, and an unregistered
        // id gives 用户不存在.
        bean.setTXuserId(txUserId);
        // Sent into the current group, the one the activity joined.
        sendToRoom(group + "", bean);
    }
}
