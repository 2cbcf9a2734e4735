/*
 * Fetches a Taobao product page with a 10-second timeout and derives one video link and one cover
 * image from its HTML text. Pages that embed a TShop.Setup(...) object are parsed as JSON, and a
 * swf link is rewritten to mp4. Other pages are scanned for picUrl, videoId and videoOwnerId
 * values, from which a cloud.video.taobao.com play URL is built. Every failure path signals an
 * error whose message is the page link, and some also report to Sentry.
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

public class NetWorkRequestTaobao implements RequestProduct {
    private static final String TAG = NetWorkRequestTaobao.class.getSimpleName();

    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    // Jsoup throws on a timeout or an HTTP error status, and the outermost catch
                    // turns that into an error with the link.
                    Document doc = Jsoup.connect(url).timeout(10*1000).get();
                    try {
                        // The pause happens after the page has already been downloaded; an
                        // interruption is only logged and parsing continues.
                        Thread.sleep(2000);
                    }catch (Exception ex){
                        Log.e("SANG", "Time: "+ ex.getMessage() );
                    }
                    if (doc.toString().contains("TShop.Setup(")) {

                        try {
                            // Adding 13 skips the 12-character marker TShop.Setup( plus one more
                            // character, and the JSON ends two characters before the first })();
                            // after that point.
                            String dataImageVideo = doc.toString().substring(doc.toString().indexOf("TShop.Setup(") + 13);
                            String json = dataImageVideo.substring(0, dataImageVideo.indexOf("})();") - 2);
                            try {
                                JSONObject data = new JSONObject(json);
                                JSONObject item = data.getJSONObject("itemDO");
                                String dataImage = item.getString("imgVedioPic");
                                String dataName = "video_" + System.currentTimeMillis();
                                String linkVideo = item.getString("imgVedioUrl");
                                // Only links containing both the p/1/e/1/t/8 segment and .swf are
                                // rewritten; for example, //host/play/u/1/p/1/e/1/t/8/2.swf
                                // becomes //host/play/u/1/p/1/e/6/t/1/2.mp4, and https: is then
                                // prefixed below.
                                if (linkVideo.contains("p/1/e/1/t/8") && linkVideo.contains(".swf")){
                                    linkVideo = linkVideo.replace("p/1/e/1/t/8", "p/1/e/6/t/1");
                                    linkVideo = linkVideo.replace(".swf", ".mp4");
                                }
                                if (!linkVideo.contains("https")) {
                                    linkVideo = "https:" + linkVideo;
                                }
                                ItemVideo itemVideo = new ItemVideo(dataImage, linkVideo, dataName);

                                Log.e(TAG, "1Itemvideo: " + linkVideo );
                                emitter.onNext(itemVideo);
                                emitter.onComplete();
                            } catch (JSONException e) {
                                // JSON errors in this branch end the stream with the link.
                                e.printStackTrace();
                                emitter.tryOnError(new Exception(url));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            emitter.tryOnError(new Exception(url));
                        }
                    } else {
                        if (doc.toString().contains("video")) {
                            try {
                                if (doc.toString().contains("video")) {
                                    String imageData = doc.toString().substring(doc.toString().indexOf("video"));
                                    // The searches are chained: picUrl is searched after the first
                                    // video text, videoId after picUrl, and videoOwnerId after
                                    // videoId, so the values must appear in that order.
                                    String dataImage = imageData.substring(imageData.indexOf("\"picUrl\":\"") + 10);
                                    String image = dataImage.substring(0, dataImage.indexOf("\",\""));
                                    // The image is cut right after its first .jpg, if any, and
                                    // prefixed with http:.
                                    String imageLink = "http:" + (image.contains(".jpg") ? image.substring(0, image.indexOf(".jpg") + 4) : image);
                                    String videoIdAll = dataImage.substring(dataImage.indexOf("videoId\":\"") + 10);
                                    String videoId = videoIdAll.substring(0, videoIdAll.indexOf("\",\""));
                                    // A missing videoOwnerId is thrown as an exception carrying
                                    // the link, which the catch below reports to Sentry and
                                    // signals as the stream error.
                                    if (!videoIdAll.contains("videoOwnerId\":\"")) throw new Exception(url);
                                    String videoOwnerIdAll = videoIdAll.substring(videoIdAll.indexOf("videoOwnerId\":\"") + 15);
                                    String videoOwnerId = videoOwnerIdAll.substring(0, videoOwnerIdAll.indexOf("\",\""));
                                    String link = "https://cloud.video.taobao.com/play/u/" + videoOwnerId + "/p/1/e/6/t/1/" + videoId + ".mp4";
                                    Calendar calendar = Calendar.getInstance();
                                    Date date = calendar.getTime();

                                    // The name is video_ plus the current time in milliseconds,
                                    // the same form the JSON branch uses.
                                    ItemVideo itemVideo = new ItemVideo(imageLink, link, "video_" + date.getTime());

                                    Log.e(TAG, "2Itemvideo: " + link );
                                    emitter.onNext(itemVideo);
                                    emitter.onComplete();
                                }
                            } catch (Exception ex) {
                                Log.e(TAG, "subscribe: " + ex.getMessage() );
                                emitter.tryOnError(new Exception(url));
                                Sentry.captureMessage(url + "");
                            }
                        } else {
                            Log.e("Sang", "Can not video");
                           // The page contains no "video" text at all.
                           emitter.tryOnError(new Exception(url));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "subscribe: " + e.getMessage() );
                    emitter.tryOnError(new Exception(url));
                    Sentry.captureMessage(url + "");
                }
            }
        });
    }
}
