/*
 * Robolectric tests of the circle sign-in list screen, run against the local backend that
 * CircleTestBase starts. Each test fills the backend with a circle and its posts through server,
 * opens the screen with start, then drives rows, dialogs and the refresh layout through the
 * helpers below. Each helper ends by settling AppRun or idling the main looper, so the requests a
 * click or pull starts have come back before the next assertion. The tests cover paging, likes,
 * the more menu, pin and essence, paid-photo locks, and the links each row opens.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.activity.VideoActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleDynamicDetailActivity;
import com.torteren.secondmoveliveproject.activity.circle.CircleSignInListActivity;
import com.torteren.secondmoveliveproject.adapter.circle.CircleDynamicAdapter;
import com.torteren.secondmoveliveproject.adapter.circle.CirclePhotoClickListener;
import com.torteren.secondmoveliveproject.adapter.circle.CirclePhotoGridAdapter;
import com.torteren.secondmoveliveproject.databinding.ItemCircleDynamicBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import server.AppRun;

/**
 * The 2000dp-tall screen gives the list room to lay out every row a test looks at, so row can find
 * a holder for positions well down the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CirclePostTest extends CircleTestBase {
    /**
     * Posts are stamped with today's date at 08:00, so the screen counts them as today's sign-ins.
     */
    private static final String TODAY = LocalDate.now() + " 08:00:00";

    private static CircleDynamicAdapter adapter(CircleSignInListActivity activity) {
        return (CircleDynamicAdapter) ((RecyclerView) activity.findViewById(R.id.rv_circle_sign_in)).getAdapter();
    }

    /**
     * Idles the main looper first so the RecyclerView has laid out; if the row at position is not
     * bound, the holder is null and getBinding throws.
     */
    private static ItemCircleDynamicBinding row(CircleSignInListActivity activity, int position) {
        shadowMainLooper().idle();
        RecyclerView list = activity.findViewById(R.id.rv_circle_sign_in);
        return ((CircleDynamicAdapter.CircleDynamicViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    /**
     * The sign-in summary is the first child of vp_sign_in, read as a TextView.
     */
    private static String info(CircleSignInListActivity activity) {
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.vp_sign_in)).getChildAt(0)).getText().toString();
    }

    private static void tap(View view) {
        view.performClick();
        AppRun.settle();
    }

    /**
     * Asserts that the layout agreed to start loading, then idles two seconds for the header or
     * footer animation, settles the request it starts, and idles again so the finishing animation
     * completes.
     */
    private static void pull(CircleSignInListActivity activity, boolean more) {
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
        AppRun.settle();
        shadowMainLooper().idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void signInListPagesLikesAndMoreMenu() {
        server.addCircle(5, OWNER, OTHER);
        // Twelve posts alternate between OWNER and OTHER, so two distinct users have signed in
        // today, as the summary checks.
        for (int id = 1; id <= 12; id++) server.addPost(id, 5, id % 2 == 0 ? OWNER : OTHER, "签到", TODAY);
        // Post 13 has no content; the counts of 10 and then 12 below show it never reaches the
        // list.
        server.addPost(13, 5, OWNER, null, TODAY);
        CircleSignInListActivity activity = start(CircleSignInListActivity.class, circle(5, 2, OWNER));
        assertEquals("今日已有2人签到", info(activity));
        assertEquals(10, adapter(activity).getList().size());
        // The first page holds 10 rows and the second the remaining 2; after that autoLoadMore
        // returns false because there is no more to load.
        pull(activity, true);
        assertEquals(12, adapter(activity).getList().size());
        assertFalse(((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore());
        // A refresh goes back to page one and replaces the rows, so the count drops from 12 to 10.
        pull(activity, false);
        assertEquals(10, adapter(activity).getList().size());

        // Liking and then unliking the top row takes its count from 0 to 1 and back to 0, with the
        // filled like icon shown in between.
        tap(row(activity, 0).llLike);
        assertEquals("1", row(activity, 0).tvLaudCount.getText().toString());
        assertEquals(R.drawable.ic_circle_like, shadowOf(row(activity, 0).ivLike.getDrawable()).getCreatedFromResId());
        tap(row(activity, 0).llLike);
        assertEquals("0", row(activity, 0).tvLaudCount.getText().toString());

        // tvComment opens the more menu dialog; its second entry removes the top row, leaving id
        // 11 on top.
        row(activity, 0).tvComment.performClick();
        tap(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(1));
        assertEquals(11, adapter(activity).getList().get(0).getId());
        // The menu listeners are called directly with their item text: the tenth row is pinned and
        // the second marked as essence, and the pinned id 2 then leads the list.
        new CircleSignInListActivity.ItemActionListener.MoreMenuListener(activity, adapter(activity).getList().get(9)).onMenuItemSelected("置顶");
        AppRun.settle();
        new CircleSignInListActivity.ItemActionListener.MoreMenuListener(activity, adapter(activity).getList().get(1)).onMenuItemSelected("精华");
        AppRun.settle();
        assertEquals(2, adapter(activity).getList().get(0).getId());
        assertEquals(View.VISIBLE, row(activity, 0).tvTop.getVisibility());
        assertEquals(View.VISIBLE, row(activity, 1).tvEssence.getVisibility());

        new CircleSignInListActivity.PageIndicatorListener(activity).onPageSelected(1);
        assertDrawable(activity, R.id.pointer_right, R.drawable.circle_shape_indicator_select);
    }

    /**
     * A paid post with three image names after the empty entry is dropped, one of which is free to
     * view.
     */
    private static final String PAID = "{isMoney:1,image:'a.jpg,,b.jpg,c.jpg',isMoneyimageNum:1}";

    /**
     * Adds each key of the JSON fields onto the post object that addPost returns.
     */
    private void post(int id, int groupId, int userId, String fields) {
        JsonObject post = server.addPost(id, groupId, userId, "签到", TODAY);
        JsonParser.parseString(fields).getAsJsonObject().entrySet().forEach(field -> post.add(field.getKey(), field.getValue()));
    }

    /** Each photo of the row: "free", or its pay tip. */
    private static String locks(CircleSignInListActivity activity, int position) {
        // Assumes every photo cell is laid out; a cell not yet bound gives a null holder.
        RecyclerView photos = row(activity, position).rvPhoto;
        StringBuilder locks = new StringBuilder();
        for (int i = 0; i < photos.getAdapter().getItemCount(); i++) {
            CirclePhotoGridAdapter.CirclePhotoViewHolder cell = (CirclePhotoGridAdapter.CirclePhotoViewHolder) photos.findViewHolderForAdapterPosition(i);
            locks.append(cell.getBinding().tvPay.getVisibility() == View.VISIBLE ? cell.getBinding().tvPayShowTip.getText() : "free").append(' ');
        }
        return locks.toString().trim();
    }

    @Test
    public void othersPaidPostsLockPastTheFreeCountUnlessBoughtOwnOrRoleTwo() {
        // Circle 6 is owned by OTHER, so to the viewer, at role 1, only post 2 is their own.
        server.addCircle(6, OTHER, OWNER);
        post(1, 6, OTHER, PAID);
        post(2, 6, OWNER, PAID);
        CircleSignInListActivity member = start(CircleSignInListActivity.class, circle(6, 1, OTHER));
        assertEquals("已累计签到1天", info(member));
        assertEquals(View.VISIBLE, row(member, 0).tvMoney.getVisibility());
        // Row 0 is the viewer's own post 2, so all three photos are free; row 1 is OTHER's post 1,
        // where one photo is free and the other 2 carry a tip naming 2 images (3 − 1).
        assertEquals("free free free", locks(member, 0));
        assertEquals(View.VISIBLE, row(member, 1).ivImageLock.getVisibility());
        assertEquals("free 付费查看2张图片 付费查看2张图片", locks(member, 1));

        // Tapping the image of a locked cell shows no toast, while calling the photo listener
        // directly for the same photo shows the invalid-click toast.
        row(member, 1).rvPhoto.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        new CirclePhotoClickListener(adapter(member).getList().get(1), adapter(member), 1).onPhotoSelected(2);
        assertEquals("点击无效", ShadowToast.getTextOfLatestToast());

        // Once the viewer has bought post 1, a refresh unlocks all its photos.
        server.buy(1, OWNER);
        pull(member, false);
        assertEquals("free free free", locks(member, 1));
        // In circle 5 the viewer has role 2, so even OTHER's paid post shows every photo free.
        server.addCircle(5, OWNER);
        post(3, 5, OTHER, PAID);
        assertEquals("free free free", locks(start(CircleSignInListActivity.class, circle(5, 2, OWNER)), 0));
    }

    @Test
    public void rowShowsVoiceVideoAndRejectAndOpensItsLinks() {
        server.addCircle(6, OTHER, OWNER);
        // Post 1 belongs to the viewer and has a voice clip, a video, lon '8', and a rejected
        // state with a reason; post 2 is OTHER's paid video.
        post(1, 6, OWNER, "{voice:'v.mp3',voiceTime:5,video:'v.mp4',lon:'8',isJoin:2,trendsState:2,rejectReason:'图片违规'}");
        post(2, 6, OTHER, "{isMoney:1,video:'p.mp4'}");
        CircleSignInListActivity activity = start(CircleSignInListActivity.class, circle(6, 1, OTHER));
        // Row 0 is OTHER's paid video, which stays locked: clicking it starts nothing.
        assertEquals(View.VISIBLE, row(activity, 0).ivVideoLock.getVisibility());
        row(activity, 0).rlVideo.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ItemCircleDynamicBinding row = row(activity, 1);
        assertEquals("5s", row.tvVoiceTime.getText().toString());
        // Four clicks each start an activity. getNextStartedActivity returns the most recent one
        // first, so the checks run in reverse click order: detail, profile, circle, video.
        row.rlVideo.performClick();
        row.llCircle.performClick();
        row.ivAvatar.performClick();
        row.rootView.performClick();
        assertEquals(1, next(activity, CircleDynamicDetailActivity.class).getIntExtra("dynamic_position", -1));
        assertEquals("self", next(activity, PersonalDetailsActivity.class).getStringExtra("isSelfOrOther"));
        // The circle link carries the post's lon value as circle_id.
        assertEquals("8", next(activity, CircleDetailActivity.class).getStringExtra("circle_id"));
        assertEquals("v.mp4", next(activity, VideoActivity.class).getStringExtra("video_url"));
        row.tvReject.performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        assertEquals("图片违规", ((TextView) reject.findViewById(R.id.tv_content)).getText().toString());
        reject.findViewById(R.id.btn_confirm).performClick();
        assertFalse(reject.isShowing());
    }

    /**
     * Takes the most recently started intent and asserts it targets type.
     */
    private static Intent next(CircleSignInListActivity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
