/*
 * A Robolectric test that launches MainActivity and checks that the nearby tab's fragment fills
 * the content frame with its list and its state layout.
 */
package com.torteren.secondmoveliveproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.torteren.secondmoveliveproject.activity.MainActivity;
import com.torteren.secondmoveliveproject.fragment.homeTwo.NearbyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.AppRun;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheNearbyTab() {
        // setup() drives the activity through create, start and resume before the fragment is
        // looked up.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        // Returns the fragment currently in fl_content; the cast fails the test if another tab's
        // fragment is there.
        NearbyFragment nearby = (NearbyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertNotNull(nearby);
        View view = nearby.requireView();
        assertNotNull(view.findViewById(R.id.recy_fujinView));
        View state = view.findViewById(R.id.state_layout);
        assertEquals(View.VISIBLE, state.getVisibility());
    }
}
