/*
 * Backs the downloads screen. getVideo scans the download folder on an io thread and puts a
 * newest-first list of file items into the LiveData the fragment observes. The other methods act
 * on one item: play and share open it in other apps through FileProvider uris from API 24,
 * copyToGallery copies it into DCIM/Videos, and deleteVideo confirms with a dialog, deletes the
 * file and drops the item from the held list.
 */
package com.braromex.baseandroid.viewmodel;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import com.braromex.baseandroid.data.model.ItemViewDownloaded;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.adapter.DownloadedAdapter;
import com.braromex.baseandroid.ui.base.BaseBindingAdapter;
import com.braromex.baseandroid.ui.base.BaseViewModel;
import com.braromex.baseandroid.ui.view.DownloadFragment;
import com.braromex.baseandroid.util.FileContent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class DownloadViewModel extends BaseViewModel {

    private static final String TAG = "DownloadViewModel";
    /**
     * Latest scanned list; deleteVideo removes entries from this same list object instead of
     * setting a new one.
     */
    private MutableLiveData<ArrayList<ItemViewDownloaded>> data;
    /**
     * Replaced on each getVideo call, which builds and subscribes a new scan.
     */
    private Observable<ArrayList<ItemViewDownloaded>> observable;

    public DownloadViewModel() {
        data = new MutableLiveData<>();
    }

    public MutableLiveData<ArrayList<ItemViewDownloaded>> getData() {
        return data;
    }

    /**
     * The scan runs on the io scheduler and the result is delivered on the main thread, which
     * setValue in handleResponseGetData requires. The caller owns the returned Disposable.
     */
    public Disposable getVideo(Context mContext, DownloadedAdapter downloadedAdapter) {
        observable = getDownloadedVideo(mContext, downloadedAdapter);
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleResponseGetData(result));
    }

    public Observable<ArrayList<ItemViewDownloaded>> getDownloadedVideo(Context mContext, DownloadedAdapter downloadedAdapter) {
        // The body runs once per subscription, so the disk is read only when getVideo subscribes.
        return Observable.create(new ObservableOnSubscribe<ArrayList<ItemViewDownloaded>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<ArrayList<ItemViewDownloaded>> emitter) throws Exception {
                // Any exception is printed and then neither onNext nor onComplete is sent, so the
                // LiveData keeps its previous list.
                try {
                    ArrayList<ItemViewDownloaded> mData = new ArrayList<>();
                    File file = FileContent.commonDocumentDirPath(FileContent.FILEDOWNLOADNAME);
                    File[] files = file.listFiles();

                    // listFiles gives null for a folder that cannot be listed: an empty list then.
                    if (file.exists() && files != null) {
                        // An existing empty folder still yields an empty list, which clears the
                        // screen.
                        if (files.length <= 0) {
                            mData.clear();
                        } else {
                            mData.clear();
                            // newest files first
                            Arrays.sort(files, new Comparator<File>() {
                                @Override
                                public int compare(@NonNull File o1, @NonNull File o2) {
                                    // Compares the longs directly instead of subtracting, which
                                    // could overflow an int result; a file changed at 2000 ms
                                    // sorts before one changed at 1000 ms because this returns -1.
                                    if (o1.lastModified() > o2.lastModified()) {
                                        return -1;
                                    } else if (o1.lastModified() < o2.lastModified()) {
                                        return +1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            for (File videoSave : files) {
                                // Subfolders are skipped; only plain files become items.
                                if (!videoSave.isDirectory()) {
                                    String name = videoSave.getName();
                                    String link = videoSave.getPath();
                                    Log.e(TAG, "subscribe: " + videoSave.getPath());
                                    // Opens each file's metadata, so the scan costs one media read
                                    // per file; unreadable files get duration 0.
                                    long duration = getDuration(mContext, Uri.fromFile(new File(link)));
                                    Date date = getFileLastModified(link);
                                    ItemViewDownloaded videoDown = new ItemViewDownloaded(name, link, date, duration);
                                    mData.add(videoDown);
                                }
                            }
                        }
                    }
                    // Exactly one list is emitted, then the stream completes.
                    emitter.onNext(mData);
                    emitter.onComplete();
                    Log.e(TAG, "subscribe: " + mData.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Runs on the main thread because of observeOn in getVideo.
     */
    private void handleResponseGetData(ArrayList<ItemViewDownloaded> list) {
        data.setValue(list);
    }

    /**
     * Returns the duration in milliseconds as the metadata key gives it. A missing value makes
     * parseLong throw, and that or a failed setDataSource yields 0; the retriever is released on
     * both paths.
     */
    public static long getDuration(Context context, Uri uri) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, uri);
            return Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A missing file has lastModified 0, which becomes a Date at the epoch.
     */
    public static Date getFileLastModified(String fileLocation) {
        File file = new File(fileLocation);
        return new Date(file.lastModified());
    }

    public void shareVideo(ItemViewDownloaded itemVideo, Context context) {
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        // give the receiving app temporary read access to the shared uri
        intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        File file = new File(itemVideo.getLink());
        // From API 24 a file uri handed to another app throws FileUriExposedException, so a
        // FileProvider content uri is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for this authority.
            Uri uriToFile = FileProvider.getUriForFile(context, DownloadFragment.AUTHORITY, file);

            intentShare.putExtra(Intent.EXTRA_STREAM, uriToFile);
        } else {
            intentShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        intentShare.setType("video/*");
        context.startActivity(Intent.createChooser(intentShare, "Share video"));
    }

    /**
     * Copies the file to DCIM/Videos under its title, overwriting any file of that name, then asks
     * the media scanner to index the copy. Failures are only printed; the caller gets no result.
     */
    public void copyToGallery(ItemViewDownloaded itemVideo, Context ctx) {
        try {

            File src = new File(itemVideo.getLink());
            File dst = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Videos/" + itemVideo.getTitle());
            // If this fails, the FileOutputStream below throws and the outer catch prints it.
            dst.getParentFile().mkdirs();
            Log.e(TAG, "copyToGallery: " + dst.getPath());

            Uri path = Uri.fromFile(dst);
            FileInputStream in = new FileInputStream(src);
            FileOutputStream out = null;

            try {
                out = new FileOutputStream(dst);
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of file; a
                // 2500-byte file is typically written as 1024, 1024 and 452 bytes.
                byte[] buff = new byte[1024];
                int read = 0;

                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                // Reached only after the whole copy has been written.
                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, path));
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } finally {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Opens the file in an external player. On API 24 and above a FileProvider uri with a read
     * grant is used. Below that, a file uri of the stored path is used.
     */
    public void playVideo(ItemViewDownloaded itemVideo, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION;
            Uri uriToFile = FileProvider.getUriForFile(context, DownloadFragment.AUTHORITY, new File(itemVideo.getLink()));
            // NEW_TASK lets the start work from a non-activity context, and the read grant lets
            // the player open the content uri; setFlags replaces any earlier flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | takeFlags);
            intent.setDataAndType(uriToFile, "video/*");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(itemVideo.getLink())), "video/*");
        }
        // Throws ActivityNotFoundException when no installed app handles video.
        context.startActivity(intent);

    }

    /**
     * Only the dialog's positive button deletes; after that the item is removed from the LiveData
     * list and the adapter is told to redraw.
     */
    public void deleteVideo(ItemViewDownloaded itemViewDownloaded, Context context, BaseBindingAdapter<ItemViewDownloaded> adapter, MainActivity activity) {
        File file = new File(itemViewDownloaded.getLink());
        Log.e(TAG, "File delete: " + file);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Set the alert dialog title
        builder.setTitle("Delete entry");

        // Display a message on alert dialog
        builder.setMessage("Are you sure you want to delete?");

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From API 30 the file is scanned to get its MediaStore uri, then deleted through
                // the content resolver.
                if (Build.VERSION.SDK_INT >= 30) {
                    MediaScannerConnection.scanFile(context,
                            new String[]{itemViewDownloaded.getLink()},  /* paths */
                            null, /* mime types */
                            (path, uri) -> {
                                ContentResolver resolver = context.getContentResolver();
                                try {
                                    resolver.delete(uri, null, null);
                                } catch (SecurityException e) {
                                    // ask the user for permission to delete the media entry
                                    List<Uri> urisToModify = new ArrayList<>();
                                    urisToModify.add(uri);
                                    PendingIntent pendingIntent = MediaStore.createDeleteRequest(resolver, urisToModify);
                                    try {
                                        activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1401,
                                                null, 0, 0, 0);
                                    } catch (IntentSender.SendIntentException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                } else {
                    // Below API 30 the file is deleted directly from storage.
                    file.delete();
                }
                // Tells the media scanner the path changed so the removed file leaves the media
                // index.
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intent);
                // Runs right after the delete starts, so on API 30 and above the item leaves the
                // list before the scan callback or user consent finishes.
                getData().getValue().remove(itemViewDownloaded);
                adapter.notifyDataSetChanged();


            }
        });

        // Display a negative button on alert dialog
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog with no change.
                dialog.cancel();
            }
        });

        // Finally, make the alert dialog using builder
        AlertDialog dialog = builder.create();

        // Display the alert dialog on app interface
        dialog.show();
    }

}
