/*
 * Downloads one video per intent as an IntentService: onHandleIntent reads the ItemVideo and raw
 * URL extras and hands them to download, which streams the video link into an .mp4 file in the
 * download directory. Success and failure are reported to Sentry, and failures also to the
 * Crashlytics log, with both URLs attached, so no exception escapes the service. After a
 * successful write, a media-scanner broadcast makes the file visible to media apps.
 */
package com.braromex.baseandroid.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.braromex.baseandroid.data.model.ItemVideo;
import com.braromex.baseandroid.util.FileContent;

import io.sentry.Sentry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.jsoup.HttpStatusException;

public class DownloadService extends IntentService {

    /**
     * Extra keys: callers put a Serializable ItemVideo under ITEMVIDEO and a String under RAWURL.
     * The raw URL is used only in report messages.
     */
    public static final String ITEMVIDEO = "itemVideo";
    public static final String RAWURL = "rawURL";

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ItemVideo itemVideo = (ItemVideo) intent.getSerializableExtra(ITEMVIDEO);
        // Read as a Serializable and cast, which works because String is Serializable. A missing
        // value only shows up as "null" inside the report text.
        String rawURL = (String) intent.getSerializableExtra(RAWURL);
        download(itemVideo, rawURL);
    }


    private void download(ItemVideo itemVideo, String rawURL) {
        String url = itemVideo.getLinkVideo();
        String name = itemVideo.getTitle();
        try {
            URL u = new URL(url);
            File sdCard = FileContent.commonDocumentDirPath(FileContent.FILEDOWNLOADNAME);
            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }
            String fileName = "";
            // Titles longer than 15 characters are cut to their first 14, so a 20-character title
            // becomes 14 characters while one of exactly 15 stays whole. Titles that match after
            // cutting end up writing the same file.
            if (name.length() > 15) {
                fileName = name.substring(0, 14);
            } else {
                fileName = name;
            }
            File output = new File(sdCard, fileName + ".mp4");
            String basePath = sdCard.getCanonicalPath() + File.separator;
            // Canonical paths resolve segments such as "..", so a title that would place the file
            // outside the download directory is rejected before anything is written.
            if (!output.getCanonicalPath().startsWith(basePath)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            // An earlier file with the same name is removed so the new download replaces it.
            if (output.exists()) {
                output.delete();
            }

            FileOutputStream fos = new FileOutputStream(output);
            InputStream is = null;
            try {
                URLConnection conn = u.openConnection();
                is = conn.getInputStream();
                byte[] buffer = new byte[1024];
                int len1 = 0;
                while ((len1 = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len1);
                }
            } catch (IOException e) {
                // A failed download leaves no file to be listed as a saved video.
                output.delete();
                // Rethrown after the partial file is deleted so the outer catch reports the
                // failure. The finally block still closes both streams before the exception leaves
                // this try.
                throw e;
            } finally {
                if (is != null) {
                    is.close();
                }
                fos.close();
            }
            Sentry.captureMessage("Download Success" + "\n" + "Raw URL: " + rawURL + "\n" + "Video Link: " + itemVideo.getLinkVideo());
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
        } catch (HttpStatusException e) {
            FirebaseCrashlytics.getInstance().log("Download Fail: " + e.getStatusCode() + "\n" + "Raw URL: " + rawURL + "\n" + "Video Link: " + itemVideo.getLinkVideo());
            Sentry.captureMessage("Download Fail: " + e.getStatusCode() + "\n" + "Raw URL: " + rawURL + "\n" + "Video Link: " + itemVideo.getLinkVideo());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Download Fail: " + e.getMessage() + "\n" + "Raw URL: " + rawURL + "\n" + "Video Link: " + itemVideo.getLinkVideo());
            Sentry.captureMessage("Download Fail: " + e.getMessage() + "\n" + "Raw URL: " + rawURL + "\n" + "Video Link: " + itemVideo.getLinkVideo());
        }
    }
}
