/*
 * Fetches a page and takes the src of the first video element inside the first video-parent
 * element, emitting it as one item whose thumbnail and link are the same string. If either element
 * is absent, first() returns null, the next call throws, and the stream fails with the link as
 * message, which is also sent to Sentry.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.Sentry;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class NetWorkRequestYangkeduo implements RequestProduct {
    private static final String TAG = NetWorkRequestYangkeduo.class.getSimpleName();

    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    // No timeout is set, so jsoup's default applies.
                    Document doc = Jsoup.connect(url).get();
                    Element content = doc.getElementsByClass("video-parent").first();
                    Element linkVideo = content.getElementsByTag("video").first();
                    // attr returns an empty string when src is absent, so an item with an empty
                    // link can still be emitted.
                    String urlVideo = linkVideo.attr("src");
                    ItemVideo itemVideo = new ItemVideo(urlVideo, urlVideo, "video " + System.currentTimeMillis());
                    emitter.onNext(itemVideo);
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e(TAG, "subscribe: " + e.getMessage());
                    emitter.tryOnError(new Exception(url));
                    Sentry.captureMessage("" + url);
                }

            }
        });
    }
}
