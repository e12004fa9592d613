/*
 * Robolectric tests for the circle and group edit screens, built on CircleTestBase. Each test
 * starts a screen with a circle or group, clicks or types, then checks switch images, toasts,
 * whether the screen finishes, the change events posted and the fields stored by the fake server.
 * Saving data owned by another user must be refused without closing or posting, and typed text
 * must be stored trimmed.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.circle.CircleGuardModifyActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleManageActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleNoticeActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleOrderActivity;
import com.torteren.secondmoveliveproject.activity.group.GroupNoticeActivity;
import com.torteren.secondmoveliveproject.adapter.circle.CircleOrderAdapter;
import com.torteren.secondmoveliveproject.bean.circle.CircleBean;
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean;
import com.torteren.secondmoveliveproject.bean.group.GroupInfoChangeEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

@RunWith(RobolectricTestRunner.class)
public class CircleEditTest extends CircleTestBase {
    /**
     * Switches are checked by drawable, so these two ids stand for the on and off look.
     */
    private static final int OPEN = R.drawable.mine_switch_open, CLOSE = R.drawable.mine_switch_close;

    /** Saving another's circle or group: refused, screen open, no event. */
    private void assertRefusedSave(Class<? extends Activity> screen, Serializable othersData) {
        Activity activity = start(screen, othersData);
        click(activity, R.id.tv_save);
        assertEquals("无权操作", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No change event means no other screen was told of an edit.
        assertTrue(events.isEmpty());
    }

    @Test
    public void guardSwitchFlipsAndSaveClosesOnlyOnCodeZero() {
        server.addCircle(6, OTHER);
        // Circle 6 belongs to OTHER on the server, so its save must be refused.
        assertRefusedSave(CircleGuardModifyActivity.class, circle(6, 2, OTHER));
        server.addCircle(5, OWNER);
        CircleBean circle = circle(5, 2, OWNER);
        circle.setGuardState(1);
        circle.setVipMonth("30");
        CircleGuardModifyActivity activity = start(CircleGuardModifyActivity.class, circle);
        // guardState 1 shows the switch as on.
        assertDrawable(activity, R.id.iv_guard, OPEN);
        assertEquals("30", ((EditText) activity.findViewById(R.id.et_price_month)).getText().toString());
        click(activity, R.id.iv_guard);
        assertDrawable(activity, R.id.iv_guard, CLOSE);
        click(activity, R.id.iv_guard);
        assertDrawable(activity, R.id.iv_guard, OPEN);
        // Three clicks go on, off, on, off, so the switch ends off; the saved guardState of 2 at
        // the end matches that off state.
        click(activity, R.id.iv_guard);
        ((EditText) activity.findViewById(R.id.et_price_year)).setText(" 300 ");
        click(activity, R.id.tv_save);
        assertTrue(activity.isFinishing());
        assertEquals("300", last(CircleInfoChangeEvent.class).getBean().getVipYear());
        assertEquals(2, server.circle(5).get("guardState").getAsInt());
    }

    @Test
    public void manageRowsByRoleAndSwitchSaved() {
        CircleManageActivity admin = start(CircleManageActivity.class, circle(5, 3, OTHER));
        // For the circle built with 3 and OTHER, held as admin, all five of these rows stay
        // hidden.
        for (int row : new int[]{R.id.ll_notice, R.id.ll_share_dynamic, R.id.ll_join_model, R.id.ll_show, R.id.ll_online})
            assertEquals(View.GONE, admin.findViewById(row).getVisibility());
        server.addCircle(5, OWNER);
        CircleBean circle = circle(5, 2, OWNER);
        circle.setShare(1);
        CircleManageActivity activity = start(CircleManageActivity.class, circle);
        for (int row : new int[]{R.id.ll_notice, R.id.ll_join_model, R.id.ll_show, R.id.ll_online, R.id.ll_sign_in})
            assertEquals(View.VISIBLE, activity.findViewById(row).getVisibility());
        assertDrawable(activity, R.id.iv_share_dynamic, OPEN);
        // This switch saves on click, with no save button: the toast, the event and the server all
        // show isShare 2 right away.
        click(activity, R.id.iv_share_dynamic);
        assertDrawable(activity, R.id.iv_share_dynamic, CLOSE);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, last(CircleInfoChangeEvent.class).getBean().isShare());
        assertEquals(2, server.circle(5).get("isShare").getAsInt());
    }

    @Test
    public void failedSwitchUpdateRollsBackOnlyTheToggledSwitch() {
        // There is no server.addCircle here, so the server answers that the circle does not exist.
        CircleBean circle = circle(5, 2, OWNER);
        circle.setShare(1);
        circle.setExplicit(2);
        circle.setOnlineLook(1);
        CircleManageActivity activity = start(CircleManageActivity.class, circle);
        click(activity, R.id.iv_online);
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast());
        assertDrawable(activity, R.id.iv_share_dynamic, OPEN);
        assertDrawable(activity, R.id.iv_show, CLOSE);
        // Only the clicked online switch is rolled back to on; the others keep what the circle
        // set, and the unset sign-in switch shows off.
        assertDrawable(activity, R.id.iv_online, OPEN);
        assertDrawable(activity, R.id.iv_sign_in, CLOSE);
        // The failed update posts no change event.
        assertTrue(events.isEmpty());
    }

    @Test
    public void circleNoticeSavedAndClosesOnlyOnCodeZero() {
        server.addCircle(6, OTHER);
        assertRefusedSave(CircleNoticeActivity.class, circle(6, 2, OTHER));
        server.addCircle(5, OWNER);
        CircleBean circle = circle(5, 2, OWNER);
        circle.setNoticeTitle("旧公告");
        CircleNoticeActivity activity = start(CircleNoticeActivity.class, circle);
        EditText title = activity.findViewById(R.id.et_title);
        assertEquals("旧公告", title.getText().toString());
        // The spaces around the title must be dropped before the event and the server see it.
        title.setText(" 周六读书 ");
        click(activity, R.id.tv_save);
        assertTrue(activity.isFinishing());
        assertEquals("周六读书", last(CircleInfoChangeEvent.class).getBean().getNoticeTitle());
        assertEquals("周六读书", server.circle(5).get("noticeTitle").getAsString());
    }

    @Test
    public void groupNoticeSavedAndClosesOnlyOnCodeZero() {
        server.addGroup(6, OTHER);
        GroupInfoBean group = new GroupInfoBean();
        group.setId(6);
        // A group needs only its id here; the server knows 6 as OTHER's, so the save is refused.
        assertRefusedSave(GroupNoticeActivity.class, group);
        server.addGroup(5, OWNER);
        group.setId(5);
        GroupNoticeActivity activity = start(GroupNoticeActivity.class, group);
        ((EditText) activity.findViewById(R.id.et_content)).setText("群里禁止广告");
        click(activity, R.id.tv_save);
        assertTrue(activity.isFinishing());
        // The group event is only checked to exist; the stored text is checked on the server.
        assertNotNull(last(GroupInfoChangeEvent.class));
        assertEquals("群里禁止广告", server.group(5).get("noticeContent").getAsString());
    }

    @Test
    public void ordersFirstPage() {
        server.addCircle(5, OWNER);
        server.addOrder(5, 8, "小明", "30", "2024-03-01 09:00:00");
        server.addOrder(5, 9, "小红", "300", "2024-03-02 09:00:00");
        CircleOrderActivity activity = start(CircleOrderActivity.class, circle(5, 2, OWNER));
        CircleOrderAdapter adapter = (CircleOrderAdapter) ((RecyclerView) activity.findViewById(R.id.rv)).getAdapter();
        // Both orders added to circle 5 arrive on the first page, in the order they were added.
        assertEquals(2, adapter.getItemCount());
        assertEquals("小红", adapter.getList().get(1).getUserNick());
    }
}
