/*
 * Fetches a product page and turns it into one video item, emitted by an Observable that does the
 * work only when subscribed. The page text is tried two ways. First it looks for a setup script
 * whose JSON argument holds the video and thumbnail fields. Otherwise it scans for picture, video
 * id and owner id fields and builds a playback link from them. Every failure path ends the stream
 * with an Exception whose message is the requested link.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.Sentry;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Holds no state; each call to request builds its own stream.
 */
public class NetWorkRequestTmall implements RequestProduct {
    private static final String TAG = NetWorkRequestTmall.class.getSimpleName();


    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                Document doc;
                try {
                    // Blocking fetch with a ten-second timeout on the subscribing thread; Android
                    // rejects network calls on the main thread, so subscription has to happen on a
                    // background scheduler.
                    doc = Jsoup.connect(url).timeout(10000).get();
                } catch (Exception e) {
                    // A failed fetch ends the stream with the link, as the failed parses below do.
                    emitter.tryOnError(new Exception(url));
                    return;
                }
                try {
                    // Pauses the subscribing thread for two seconds; an interrupt is only logged
                    // and parsing goes on.
                    Thread.sleep(2000);
                } catch (Exception e) {
                    Log.e("SANG", "Time: " + e.getMessage());
                }
                // The setup-script form is tried first; a page without that marker falls through
                // to the field scan below.
                if (doc.toString().contains("TShop.Setup(")) {
                    try {
                        String json = doc.toString();
                        // The marker is 12 characters and 13 are dropped, so the text starts one
                        // character past the opening parenthesis.
                        json = json.substring(json.indexOf("TShop.Setup(") + 13);
                        int start = 0;
                        // If the closing sequence is absent, end is -1, substring(0, -3) throws,
                        // and the outer catch reports the link.
                        int end = json.indexOf("})();");
                        json = json.substring(start, end - 2);
                        try {
                            JSONObject data = new JSONObject(json);
                            // getJSONObject and getString throw JSONException when a key is
                            // missing, so a page with no video field ends in the inner catch.
                            JSONObject item = data.getJSONObject("itemDO");
                            String thumbnail = item.getString("imgVedioPic");
                            String title = "video_" + System.currentTimeMillis();
                            String urlVideo = item.getString("imgVedioUrl");

                            // Convert the flash link into the mp4 one
                            if (urlVideo.contains("p/1/e/1/t/8")) {
                                // String.replace swaps every match, and the path and extension are
                                // changed together only when both markers are present.
                                if (urlVideo.contains(".swf")) {
                                    urlVideo = urlVideo.replace("p/1/e/1/t/8", "p/1/e/6/t/1");
                                    urlVideo = urlVideo.replace(".swf", ".mp4");
                                }
                            }
                            // The scheme is added after the rewrite, so the checks above see the
                            // link without it.
                            urlVideo = "https:" + urlVideo;
                            Log.e(TAG, "subscribe: " + urlVideo);
                            ItemVideo itemVideo = new ItemVideo(thumbnail, urlVideo, title);
                            // One item is emitted, then the stream completes.
                            emitter.onNext(itemVideo);
                            emitter.onComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The error carries only the link; the parse message is printed above.
                            emitter.tryOnError(new Exception(url));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.tryOnError(new Exception(url));
                    }
                } else {
                    // Fallback: any occurrence of the word video in the page, even in markup,
                    // leads here.
                    if (doc.toString().contains("video")) {
                        try {
                            String videoMax_res_url = "null";
                            String videoId = "";
                            String thumbnail = "null";
                            String video_id_all = "null";
                            String video_title = "video_";

                            if (doc.toString().contains("video")) {
                                String data = doc.toString();
                                // All searches below run on the text from the first occurrence of
                                // the word onward, so earlier matches of the field names are
                                // ignored.
                                data = data.substring(data.indexOf("video"));

                                int start = data.indexOf("\"picUrl\":\"");
                                int length = "\"picUrl\":\"".length();
                                data = data.substring(start + length);
                                int end = data.indexOf("\",\"");
                                // The thumbnail runs from after the picUrl key to the next
                                // quote-comma-quote; a missing terminator gives end -1, and
                                // substring throws into the catch.
                                thumbnail = data.substring(0, end);
                                int start_image = thumbnail.indexOf(".jpg");
                                int length_image = ".jpg".length();
                                // Cuts after the first .jpg, so a value a.jpg_400x400.jpg becomes
                                // http:a.jpg; a value without .jpg is kept whole.
                                thumbnail = "http:" + (start_image < 0 ? thumbnail : thumbnail.substring(0, start_image + length_image));
                                int start_id = data.indexOf("videoId\":\"");
                                int length_id = "videoId\":\"".length();
                                // video_id_all keeps the rest of the text, so the owner id is
                                // searched only after the video id.
                                video_id_all = data.substring(start_id + length_id);
                                int end_id = video_id_all.indexOf("\",\"");
                                videoId = video_id_all.substring(0, end_id);

                                start_id = video_id_all.indexOf("videoOwnerId\":\"");
                                length_id = "videoOwnerId\":\"".length();
                                // A missing owner id aborts through the catch below, which reports
                                // the link and also sends it to Sentry.
                                if (start_id < 0) throw new Exception(url);

                                String videoIdOwner = video_id_all.substring(start_id + length_id);
                                end_id = videoIdOwner.indexOf("\",\"");
                                videoIdOwner = videoIdOwner.substring(0, end_id);

                                // The owner id fills the user path segment and the video id names
                                // the .mp4 file.
                                videoMax_res_url = "https://cloud.video.taobao.com/play/u/" + videoIdOwner + "/p/1/e/6/t/1/" + videoId + ".mp4";

                                Date currentTime = Calendar.getInstance().getTime();
                                // The title suffix is epoch milliseconds, as in the first branch.
                                video_title += currentTime.getTime();
                                ItemVideo item = new ItemVideo(thumbnail, videoMax_res_url, video_title);
                                emitter.onNext(item);
                                emitter.onComplete();
                            } else {
                                Log.e("Sang", "Can not video");
                                emitter.tryOnError(new Exception(url));
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "subscribe: " + e.getMessage());
                            emitter.tryOnError(new Exception(url));
                            // Sentry receives only the link, after the stream has already been
                            // given the error.
                            Sentry.captureMessage("" + url);
                        }
                    } else {
                        Log.e("Sang", "Can not video");
                        // Pages without the word video at all fail the same way, without a Sentry
                        // report.
                        emitter.tryOnError(new Exception(url));
                    }

                }
            }
        });

    }

}
