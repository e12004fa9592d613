/*
 * Robolectric tests of the profile editing screen against the local backend. Before each test the
 * backend starts and user 7 is logged in with nick 小明. The tests then show how the profile answer
 * spreads to the local user table, the stored user info and the IM self info. They also cover how
 * other answer codes and voice-auth statuses change the screen. The picker helpers open a
 * two-column popup, click one row in each column and confirm, which writes the field and saves it
 * to the backend, so reopening the screen reads the saved value.
 */
package com.torteren.secondmoveliveproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;
import com.tencent.imsdk.v2.V2TIMManager;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBean;
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataManager;
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity;
import com.torteren.secondmoveliveproject.activity.mine.EditDataActivity;
import com.torteren.secondmoveliveproject.utils.user.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.AppRun;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditDataActivityTest {
    private BackendServer backend;
    private Context context;
    private UserDataManager.UserDataBeanDao dao;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        context = RuntimeEnvironment.getApplication();
        // The DAO of the local user table, used to read and replace the stored user around each
        // test.
        dao = UserDataManager.getDatabase(context, "USER_DATA_BEAN").getUserDataBeanDao();
        AppRun.login(context, 7, "小明", "0");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private EditDataActivity open() {
        EditDataActivity activity = Robolectric.buildActivity(EditDataActivity.class).setup().get();
        AppRun.settle();
        return activity;
    }

    /**
     * Returns the most recent popup window the click opened after idling the main looper.
     */
    private static PopupWindow tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Clicks the tv_sf_or_City view of the row at position in the list listId inside the popup.
     */
    private static void pick(PopupWindow popup, int listId, int position) {
        RecyclerView list = popup.getContentView().findViewById(listId);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_sf_or_City).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the picker under field, picks the left and the right row and confirms. */
    private static void pickAndConfirm(View field, int left, int right) {
        PopupWindow popup = tap(field);
        pick(popup, R.id.recy_left, left);
        pick(popup, R.id.recy_right, right);
        tap(popup.getContentView().findViewById(R.id.tv_confirm));
    }

    /** The profile answer with this VOICE auth status, and a 12 s voice sign when signed. */
    private void answerProfile(int voiceStatus, boolean signed) {
        // Replaces the backend's profile answer. The VOICE entry of userAuthDtoList carries the
        // status, and signatureDto is left out entirely when signed is false.
        Map<String, Object> data = new HashMap<>();
        data.put("id", 7);
        data.put("vipMap", Map.of("isVip", "0"));
        data.put("userAuthDtoList", List.of(Map.of("authNameEn", "VOICE", "status", voiceStatus)));
        if (signed) data.put("signatureDto", Map.of("voiceUrl", "http://127.0.0.1/voice/7.mp3", "seconds", 12));
        backend.on(BaseNetWorkAllApi.APP_MINE_PERSONAL, request -> BackendServer.ok(data));
    }

    @Test
    public void loadsOwnProfileIntoUserRowPreferencesAndIm() {
        EditDataActivity activity = open();
        // The backend's profile for user 7 names it 用户7, replacing 小明 in the local table, the
        // stored user info and the IM self info, and the loading dialog has closed.
        assertEquals("用户7", dao.load().nick);
        assertEquals("用户7", UserHelper.getUserInfo(context).getData().getNick());
        assertEquals("用户7", V2TIMManager.getInstance().getSelfInfo().getNickname());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cityPickerWritesAddressAndSavesIt() {
        EditDataActivity activity = open();
        // Left row 1 and right row 2 give 上海市浦东新区. After settling, the save request has answered
        // with the success toast, and a fresh screen loads the same address.
        pickAndConfirm(activity.tv_address, 1, 2);
        assertEquals("上海市浦东新区", activity.tv_address.getText().toString());
        AppRun.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("上海市浦东新区", open().tv_address.getText().toString());
    }

    @Test
    public void jobPickerWritesWorkAndSavesIt() {
        EditDataActivity activity = open();
        pickAndConfirm(activity.tv_work, 2, 1);
        assertEquals("护士", activity.tv_work.getText().toString());
        AppRun.settle();
        assertEquals("护士", open().tv_work.getText().toString());
    }

    @Test
    public void code1001LogsOutToQuickLogin() {
        // Clearing the stored token sends the screen down the logout path the test name calls code
        // 1001. The stored user and the user info are erased, and quick login opens with the
        // expired-login toast.
        UserDataBean user = dao.load();
        user.token = null;
        dao.insertOrReplace(user);
        EditDataActivity activity = open();
        assertNull(dao.load());
        assertNull(UserHelper.getUserInfo(context));
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherCodeOnlyShowsMsg() {
        // Any other code only shows its message: the stored nick stays 小明 and nothing is started.
        backend.on(BaseNetWorkAllApi.APP_MINE_PERSONAL, request -> BackendServer.answer(2, "账号已被封禁", null));
        EditDataActivity activity = open();
        assertEquals("账号已被封禁", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", dao.load().nick);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void voiceStatusesSetTheRecordButtonAndSignRow() {
        // Status 2 offers re-recording and shows the sign row with its 12 seconds. Status 1 shows
        // the under-review text on an unclickable button. Status 0 offers recording.
        answerProfile(2, true);
        EditDataActivity activity = open();
        assertEquals("重新录制", activity.tvRecordVoice.getText().toString());
        assertEquals(View.VISIBLE, activity.rlVoiceSign.getVisibility());
        assertEquals("12s", activity.tvTimeLength.getText().toString());
        answerProfile(1, true);
        activity = open();
        assertEquals("审核中", activity.tvRecordVoice.getText().toString());
        assertFalse(activity.tvRecordVoice.isClickable());
        answerProfile(0, true);
        activity = open();
        assertEquals("去录制", activity.tvRecordVoice.getText().toString());
    }

    @Test
    public void missingSignatureHidesTheSignRow() {
        answerProfile(2, false);
        EditDataActivity activity = open();
        assertEquals("重新录制", activity.tvRecordVoice.getText().toString());
        assertEquals(View.GONE, activity.rlVoiceSign.getVisibility());
    }

    @Test
    public void pickingCityResetsAndRefillsTheAreas() {
        EditDataActivity activity = open();
        // Picking right row 2 first and then another city on the left resets the selected area to
        // 0 and refills the right column with that city's 3 areas.
        PopupWindow popup = tap(activity.tv_address);
        pick(popup, R.id.recy_right, 2);
        pick(popup, R.id.recy_left, 2);
        assertEquals(0, activity.getSelectedAreaIndex());
        assertEquals("越秀区", activity.getAreaList().get(0).getName());
        RecyclerView areas = popup.getContentView().findViewById(R.id.recy_right);
        assertEquals(3, areas.getAdapter().getItemCount());
    }

    @Test
    public void confirmWithNoCitiesOrCategoriesPrompts() {
        // An empty category list, and a city list cleared after loading, leave nothing to confirm.
        // Each confirm only prompts, and tv_work stays empty.
        backend.on(BaseNetWorkAllApi.APP_ZHIYE_LIST, request -> BackendServer.ok(new ArrayList<>()));
        EditDataActivity activity = open();
        activity.getCityList().clear();
        tap(tap(activity.tv_address).getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        tap(tap(activity.tv_work).getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.tv_work.getText().toString());

        // One category whose zhiyeList is empty still prompts. The toast is reset first, so the
        // assertion sees this confirm's prompt and not the earlier one.
        backend.on(BaseNetWorkAllApi.APP_ZHIYE_LIST, request -> BackendServer.ok(List.of(Map.of("name", "其他", "zhiyeList", List.of()))));
        activity = open();
        ShadowToast.reset();
        tap(tap(activity.tv_work).getContentView().findViewById(R.id.tv_confirm));
        assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.tv_work.getText().toString());
    }
}
