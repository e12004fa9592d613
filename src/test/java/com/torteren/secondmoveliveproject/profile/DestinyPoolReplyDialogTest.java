package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity;
import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity;
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean;
import com.torteren.secondmoveliveproject.dialog.DestinyPoolReplyDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppRun;

public class DestinyPoolReplyDialogTest extends ProfileRun {
    private static int taps;
    private final List<JsonObject> messages = new ArrayList<>();
    private final V2TIMSimpleMsgListener listener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            messages.add(new Gson().fromJson(new String(customData), JsonObject.class));
        }
    };
    private MainActivity host;
    private DestinyPoolReplyDialog reply;
    private File picture;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        V2TIMManager.getInstance().addSimpleMsgListener(listener);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        reply = new DestinyPoolReplyDialog(host, new Gson().fromJson("{nick:'小红',userid:'9',tengxuncode:'tx9'}", DestinyPoolBean.class));
        reply.dialog.show();
        picture = File.createTempFile("reply", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
    }

    @After
    public void tearDown() {
        V2TIMManager.getInstance().removeSimpleMsgListener(listener);
    }

    /** Taps a view of the dialog. The picker ignores a tap within 600 ms of the last one in any test. */
    private void tap(int id) {
        ShadowSystemClock.advanceBy(Duration.ofMillis(++taps * 3_600_000L - SystemClock.elapsedRealtime()));
        reply.dialog.findViewById(id).performClick();
        AppRun.settle();
    }

    private String nextStarted() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void send(String path) {
        ((EditText) reply.dialog.findViewById(R.id.et_content)).setText("你好");
        tap(R.id.iv_image);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), nextStarted());
        LocalMedia media = new LocalMedia();
        media.setRealPath(path);
        ArrayList<LocalMedia> result = new ArrayList<>(List.of(media));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        tap(R.id.tv_ok);
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            AppRun.settle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void assertPictureSentAndChatOpened() throws Exception {
        until(() -> !messages.isEmpty());
        AppRun.settle();
        assertEquals("你好", messages.get(0).get("replyText").getAsString());
        File uploaded = new File(URI.create(messages.get(0).get("replyIcon").getAsString()));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(uploaded.toPath()));
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("tx9", chat.getStringExtra("chatId"));
        assertEquals("小红", chat.getStringExtra("chatName"));
        assertFalse(reply.dialog.isShowing());
    }

    @Test
    public void replySendsImMessageAndOpensChat() throws Exception {
        call("/app/user/recharge", "diamonds", "10");
        send(picture.getPath());
        assertPictureSentAndChatOpened();
    }

    @Test
    public void avatarOpensVipScreenForNonVip() {
        tap(R.id.iv_avatar);
        assertEquals(VipNewActivity.class.getName(), nextStarted());
    }

    @Test
    public void emptyTextOrMissingPictureStopsSend() throws Exception {
        call("/app/user/recharge", "diamonds", "10");
        tap(R.id.tv_ok);
        assertEquals("请填写回复内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        ((EditText) reply.dialog.findViewById(R.id.et_content)).setText("你好");
        tap(R.id.tv_ok);
        assertEquals(PictureSelectorSupporterActivity.class.getName(), nextStarted());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void deduction1002ShowsActionDialog() {
        send(picture.getPath());
        Dialog action = ShadowDialog.getLatestDialog();
        assertTrue(action.isShowing());
        assertNotNull(action.findViewById(R.id.tv_action_content));
    }

    @Test
    public void failedCompressionUploadsOriginal() throws Exception {
        File cache = new File(host.getExternalCacheDir(), "luban_disk_cache");
        assertTrue((cache.delete() || !cache.exists()) && cache.createNewFile());
        call("/app/user/recharge", "diamonds", "10");
        send(picture.getPath());
        assertPictureSentAndChatOpened();
    }

    @Test
    public void uploadFailureHidesLoadingAndToasts() throws Exception {
        call("/app/user/recharge", "diamonds", "10");
        send(picture.getPath() + ".gone");
        until(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
    }
}
