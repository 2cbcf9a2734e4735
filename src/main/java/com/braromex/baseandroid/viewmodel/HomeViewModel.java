/*
 * Turns shared text into a product video and starts its download. filterLink cleans the text and
 * passes a URL to getVideo, which picks a source by host substring. It then subscribes either to a
 * crawler that yields an ItemVideo, or to an HTML parser whose string goes to parseSuccess, which
 * may feed it back into filterLink. Results reach observers through mutableLiveItemVideo, while
 * mutableUrlString carries both cleaned links and error messages. downloadVideo then queues the
 * file with the system DownloadManager or hands it to DownloadService.
 */
package com.braromex.baseandroid.viewmodel;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;

import androidx.lifecycle.MutableLiveData;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.data.CrawlerProductFactory;
import com.braromex.baseandroid.data.NetworkParseHtml;
import com.braromex.baseandroid.data.model.ItemVideo;
import com.braromex.baseandroid.data.model.Source;
import com.braromex.baseandroid.service.DownloadService;
import com.braromex.baseandroid.ui.base.BaseViewModel;
import com.braromex.baseandroid.util.FileContent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class HomeViewModel extends BaseViewModel {
    private static final String TAG = "sang";
    /**
     * Holds each subscription made by initUrlVideo and initItemVideoObservable; exposed through
     * getCompositeDisposable.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Starts with a non-null placeholder, so an observer sees a value before any link or error is
     * posted. Later it receives cleaned links from filterLink and error messages from
     * onLoadVideoWebView.
     */
    private MutableLiveData<String> mutableUrlString = new MutableLiveData<>("SANG");
    private MutableLiveData<ItemVideo> mutableLiveItemVideo = new MutableLiveData<>();
    /**
     * Both observables are replaced on each lookup and subscribed to right away, so only the
     * latest source is kept here.
     */
    private Observable<ItemVideo> itemVideoObservable;
    private Observable<String> stringObservable;
    DownloadManager manager;

    NetworkParseHtml networkParseHtml = new NetworkParseHtml();

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
    public MutableLiveData<ItemVideo> getMutableLiveItemVideo() {
        return mutableLiveItemVideo;
    }

    public MutableLiveData<String> getStringErrorUrl() {
        return mutableUrlString;
    }

    /**
     * Uses setValue, which works only because initItemVideoObservable observes on the main thread.
     */
    private void handleResponseGetData(ItemVideo itemVideo) {
        Log.e("Sang", "handleResponseGetData: " + itemVideo.getLinkVideo());
        mutableLiveItemVideo.setValue(itemVideo);
    }

    /**
     * Links containing the media play prefix skip DownloadManager and go straight to
     * DownloadService with the item and the raw URL the user shared.
     */
    public void downloadVideo(ItemVideo itemVideo, Context context, String rawUrl){
        if (itemVideo.getLinkVideo().contains("https://video.aliexpress-media.com/play")){
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DownloadService.ITEMVIDEO,itemVideo);
            intent.putExtra(DownloadService.RAWURL,rawUrl);
            context.startService(intent);
            return;
        }
        try {
            File videoFolder = FileContent.commonDocumentDirPath(FileContent.FILEDOWNLOADNAME);
            // Saved as the sanitized title plus .mp4, e.g. title "a/b" gives "a_b.mp4".
            File video = new File(videoFolder, fileNameOf(itemVideo.getTitle()) + ".mp4");
            // Creates the folder before the request is queued, so the destination directory
            // exists.
            if (!videoFolder.exists()) {
                videoFolder.mkdirs();
            }
            Log.e("SANG", "downloadVideo link: " + itemVideo.getLinkVideo());
            manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uriDownload = Uri.parse(itemVideo.getLinkVideo());
            Log.e("SANG", "downloadVideo uriDownload: " + uriDownload);
            // DownloadManager.Request throws IllegalArgumentException for a URI that is not http
            // or https; that lands in the catch below, which falls back to DownloadService.
            DownloadManager.Request request = new DownloadManager.Request(uriDownload)
                    .setTitle(video.getName())
                    .setDescription(context.getString(R.string.app_name))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationUri(Uri.fromFile(video))
                    .setAllowedOverMetered(true)
                    .setAllowedOverRoaming(true);
            manager.enqueue(request);
        }catch (Exception e){
            Log.e("SANG", "downloadVideo Exception: "+e.getMessage());
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(DownloadService.ITEMVIDEO,itemVideo);
            intent.putExtra(DownloadService.RAWURL,rawUrl);
            context.startService(intent);
        }
    }

    /**
     * String.valueOf turns a null title into "null", giving "null.mp4"; both replacements stop a
     * title from naming a subdirectory.
     */
    private static String fileNameOf(String title) {
        return String.valueOf(title).replace('/', '_').replace(File.separatorChar, '_');
    }

    /**
     * Handles three shapes of shared text; text with no "http" and neither marketplace marker is
     * ignored.
     */
    public void filterLink(String linkVideo) {
        Log.e(TAG, "filterLink: " + linkVideo);
        // Keeps everything before the first '&', e.g. "...item.htm?id=5&spm=1" gives
        // "...item.htm?id=5". The result is posted for the observer rather than fetched here.
        if (linkVideo.contains("item.taobao.com/item.htm?id")) {
            String link = linkVideo.split("&")[0];
            Log.e(TAG, "filterLink taobao: " + link);
            if (link.contains("http"))
                mutableUrlString.postValue(link);
        } else if (linkVideo.contains("pages.tmall.com")) {
            String[] links = linkVideo.split("&");
            String id = "";
            String itemid = "";
            // Stops at the first query part under 30 characters that holds "id=" or "itemId=". The
            // test is case sensitive, so "itemId=7" fails the first check and only fills itemid.
            for (String li : links) {
                if (li.contains("id=") && li.length() < 30) {
                    id = li;
                    break;
                }
                if (li.contains("itemId=") && li.length() < 30) {
                    itemid = li;
                    break;
                }

            }
            Log.e(TAG, "filterLink taobao itemid: " + itemid + "; id: " + id);
            // Normalises "itemId=7" to "id=7"; if neither was found, id stays empty and the URL
            // built below ends with "?".
            if (id.isEmpty() && !itemid.isEmpty()) {
                itemid = itemid.replace("itemId", "id");
                id = itemid;
            }
            id = "https://detail.tmall.com/item.htm?" + id;
            Log.e(TAG, "filterLink taobao link: " + id);
            getVideo(id);

        } else if (linkVideo.contains("http")) {
            if (linkVideo.indexOf("https") != -1)
                linkVideo = linkVideo.substring(linkVideo.indexOf("https"));
            if (linkVideo.indexOf(" ") != -1)
                linkVideo = linkVideo.substring(0, linkVideo.indexOf(" "));
            // Rewrites the mobile host prefix to www before lookup.
            if (linkVideo.contains("m.face")) {
                linkVideo = linkVideo.replace("m.", "www.");
            }
            getVideo(linkVideo);
        }
    }

    /**
     * Each test is a plain substring check and the first hit wins, so branch order decides the
     * source when a link holds several markers.
     */
    public void getVideo(String linkVideo) {
        // Uses the first URL found in the text; with none, the text is tried as it is.
        String[] urls = extractLinks(linkVideo);
        if (urls.length > 0) {
            linkVideo = urls[0];
        }
        Log.e(TAG, "getVideo: " + linkVideo);
        // -1: a crawler yields the ItemVideo directly; otherwise the HTML parse type
        int type = 2;
        if (linkVideo.contains("https://shopee.vn/")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.SHOPEE).request(linkVideo);
        } else if (linkVideo.contains("https://qr.1688.com/share.html")) {
            stringObservable = networkParseHtml.request(linkVideo, 1);
            type = 1;
        } else if (linkVideo.contains("amazon.com/")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.AMAZON).request(linkVideo);
        } else if (linkVideo.contains("s.click.aliexpress.com")) {
            stringObservable = networkParseHtml.request(linkVideo, 3);
            type = 3;
        } else if (linkVideo.contains("aliexpress.com/item/") || linkVideo.contains("a.aliexpress.com/")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.ALIEXPRESS).request(linkVideo);
        } else if (linkVideo.contains("tb.cn/")) {
            stringObservable = networkParseHtml.request(linkVideo, 2);
            Log.e("Sang", stringObservable.toString());
        } else if (linkVideo.contains("facebook.com/") || linkVideo.contains("fb.")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.FACEBOOK).request(linkVideo);
        } else if (linkVideo.contains("m.intl.taobao.com/detail/detail")) {
            linkVideo = linkVideo.replace("m.intl.taobao.com/detail/detail", "item.taobao.com/item");
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.TAOBAO).request(linkVideo);
        } else if (linkVideo.contains("item.taobao.com")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.TAOBAO).request(linkVideo);
        } else if (linkVideo.contains("detail.tmall")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.TMALL).request(linkVideo);
        } else if (linkVideo.contains("yangkeduo.com")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.YANGKEDUO).request(linkVideo);
        } else if (linkVideo.contains("alibaba.com")) {
            type = -1;
            itemVideoObservable = CrawlerProductFactory.createRequest(Source.ALIBABA).request(linkVideo);
        } else {
            // Unknown links return here without subscribing, so nothing is posted to either
            // LiveData.
            return;
        }
        // Crawler sources deliver an ItemVideo straight to the main thread; parser sources go
        // through initUrlVideo and parseSuccess.
        if (type == -1) {
            initItemVideoObservable();
            return;
        }
        initUrlVideo(type);
    }

    /**
     * Results arrive on a new thread, not the main thread, so everything reached from parseSuccess
     * must use postValue. The subscription goes into compositeDisposable, as in
     * initItemVideoObservable.
     */
    public void initUrlVideo(int type) {
        stringObservable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription as soon as it starts, so the composite can
                        // dispose it.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String linkVideo) {
                        Log.e("Sang", "onNext: " + linkVideo);
                        // Passes along the parse type chosen in getVideo, so parseSuccess knows
                        // how to read the string.
                        parseSuccess(linkVideo, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e);
                        onLoadVideoWebView(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Bypasses getVideo's routing and starts the crawler for this source directly; getVideoJd does
     * the same for its source.
     */
    public void getVideo1688(String linkVideo) {
        itemVideoObservable = CrawlerProductFactory.createRequest(Source.WEB1668).request(linkVideo);
        initItemVideoObservable();
    }

    public void getVideoJd(String linkVideo) {
        itemVideoObservable = CrawlerProductFactory.createRequest(Source.JD).request(linkVideo);
        initItemVideoObservable();
    }

    /**
     * Requires itemVideoObservable to have been set by getVideo, getVideo1688 or getVideoJd.
     * Results come back on the main thread, and errors go to onLoadVideoWebView.
     */
    public void initItemVideoObservable() {
        compositeDisposable.addAll(itemVideoObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((itemVideo) -> {
                    handleResponseGetData(itemVideo);
                }, (throwable) -> {
                    onLoadVideoWebView(throwable);
                }));
    }

    /**
     * Posts the throwable's message, which may be null, to the same LiveData that filterLink uses
     * for cleaned links.
     */
    private void onLoadVideoWebView(Throwable throwable) {
        Log.e("Sang", "onloadDATA: " + throwable.getMessage());
        mutableUrlString.postValue(throwable.getMessage());
    }

    /**
     * Collects every Patterns.WEB_URL match in order of appearance, and returns an empty array
     * when the text holds no URL.
     */
    public static String[] extractLinks(String text) {
        List<String> links = new ArrayList<String>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            links.add(url);
        }
        return links.toArray(new String[links.size()]);
    }

    /**
     * Type 1 treats the data as an identifier and builds a fixed-prefix .mp4 link from it, with a
     * timestamped title.
     */
    public void parseSuccess(String dataReceiver, int typeParse) {
        Log.e(TAG, "parseSuccess: " + dataReceiver);
        if (typeParse == 1) {
            String strLinkVideo = "http://cloud.video.taobao.com/play/u/2375195717/p/2/e/6/t/1/" + dataReceiver + ".mp4";
            String title = "Video1688_" + System.currentTimeMillis();
            ItemVideo itemVideo = new ItemVideo(strLinkVideo, strLinkVideo, title);
            mutableLiveItemVideo.postValue(itemVideo);
        }
        if (dataReceiver.contains("title:") && dataReceiver.contains("image:")) {
            String title = "video_" + System.currentTimeMillis();
            int indexImage = dataReceiver.indexOf("image:");
            int indexTitle = dataReceiver.indexOf("title:");
            String strLinkVideo = dataReceiver.substring(0, indexImage).trim().replace("%3A", ":").replace("%2F", "/");
            // The +6 skips the six characters of "image:"; only %2F is decoded here.
            String strImage = dataReceiver.substring(indexImage + 6, indexTitle).trim().replace("%2F", "/");
            ItemVideo itemVideo = new ItemVideo(strImage, strLinkVideo, title);
            Log.e("Sang", "Link video: " + strLinkVideo + "; " + title);
            mutableLiveItemVideo.postValue(itemVideo);
        } else {
            Log.e("error", "can not linkvideo");
            // Any other string is routed again through filterLink, so a URL returned by the parser
            // gets a second lookup.
            filterLink(dataReceiver);
        }
    }
}
