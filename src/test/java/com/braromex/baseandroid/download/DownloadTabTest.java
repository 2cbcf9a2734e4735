/*
 * Robolectric tests of the Downloads tab over real files. setUp makes public folders resolve under
 * external storage and clears FileProvider's cached roots. It then writes two files with fixed
 * modification times and one subfolder into the download folder, starts the app and waits for the
 * tab to show two rows. The tests click rows and popup-menu actions, answer the delete dialog, and
 * check the started intents, copied bytes, media store entries and toasts. For the delete test,
 * the Scanner shadow replaces MediaScannerConnection.scanFile, so a scanned file gets a real media
 * store entry.
 */
package com.braromex.baseandroid.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.view.DownloadFragment;
import com.braromex.baseandroid.util.FileContent;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

/** The Downloads tab over files the tests save in Documents/videoShop. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTabTest {
    /**
     * Static because the shadow method is static; each scan overwrites it with the entry it
     * inserted, and the delete test reads it back.
     */
    static Uri entry;
    File dir;
    MainActivity activity;
    RecyclerView list;

    /**
     * The system's media scanner (Robolectric's only records the paths): enters the scanned file
     * in Robolectric's media store and answers with its entry.
     */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            ContentValues values = new ContentValues();
            // Only the display name is stored, under the external video collection, which is
            // enough for the entry to exist and be queried.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(paths[0]).getName());
            entry = c.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // The listener is called at once with the first path only; any further paths in the
            // array are not entered.
            done.onScanCompleted(paths[0], entry);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Public folders under external storage, as on a device (FileProvider's external-path root)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps the roots it resolved; each test has its own storage folder
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // dir is where save writes and what the empty-folder test deletes.
        dir = FileContent.commonDocumentDirPath(FileContent.FILEDOWNLOADNAME);
        // Modification times are epoch milliseconds; new.mp4 has the larger one, so it is expected
        // as row 0.
        save("old.mp4", 1_600_000_000_000L);
        save("new.mp4", 1_700_000_000_000L);
        // The subfolder is present while only two rows are expected, so folders must not appear as
        // rows.
        new File(dir, "sub").mkdir();
        activity = TestApp.start();
        openTab(2);
    }

    File save(String name, long time) throws Exception {
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        // Content is the file's own name, which the copy test reads back, and the modification
        // time is what the list sorts and dates by.
        file.setLastModified(time);
        return file;
    }

    void openTab(int rows) throws Exception {
        BottomNavigationView nav = activity.findViewById(R.id.bottom_nav);
        // Going to Home and back makes the Downloads tab open anew on each call, which the rescan
        // test relies on.
        nav.setSelectedItemId(R.id.nav_home);
        nav.setSelectedItemId(R.id.nav_download);
        list = activity.findViewById(R.id.rcv_download);
        // Polls up to 100 times, 100 ms apart (about ten seconds): the sleep gives work off the
        // main thread time to post back, and the idle runs what it posted.
        for (int i = 0; i < 100 && list.getChildCount() != rows; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        // Fails here if the row count never reached the expected number.
        assertEquals(rows, list.getChildCount());
    }

    String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    void menu(int row, int action) {
        // The option icon opens the row's popup; Robolectric keeps the latest one, and
        // performIdentifierAction runs an item as if it were tapped.
        list.getChildAt(row).findViewById(R.id.img_option_downloaded).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(action, 0);
    }

    void answerDelete(int button) {
        // Always row 0, which is new.mp4 in a fresh setUp.
        menu(0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets work the dialog button posted finish before the test checks the list.
        ShadowLooper.idleMainLooper();
    }

    Uri providerUri(String name) {
        // Built by hand, so the tests check the exact content URI the fragment hands to other
        // apps.
        return Uri.parse("content://" + DownloadFragment.AUTHORITY + "/documents/videoShop/" + name);
    }

    @Test
    public void listsFilesNewestFirstAndRescansOnOpen() throws Exception {
        assertEquals("new.mp4", text(0, R.id.tv_title_video_download));
        assertEquals("old.mp4", text(1, R.id.tv_title_video_download));
        // Formatted with the same pattern in the default time zone, so the assertion holds in any
        // zone the tests run in.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(1_700_000_000_000L)), text(0, R.id.tv_date));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.img_avatar)).getDrawable());
        // A file saved after the tab opened, with the largest time, must appear at the top once
        // the tab is opened again.
        save("newest.mp4", 1_800_000_000_000L);
        openTab(3);
        assertEquals("newest.mp4", text(0, R.id.tv_title_video_download));
    }

    @Test
    public void tapPlaysFile() {
        ((View) list.getChildAt(1).findViewById(R.id.img_avatar).getParent()).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // Row 1 is old.mp4, the older file.
        assertEquals(providerUri("old.mp4"), play.getData());
    }

    @Test
    public void shareSendsFileThroughChooser() {
        menu(0, R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent wrapped in the chooser carries row 0's provider URI as its stream.
        assertEquals(providerUri("new.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void copyPutsFileInDcimVideos() throws Exception {
        // Copying row 1 must place a file with the same bytes in DCIM/Videos under external
        // storage.
        menu(1, R.id.copy);
        File copy = new File(Environment.getExternalStorageDirectory(), "DCIM/Videos/old.mp4");
        assertEquals("old.mp4", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    @Config(shadows = Scanner.class)
    public void deleteYesDropsRowAndMediaEntry() {
        // Yes on the delete dialog for row 0; the Scanner shadow set on this test is what gives
        // entry a value.
        answerDelete(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getChildCount());
        assertEquals("old.mp4", text(0, R.id.tv_title_video_download));
        assertNotNull(entry);
        // The media store entry created for the scanned file must have been deleted, leaving a
        // query with no rows.
        assertEquals(0, activity.getContentResolver().query(entry, null, null, null).getCount());
        // the system's answer to a delete request
        shadowOf(activity).callOnActivityResult(1401, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.delete_error), ShadowToast.getTextOfLatestToast());
        shadowOf(activity).callOnActivityResult(1401, Activity.RESULT_OK, null);
        assertEquals(activity.getString(R.string.delete_finish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteNoKeepsRowAndFile() {
        answerDelete(DialogInterface.BUTTON_NEGATIVE);
        // No keeps both rows and the file on disk; the default media scanner shadow records every
        // scanned path, so an empty list means no scan was asked for.
        assertEquals(2, list.getChildCount());
        assertTrue(new File(dir, "new.mp4").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void emptyOrMissingFolderGivesEmptyList() throws Exception {
        // The subfolder is empty, so deleting it here succeeds, and the folder itself can then be
        // deleted; opening the tab must then give zero rows without failing.
        for (File file : dir.listFiles()) file.delete();
        assertTrue(dir.delete());
        openTab(0);
    }
}
