/*
 * Robolectric tests of how MainActivity starts. The first test starts the app through TestApp with
 * permissions granted. It then checks the bottom navigation titles, checks that back from every
 * other tab returns to Home, and, after three seconds of main-looper time, expects TrialActivity
 * to be started. The second test starts without permissions and expects the activity to finish
 * when the permission request is answered. Two helpers find the single visible fragment and
 * flatten a view tree's visible text for printing.
 */
package com.braromex.baseandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.TrialActivity;
import com.braromex.baseandroid.ui.view.DownloadFragment;
import com.braromex.baseandroid.ui.view.GuideFragment;
import com.braromex.baseandroid.ui.view.HomeFragment;
import com.braromex.baseandroid.ui.view.UserFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: MainActivity opened as a person opens the app, permissions granted. Prints what the
 * first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startShowsHomeTabsAndTrial() {
        MainActivity activity = TestApp.start();

        assertEquals(2, activity.getViewModel().readFileHistoryDownload());
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        Menu menu = nav.getMenu();
        StringBuilder tabs = new StringBuilder();
        // Titles are joined with " | " and no separator before the first, e.g. "Home | Downloads |
        // Guide | User".
        for (int i = 0; i < menu.size(); i++) tabs.append(i == 0 ? "" : " | ").append(menu.getItem(i).getTitle());
        assertEquals("Home | Downloads | Guide | User", tabs.toString());
        System.out.println("Bottom navigation: " + tabs);
        System.out.println("Home screen: " + controls(activity.getFmHome().getView()));

        // ids[i] is expected to show the fragment class shown[i].
        int[] ids = {R.id.nav_download, R.id.nav_guide, R.id.nav_user};
        Class<?>[] shown = {DownloadFragment.class, GuideFragment.class, UserFragment.class};
        for (int i = 0; i < ids.length; i++) {
            nav.setSelectedItemId(ids[i]);
            // Idling the main looper lets the fragment transaction commit before visibility is
            // checked.
            ShadowLooper.idleMainLooper();
            assertEquals(shown[i], visibleFragment(activity));
            // Back from any other tab must bring Home back rather than close the activity.
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertEquals(HomeFragment.class, visibleFragment(activity));
        }

        // peek leaves the started-activity queue as it is; nothing may have started before the
        // three seconds of looper time below pass.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsFinish() {
        // Built without granting permissions, so MainActivity asks for them, which Robolectric
        // records as an activity started for a result.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the system answers the permission request: nothing granted
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, android.app.Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the class of the one visible fragment, null if none is visible, and fails if two are
     * visible at once.
     */
    private static Class<?> visibleFragment(MainActivity activity) {
        Class<?> visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                assertEquals(null, visible);
                visible = fragment.getClass();
            }
        }
        return visible;
    }

    private static String controls(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        // Any TextView, buttons and edit fields included, adds its text, or its hint when the text
        // is empty; an empty field with hint "Search" adds "[Search] ".
        if (view instanceof TextView && (((TextView) view).length() > 0 || ((TextView) view).getHint() != null)) {
            TextView text = (TextView) view;
            out.append("[").append(text.length() > 0 ? text.getText() : text.getHint()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(controls(group.getChildAt(i)));
        }
        // A WebView's content is not part of the view tree, so it is marked with a placeholder.
        if (view instanceof android.webkit.WebView) out.append("[web page] ");
        return out.toString();
    }
}
