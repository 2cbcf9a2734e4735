/*
 * Fetches an AliExpress page with Jsoup once the returned Observable is subscribed. It cuts a
 * cover image and a video link out of the page's raw HTML text using string markers and emits them
 * as one ItemVideo. Any network or parsing exception is reported to Sentry and signalled as an
 * error whose message is the page link.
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

public class NetWorkRequestAliExpress implements RequestProduct {
    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {

            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    Document doc = Jsoup.connect(url).get();
                    String image = "";
                    String linkVideo = "";
                    String dataName = "";
                    if (doc.toString().contains("videoId\":")){
                        // The 9 added to the index skips the marker videoId": itself, so datas
                        // starts at the id value and holds everything after it.
                        String datas = doc.toString().substring(doc.toString().indexOf("videoId\":") + 9 );
                        if (doc.toString().contains("https://ae01.alicdn.com/")){
                            // The image is the first ae01.alicdn.com URL anywhere in the page, cut
                            // at its closing quote.
                            String linkMp4 = doc.toString().substring(doc.toString().indexOf("https://ae01.alicdn.com/"));
                            image = linkMp4.substring(0, linkMp4.indexOf("\""));
                        }

                      // Throws if no comma follows the id, and the catch below then ends the
                      // stream.
                      String videoId = datas.substring(0, datas.indexOf(","));
                        if (datas.contains("videoUid")){
                            // Adding 11 skips videoUid":" so the video link is the text up to the
                            // next quote; it is searched only after the videoId marker.
                            String uid = datas.substring(datas.indexOf("videoUid\":\"") + 11);
                            linkVideo = uid.substring(0, uid.indexOf("\""));
                        }
                       dataName = "video_" + System.currentTimeMillis();
                    }

                    // A page without a video link hands the link back to the WebView instead.
                    if (linkVideo.isEmpty()) emitter.tryOnError(new Error(url));

                    ItemVideo itemVideo = new ItemVideo(image, linkVideo, dataName);
                        Log.e("SANG", "ALIEX: " + itemVideo);
                    emitter.onNext(itemVideo);
                    emitter.onComplete();
                } catch (Exception ex) {
                    emitter.tryOnError(new Error(url));
                    Sentry.captureMessage(url + "");
                }
            }
        });
    }
}
