/*
 * Robolectric tests of the posts tab on a user's profile page, run through ProfileRun's call, open
 * and layout. Setup releases 21 posts for user 5 and opens that profile. The tests page through
 * the list with the refresh layout, checking that later pages append and page one replaces. They
 * also toggle likes on the top row, where "post 21" shows first, and check that an
 * ArticleRefreshEvent carrying a stale bean cannot drive a like count below zero.
 */
package com.torteren.secondmoveliveproject.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torteren.secondmoveliveproject.R;
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;
import com.torteren.secondmoveliveproject.adapter.ArticleAdapter;
import com.torteren.secondmoveliveproject.bean.DynamicBean;
import com.torteren.secondmoveliveproject.event.ArticleRefreshEvent;
import com.torteren.secondmoveliveproject.fragment.ArticleFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import server.AppRun;

public class ArticleFragmentTest extends ProfileRun {
    private PersonalDetailsActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        for (int i = 1; i <= 21; i++) {
            call("/app/dynamic/release", "userId", "5", "content", "post " + i);
        }
        activity = open("5");
        list = activity.findViewById(R.id.recycler_view);
    }

    /**
     * Lays the list out so row has a child view, clicks its like button, settles the request, and
     * returns that row's bean from the adapter.
     */
    private DynamicBean clickLaud(int row) {
        layout(activity);
        list.getChildAt(row).findViewById(R.id.tv_laud).performClick();
        AppRun.settle();
        return ((ArticleAdapter) list.getAdapter()).getList().get(row);
    }

    @Test
    public void postsTabShowsFirstPageAndLikes() {
        new ArticleFragment().setUserVisibleHint(true); // as a pager may, before the view exists
        // The first page shows 20 of the 21 posts.
        assertEquals(20, list.getAdapter().getItemCount());
        DynamicBean liked = clickLaud(0);
        assertEquals("post 21", liked.getContent());
        assertEquals(1, liked.getLaudCount());
        // Liking sets the action to 1 and raises the count from 0 to 1; the second click brings it
        // back to 0.
        assertEquals(1, liked.getAction());
        assertEquals(0, clickLaud(0).getLaudCount());
    }

    /** Lets the refresh layout's animations run, with the request they start. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRun.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void laterPagesAppendAnEmptyOneKeepsTheRowsAndPageOneReplaces() {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // The second page adds the 21st post. A further page comes back empty, which keeps the 21
        // rows and leaves the empty view hidden. iv_refresh then reloads page one, replacing the
        // list with 20 rows.
        refresh.autoLoadMore();
        animate();
        assertEquals(21, list.getAdapter().getItemCount());
        refresh.autoLoadMore();
        animate();
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.in_null).getVisibility());
        activity.findViewById(R.id.iv_refresh).performClick();
        animate();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void likeCountNeverBelowZero() {
        // This bean claims the viewer liked post 21 while its count is already 0. Unliking would
        // take the count to 0 − 1 = −1, but it stays at 0 and the action is cleared.
        DynamicBean stale = new Gson().fromJson("{\"id\":21,\"content\":\"post 21\",\"action\":1,\"laudCount\":0}", DynamicBean.class);
        EventBus.getDefault().post(new ArticleRefreshEvent(0, stale));
        DynamicBean unliked = clickLaud(0);
        assertEquals(0, unliked.getLaudCount());
        assertEquals(0, unliked.getAction());
    }
}
