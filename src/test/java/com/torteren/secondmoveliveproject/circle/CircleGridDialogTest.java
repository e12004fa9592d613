/*
 * Robolectric tests for the circle grid fragment and the circle dialogs, run inside a plain
 * AppCompatActivity host. The grid test adds circles to the fake server, posts EventBus events and
 * counts adapter items. The dialog tests click views and check what reaches the listeners, the
 * intents started and whether each dialog is still showing. The pay dialog tests walk its checks
 * in order and read back the request it writes.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInActivity;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean;
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CirclePayModelDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInDialog;
import com.torteren.secondmoveliveproject.dialog.circle.CircleSignInSuccessDialog;
import com.torteren.secondmoveliveproject.dialog.circle.DynamicPayDialog;
import com.torteren.secondmoveliveproject.fragment.circle.CircleCreateFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.AppRun;

@RunWith(RobolectricTestRunner.class)
public class CircleGridDialogTest extends CircleTestBase {
    /**
     * A field initializer, so JUnit builds a fresh host activity for every test.
     */
    private final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    private static void post(Object event) {
        EventBus.getDefault().post(event);
        // The main looper is idled for two seconds before and after AppRun.settle, so delayed
        // main-thread posts on either side run before the counts are read.
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        AppRun.settle();
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    @Test
    public void myCirclesGridHasTheCreateTileAndReloadsOnEventsButNotTheOwnersQuit() {
        server.addCircle(5, OWNER);
        // Circles 5 and 6 list OWNER and 8 does not; the first count of 3 includes the create
        // tile.
        server.addCircle(6, OTHER, OWNER);
        server.addCircle(8, OTHER);
        CircleCreateFragment fragment = new CircleCreateFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.settle();
        RecyclerView grid = fragment.requireView().findViewById(R.id.rv_create);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Idling lays out the rows, so the view holder at position 2 exists.
        shadowMainLooper().idle();
        // The create tile is the last item, after the circles.
        assertEquals("创建圈子", ((TextView) grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name)).getText());

        server.addCircle(9, OWNER);
        post(new CircleQuitEvent(5, true));
        // A quit event with true causes no reload, so circle 9 added above is not shown yet and
        // the count stays 3.
        assertEquals(3, grid.getAdapter().getItemCount());
        post(new CircleQuitEvent(6, false));
        // With false the grid reloads, and the count grows by one for circle 9.
        assertEquals(4, grid.getAdapter().getItemCount());
        server.addCircle(10, OWNER);
        post(new CircleRefreshListEvent());
        assertEquals(5, grid.getAdapter().getItemCount());

        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // Detach and attach rebuild the fragment's view; the next refresh must still reach it.
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        AppRun.settle();
        server.addCircle(11, OWNER);
        post(new CircleRefreshListEvent());
        // The recycler is looked up again because the old view was replaced; six items after
        // circles 10 and 11 were added.
        assertEquals(6, ((RecyclerView) fragment.requireView().findViewById(R.id.rv_create)).getAdapter().getItemCount());
    }

    @Test
    public void circleDialogsPickAndOpenSignIn() {
        ArrayList<CircleBean> circles = new ArrayList<>(List.of(circle(5, 2, OWNER), circle(6, 1, OTHER)));
        CircleListDialog list = new CircleListDialog(host, circles);
        List<Object> picked = new ArrayList<>();
        list.setItemListener(picked::add);
        list.getDialog().show();
        shadowMainLooper().idle();
        ((RecyclerView) list.getDialog().findViewById(R.id.rv_circle)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The listener gets the same CircleBean instance from the list, not a copy.
        assertSame(circles.get(1), picked.get(0));

        CirclePayModelDialog payModel = new CirclePayModelDialog(host);
        payModel.setListener(picked::add);
        payModel.getDialog().show();
        click(payModel.getDialog(), R.id.ll_year);
        // Picking the year row hands 2 to the listener and closes the dialog.
        assertEquals(2, picked.get(1));
        assertFalse(payModel.getDialog().isShowing());

        assertEquals("+5钻石", new CircleSignInSuccessDialog(host, "+5钻石").getBinding().tvDiamondNumber.getText().toString());

        CircleSignInDialog signIn = new CircleSignInDialog(host, new CircleSignInInfoBean());
        signIn.getDialog().show();
        click(signIn.getDialog(), R.id.tv_confirm);
        Intent started = shadowOf(host).getNextStartedActivity();
        // Confirming sign-in starts CircleSignInActivity with the info under signInData and
        // dismisses the dialog.
        assertEquals(CircleSignInActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getSerializableExtra("signInData") instanceof CircleSignInInfoBean);
        assertFalse(signIn.getDialog().isShowing());
    }

    @Test
    public void dynamicPayChecksInOrderThenWritesTheRequest() {
        CircleDynamicRequest request = new CircleDynamicRequest();
        DynamicPayDialog pay = new DynamicPayDialog(host, request);
        List<CircleDynamicRequest> submitted = new ArrayList<>();
        pay.setListener(submitted::add);
        Dialog dialog = pay.getDialog();
        dialog.show();
        String[] toasts = {"未开启付费", "未设置付费金额", "付费内容未填写完整，请选择付费内容", "请设置大于0预览数量"};
        // Each fix clears the check whose toast was just shown: turn pay on, enter a price, pick
        // image content, set the preview count.
        int[] fixes = {R.id.iv_open_pay, R.id.et_price, R.id.ll_image, R.id.et_total};
        for (int i = 0; i < toasts.length; i++) {
            click(dialog, R.id.tv_confirm);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // The padded price is expected back trimmed as "9.9".
            if (fixes[i] == R.id.et_price) ((EditText) dialog.findViewById(fixes[i])).setText(" 9.9 ");
            else if (fixes[i] == R.id.et_total) ((EditText) dialog.findViewById(fixes[i])).setText("2");
            else click(dialog, fixes[i]);
        }
        click(dialog, R.id.tv_confirm);
        // The dialog writes into the request it was given and submits that same object.
        assertSame(request, submitted.get(0));
        assertEquals(1, request.isMoney());
        assertEquals("9.9", request.getMoneyNum());
        assertEquals("2", request.isMoneyimageNum());
        // Multiplied so that one assert covers the image, video and voice flags together.
        assertEquals(1, request.isMoneyimage() * request.isMoneyVideo() * request.isMoneyvoice());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dynamicPayRestoresAPaidFreePreviewAndCancelKeepsTheChosenOptions() {
        CircleDynamicRequest paid = new CircleDynamicRequest();
        paid.setMoney(1);
        paid.setMoneyNum("5");
        paid.setMoneyimage(1);
        paid.setMoneyimageNum("0");
        List<CircleDynamicRequest> submitted = new ArrayList<>();
        DynamicPayDialog reopened = new DynamicPayDialog(host, paid);
        reopened.setListener(submitted::add);
        reopened.getDialog().show();
        // A request already marked paid with a price and image content submits on the first
        // confirm, and its "0" preview count is kept.
        click(reopened.getDialog(), R.id.tv_confirm);
        assertSame(paid, submitted.get(0));
        assertEquals("0", paid.isMoneyimageNum());

        CircleDynamicRequest request = new CircleDynamicRequest();
        DynamicPayDialog pay = new DynamicPayDialog(host, request);
        pay.setListener(submitted::add);
        pay.getDialog().show();
        click(pay.getDialog(), R.id.tv_text_image);
        // Cancel after clicking tv_text_image still leaves that choice written in the request.
        click(pay.getDialog(), R.id.tv_cancel);
        assertEquals(1, request.isMoneyimage());
        // The preview count reads "0" after that choice.
        assertEquals("0", request.isMoneyimageNum());
    }
}
