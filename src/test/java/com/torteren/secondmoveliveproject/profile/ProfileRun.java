package com.torteren.secondmoveliveproject.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.net.URLEncoder;

import server.AppRun;
import server.BackendServer;

/** The profile tests' frame: the backend stand-in, user 1 logged in, calls to the backend, a user's page. */
@RunWith(RobolectricTestRunner.class)
public abstract class ProfileRun {
    BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
        AppRun.login(RuntimeEnvironment.getApplication(), 1, "me", "0");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static void call(String path, String... params) throws Exception {
        StringBuilder url = new StringBuilder(System.getProperty("app.backend.url") + path + "?");
        for (int i = 0; i < params.length; i += 2) {
            url.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        new URL(url.toString()).openStream().close();
    }

    /** A user's page as the profile links start it. */
    static Intent page(String userid) {
        return new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class)
                .putExtra("userid", userid).putExtra("isSelfOrOther", "other");
    }

    /** A user's page, loaded, then laid out with its tabs' rows. */
    static PersonalDetailsActivity open(String userid) {
        PersonalDetailsActivity activity = Robolectric.buildActivity(PersonalDetailsActivity.class, page(userid)).setup().get();
        AppRun.settle();
        layout(activity);
        AppRun.settle();
        layout(activity);
        return activity;
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
