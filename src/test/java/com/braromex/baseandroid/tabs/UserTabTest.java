/*
 * Checks the User tab's entries through MainActivity. userTab switches the bottom navigation to
 * that tab and idles the looper, and click presses a view and returns the next started activity.
 * Contact, share and rate are each checked by the intent they start. register fills the dialog's
 * five fields, presses the positive button with AccountServer listening on port 8089, and polls
 * for the toast that carries the server's answer.
 */
package com.braromex.baseandroid.tabs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.braromex.accountserver.AccountServer;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The User tab: contact, share, rate, and register against the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {

    /**
     * Returns null when the press started no activity, so a missing intent fails at its first use.
     */
    private static Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static MainActivity userTab() {
        MainActivity activity = TestApp.start();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_user);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void contactWritesToSupport() {
        MainActivity activity = userTab();
        Intent intent = click(activity, R.id.tv_contact);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        // The mailto: data holds the support_email string and nothing else.
        assertEquals("mailto:" + activity.getString(R.string.support_email), intent.getDataString());
    }

    @Test
    public void shareSendsStoreLinkThroughChooser() {
        Intent chooser = click(userTab(), R.id.tv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.braromex.baseandroid",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensMarketPage() {
        Intent intent = click(userTab(), R.id.tv_rate);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.braromex.baseandroid", intent.getDataString());
    }

    @Test
    public void registerShowsServerAnswer() throws Exception {
        // Started before the tab opens so the register request finds a listener; it is stopped in
        // finally with no delay, so a failed assert does not leave the port bound.
        HttpServer server = AccountServer.start(8089);
        try {
            MainActivity activity = userTab();
            assertEquals("Registered", register(activity, "ann@example.com"));
            // An empty email gets the server's required-fields answer back as the toast.
            assertEquals("Email and password are required", register(activity, ""));
        } finally {
            server.stop(0);
        }
    }

    private static String register(MainActivity activity, String email) throws InterruptedException {
        activity.findViewById(R.id.tv_register).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The ids and values pair up by index: name, email, phone, address, password; only the
        // email changes between calls.
        int[] ids = {R.id.edt_name, R.id.edt_email, R.id.edt_phone, R.id.edt_address, R.id.edt_password};
        String[] values = {"Ann", email, "0123", "1 Main St", "secret"};
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(values[i]);
        // Clears earlier toasts so the loop below waits for this request's answer and not one left
        // from a previous call.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer arrives off the main thread; up to 200 rounds of idling and 50 ms sleeps
        // allow about 10 seconds, after which null is returned.
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
