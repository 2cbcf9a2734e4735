/*
 * Switches the bottom navigation to the Guide tab and checks that its tutorial entry starts an
 * ACTION_VIEW intent for the link_tutorial string.
 */
package com.braromex.baseandroid.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Guide tab: its tutorial entry opens the tutorial page. */
@RunWith(RobolectricTestRunner.class)
public class GuideTabTest {

    @Test
    public void tutorialEntryOpensTutorialLink() {
        MainActivity activity = TestApp.start();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_guide);
        // Idling lets the tab switch finish so the tutorial view is attached before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        View entry = activity.findViewById(R.id.tv_tutorial);
        // isShown needs every ancestor to be visible too, so it proves the Guide tab itself is on
        // screen.
        assertTrue(entry.isShown());

        entry.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.link_tutorial), intent.getDataString());
    }
}
