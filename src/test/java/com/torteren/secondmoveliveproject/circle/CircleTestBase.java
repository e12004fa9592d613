/*
 * Shared setup for the circle screen tests. Before each test it starts the local backend, wraps it
 * in CircleEndpoints, logs in as OWNER and registers for EventBus. After the test it unregisters
 * and stops the backend in reverse order. The static helpers build a CircleBean, start an activity
 * with it as the data extra and click views. Each of them settles AppRun afterwards, so the
 * requests they trigger have finished before the caller asserts.
 */
package com.torteren.secondmoveliveproject.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.torteren.secondmoveliveproject.bean.circle.CircleBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import server.AppRun;
import server.BackendServer;
import server.CircleEndpoints;

/** The backend, the logged-in user (OWNER) and the events the screens post. */
public abstract class CircleTestBase {
    /**
     * OWNER is also the logged-in user, so posts by OWNER count as the viewer's own.
     */
    static final int OWNER = 7, OTHER = 9;
    BackendServer backend;
    CircleEndpoints server;
    final List<Object> events = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        server = CircleEndpoints.of(backend);
        AppRun.login(RuntimeEnvironment.getApplication(), OWNER, "圈主", "0");
        EventBus.getDefault().register(this);
    }

    @After
    public void stopBackend() {
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /**
     * Subscribing to Object collects every event posted while the test runs, in posting order.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    /**
     * The role and owner id are what the circle screens branch on; the nick and name are fixed and
     * show up in titles and dialogs.
     */
    static CircleBean circle(int id, int role, int ownerId) {
        CircleBean circle = new CircleBean();
        circle.setId(id);
        circle.setRole(role);
        circle.setUserId(ownerId);
        circle.setUserNick("阿圈");
        circle.setMinGroupName("读书会");
        return circle;
    }

    /**
     * setup() drives the activity through create, start and resume before the initial requests are
     * settled.
     */
    static <T extends Activity> T start(Class<T> type, Serializable data) {
        T activity = Robolectric.buildActivity(type, new Intent().putExtra("data", data)).setup().get();
        AppRun.settle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppRun.settle();
    }

    /**
     * Compares the resource id the ImageView's drawable was created from.
     */
    static void assertDrawable(Activity activity, int id, int drawable) {
        assertEquals(drawable, shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId());
    }

    @SuppressWarnings("unchecked")
    <T> T last(Class<T> type) {
        T found = null;
        for (Object event : events) if (type.isInstance(event)) found = (T) event;
        return found;
    }
}
