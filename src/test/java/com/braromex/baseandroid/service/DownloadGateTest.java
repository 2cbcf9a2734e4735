/*
 * Exercises the Home tab's download panel through MainActivity and the HomeViewModel owned by its
 * home fragment. Each test shows the panel by posting an ItemVideo, presses download, watch or
 * cancel, and then checks the started intent, the DownloadManager request or the free-download
 * counter read through readFileHistoryDownload. The counts in the asserts show that a fresh
 * counter reads 2, that each download or watch press takes one off, and that cancel leaves it
 * alone. At 0 a press shows a dialog leading to the premium and trial screens, premium status
 * skips both counting and asking, and refused requests or certain play links go to
 * DownloadService.
 */
package com.braromex.baseandroid.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.data.model.ItemVideo;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.PremiumActivity;
import com.braromex.baseandroid.ui.activity.TrialActivity;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.HomeViewModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Home tab's download panel: the free-download gate, download, watch, cancel, DownloadService. */
@RunWith(RobolectricTestRunner.class)
public class DownloadGateTest {
    /**
     * The public Documents folder; the asserts expect downloads in its videoShop subfolder.
     */
    private final File docs = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    /**
     * JUnit makes a new instance for each test, so each test starts its own activity and counter.
     */
    private final MainActivity activity = TestApp.start();

    /** Shows the panel as the app's routes do: an ItemVideo posted to the home view model. */
    private View panel(String link, String title) {
        new ViewModelProvider(activity.getFmHome()).get(HomeViewModel.class)
                .getMutableLiveItemVideo().postValue(new ItemVideo("", link, title));
        // postValue only queues the value on the main looper; idling delivers it so the panel's
        // visibility can be checked.
        ShadowLooper.idleMainLooper();
        View panel = activity.findViewById(R.id.ll_download_video);
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    /**
     * Remaining free downloads as stored by the activity's view model; it reads 2 before any press
     * in these tests.
     */
    private int count() {
        return activity.getViewModel().readFileHistoryDownload();
    }

    @Test
    public void downloadEnqueuesRequestIntoVideoFolder() {
        // The slash in the title becomes an underscore in the saved name, so cat/dog gives
        // cat_dog.mp4.
        View panel = panel("http://127.0.0.1/v.mp4", "cat/dog");
        panel.findViewById(R.id.tv_download).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, count());
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://127.0.0.1/v.mp4", shadowOf(request).getUri().toString());
        assertEquals(new File(docs, "videoShop/cat_dog.mp4").getPath(), shadowOf(request).getDestination().getPath());
    }

    @Test
    public void watchOpensPlayerWithSchemeAndWithoutFbTail() {
        panel("//127.0.0.1/v.mp4||FB||x", "v").findViewById(R.id.tv_watch).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("http://127.0.0.1/v.mp4", play.getDataString());
        assertEquals(1, count());
    }

    @Test
    public void cancelHidesPanel() {
        View panel = panel("http://127.0.0.1/v.mp4", "v");
        panel.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Cancel leaves the counter at its starting 2, while download and watch each spend one.
        assertEquals(2, count());
    }

    @Test
    public void countZeroOffersPremiumThenTrial() {
        View watch = panel("http://127.0.0.1/v.mp4", "v").findViewById(R.id.tv_watch);
        // Two watches spend both free downloads, so the counter reaches 0.
        watch.performClick();
        watch.performClick();
        assertEquals(0, count());
        // At 0 the first dialog's positive button opens PremiumActivity and the second opens
        // TrialActivity; each screen is built and set up before the next press.
        Class<?>[] screens = {PremiumActivity.class, TrialActivity.class};
        for (Class screen : screens) {
            while (shadowOf(activity).getNextStartedActivity() != null) ;
            watch.performClick();
            assertEquals(activity.getString(R.string.waring_count_download), ShadowToast.getTextOfLatestToast());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(screen, next).setup();
        }
        // A third press at 0 shows the dialog again; its negative button just closes it and the
        // counter stays 0.
        watch.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(0, count());
    }

    @Test
    public void premiumNeitherCountsNorAsks() {
        // The counter is forced to 0 before premium is set, so any gate would show; none does and
        // the count stays 0.
        activity.getViewModel().writeFileCountDownload("0");
        AppConstant.setPremiumSub(activity, true);
        View panel = panel("http://127.0.0.1/v.mp4", "v");
        panel.findViewById(R.id.tv_watch).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        panel.findViewById(R.id.tv_download).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, count());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void serviceTakesPlayLinksAndRefusedRequestsAndWritesFile() throws Exception {
        byte[] video = {1, 2, 3, 4};
        try (TestApp.LocalServer server = new TestApp.LocalServer().serve("/v.mp4", 200, "video/mp4", video)
                .serve("/gone", 404, "text/plain", new byte[0])) {
            // A play link on this media host is handed to DownloadService rather than to
            // DownloadManager.
            panel("https://video.aliexpress-media.com/play/v.mp4", "v").findViewById(R.id.tv_download).performClick();
            Intent started = shadowOf(activity).getNextStartedService();
            assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
            // DownloadManager takes only lower-case http(s): this request is refused and goes to the service
            String link = server.url("/v.mp4").replace("http:", "HTTP:");
            // The 17-character title is cut to 14, so the file name is A title of twe.mp4.
            panel(link, "A title of twenty").findViewById(R.id.tv_download).performClick();
            started = shadowOf(activity).getNextStartedService();
            File out = new File(docs, "videoShop/A title of twe.mp4");
            // A 9-byte file is put at the target first; afterwards it holds exactly the 4 served
            // bytes, so the service replaces an existing file instead of appending or skipping.
            Files.write(out.toPath(), new byte[9]);
            // The service is only created, not started; onHandleIntent runs on the test thread, so
            // the download is done before the assert.
            DownloadService service = Robolectric.buildService(DownloadService.class, started).create().get();
            service.onHandleIntent(started);
            assertArrayEquals(video, Files.readAllBytes(out.toPath()));
            // Swaps in a link that answers 404; the service leaves no gone.mp4 and logs a message
            // starting with Download Fail under the FirebaseCrashlytics tag.
            started.putExtra(DownloadService.ITEMVIDEO, new ItemVideo("", server.url("/gone"), "gone"));
            service.onHandleIntent(started);
            assertFalse(new File(docs, "videoShop/gone.mp4").exists());
            assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").get(0).msg.startsWith("Download Fail"));
        }
    }
}
