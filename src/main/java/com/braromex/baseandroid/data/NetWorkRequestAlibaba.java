/*
 * Fetches an Alibaba product page with Jsoup on subscription and slices the productVideo object
 * literal out of the rendered HTML. It parses that literal as JSON and emits its video and cover
 * URLs as one ItemVideo. A page without the marker still emits an item, with an empty image and
 * link.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.Sentry;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NetWorkRequestAlibaba implements RequestProduct {
    private static final String TAG = NetWorkRequestAlibaba.class.getSimpleName();
    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    Document doc = Jsoup.connect(url).get();
                    String image = "";
                    String linkVideo = "";
                    if (doc.toString().contains("productVideo: ")) {
                        int start = doc.toString().indexOf("productVideo: ");
                        // The end marker must match the newline and eight spaces exactly as they
                        // appear in doc.toString(); if it is missing, end is -1 and substring
                        // throws into the catch.
                        int end = doc.toString().indexOf(",\n        videoDetail:");
                        // Adding 14 skips the marker productVideo: and its trailing space, leaving
                        // only the JSON object.
                        String videoInfo = doc.toString().substring(start + 14, end);
                        JSONObject jsonObject = new JSONObject(videoInfo);

                        Log.e(TAG, "subscribe: " + jsonObject.toString() );
                        linkVideo = jsonObject.getString("srcUrl");
                        // Both keys are read with get methods, so a missing srcUrl or coverFrame
                        // throws JSONException and fails the stream instead of emitting an item.
                        image = jsonObject.getJSONObject("coverFrame").getString("imgUrl");
                    }
                    emitter.onNext(new ItemVideo(image, linkVideo, "Alibaba " + System.currentTimeMillis()));
                    emitter.onComplete();
                } catch (Exception ex) {
                    // Failures are logged, reported to Sentry and end the stream with the link.
                    Log.e(TAG, "error: " + ex.getMessage() );
                    emitter.tryOnError(new Exception(url));
                    Sentry.captureMessage(url + "");
                }
            }
        });
    }
}
