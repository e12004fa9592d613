/*
 * Robolectric tests of the circle settings screen, each opened with a CircleBean whose role
 * decides what the screen offers. They check which rows each role sees, the owner's statistics,
 * and the two ways out of a circle: the owner dissolves it only after entering a code the backend
 * sent, while a member quits at once. Both paths post a CircleQuitEvent, which the base class
 * records, and finish the screen. A last test follows the row links, the invite dialog, and a
 * CircleInfoChangeEvent that renames the circle on screen and in the bean passed on.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailSettingActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleManageActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleMemberActivity;
import com.torteren.secondmoveliveproject.adapter.circle.CircleStatisticsAdapter;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent;
import com.torteren.secondmoveliveproject.bean.circle.CircleQuitEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import server.AppRun;

@RunWith(RobolectricTestRunner.class)
public class CircleSettingTest extends CircleTestBase {

    /**
     * Opens the more dialog and clicks its quit entry. The returned view's text tells whether this
     * role dissolves or quits.
     */
    private static TextView openQuitOption(CircleDetailSettingActivity activity) {
        click(activity, R.id.iv_more);
        TextView quit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_quit);
        quit.performClick();
        AppRun.settle();
        return quit;
    }

    @Test
    public void ownerSeesStatisticsAndDissolvesOnlyWithCode() {
        // User 8 is a member, and two orders are added: 30 from yesterday and 12.5 from an earlier
        // date.
        server.addCircle(5, OWNER, 8);
        server.addOrder(5, 8, "小明", "30", LocalDate.now().minusDays(1) + " 09:00:00");
        server.addOrder(5, 9, "小红", "12.5", "2023-05-01 10:00:00");
        CircleDetailSettingActivity activity = start(CircleDetailSettingActivity.class, circle(5, 2, OWNER));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_statistics).getVisibility());
        CircleStatisticsAdapter adapter = (CircleStatisticsAdapter) ((RecyclerView) activity.findViewById(R.id.rv_statistics)).getAdapter();
        // Ten statistics entries. The first is 2, matching the two orders; the second is 42.5 = 30
        // + 12.5 over both orders; the last is 30, only yesterday's order.
        assertEquals(10, adapter.getItemCount());
        assertEquals("2", adapter.getList().get(0).getValue());
        assertEquals("42.5", adapter.getList().get(1).getValue());
        assertEquals("30", adapter.getList().get(9).getValue());

        assertEquals("解散该圈子", openQuitOption(activity).getText().toString());
        Dialog verify = ShadowDialog.getLatestDialog();
        // Confirming without a code only shows the code prompt and leaves the dialog open.
        verify.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isShowing());

        // After the backend has sent 2468 to the owner, confirming with that code deletes circle 5
        // on the server, posts a CircleQuitEvent with id 5 and finishes the screen.
        server.sendCode(OWNER, "2468");
        ((EditText) verify.findViewById(R.id.et_code)).setText("2468");
        verify.findViewById(R.id.tv_confirm).performClick();
        AppRun.settle();
        assertNull(server.circle(5));
        assertEquals(5, last(CircleQuitEvent.class).getId());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void memberQuitsWithoutCode() {
        // As a role 1 member of OTHER's circle the option reads as quitting, and the quit event
        // and finish follow without any code dialog.
        server.addCircle(5, OTHER, OWNER);
        CircleDetailSettingActivity activity = start(CircleDetailSettingActivity.class, circle(5, 1, OTHER));
        assertEquals("退出该圈子", openQuitOption(activity).getText().toString());
        assertNotNull(last(CircleQuitEvent.class));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowsShownPerRole() {
        int[] rows = {R.id.ll_member, R.id.ll_manager, R.id.ll_order, R.id.ll_sign_in, R.id.ll_statistics, R.id.iv_modify_info, R.id.ll_wx};
        // One digit per row in rows, 1 when visible. Role 1 sees none. Role 2 sees all but ll_wx.
        // Role 3 sees member, manager and modify-info. Role 4 sees those plus ll_order.
        String[] shown = {"0000000", "1111110", "1100010", "1110010"};
        for (int role = 1; role <= 4; role++) {
            CircleDetailSettingActivity activity = start(CircleDetailSettingActivity.class, circle(5, role, OTHER));
            StringBuilder got = new StringBuilder();
            for (int row : rows) got.append(activity.findViewById(row).getVisibility() == View.VISIBLE ? 1 : 0);
            assertEquals("role " + role, shown[role - 1], got.toString());
        }
    }

    @Test
    public void rowsOpenTheirScreensInviteAndInfoChange() {
        CircleBean circle = circle(5, 3, OTHER);
        // With share set to 1 the invite entry is offered. The dialog title names the owner nick
        // from circle(), and the content falls back to a stock line because the bean has no
        // introduction.
        circle.setShare(1);
        CircleDetailSettingActivity activity = start(CircleDetailSettingActivity.class, circle);
        click(activity, R.id.ll_manager);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleManageActivity.class.getName(), next.getComponent().getClassName());

        click(activity, R.id.tv_share);
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("阿圈邀请你加入圈子", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("圈主太心急，忘了介绍圈子~", ((TextView) invite.findViewById(R.id.tv_content)).getText().toString());

        CircleBean changed = circle(5, 3, OTHER);
        changed.setMinGroupName("新名字");
        // The screen picks up the renamed bean from the event: the title changes, and the member
        // screen it opens next receives the new name in its data extra.
        EventBus.getDefault().post(new CircleInfoChangeEvent(changed));
        assertEquals("新名字", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        click(activity, R.id.ll_member);
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleMemberActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("新名字", ((CircleBean) next.getSerializableExtra("data")).getMinGroupName());
    }
}
