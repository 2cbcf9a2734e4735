/*
 * Downloads an Amazon product page with browser-like headers and a fixed cookie string. It pulls
 * the JSON literal passed to jQuery.parseJSON out of the HTML text and emits the first entry of
 * its videos array as an ItemVideo. Without that literal the item is emitted with all fields
 * empty. Exceptions are logged, sent to Sentry and turned into an error carrying the link.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.Sentry;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class NetWorkRequestAmazon implements RequestProduct {
    private static final String TAG = NetWorkRequestAmazon.class.getSimpleName();

    @Override
    public Observable<ItemVideo> request(String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
              try{
                  // These headers make the request look like a desktop Firefox visit with a
                  // Vietnamese-first language preference.
                  Document doc = Jsoup.connect(url)
                          .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0")
                          .header("accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3")
                          .header("accept-Encoding", "gzip, deflate, br")
                          .header("accept-Language", "vi-VN,vi;q=0.9,fr-FR;q=0.8,fr;q=0.7,en-US;q=0.6,en;q=0.5,zh-CN;q=0.4,zh;q=0.3")
                          .header("cache-control", "max-age=0")
                          .header("cookie", "session-id=SESSION_ID_PLACEHOLDER; session-id-time=2082787201l; i18n-prefs=USD; sp-cdn=\"L5Z9:VN\"; ubid-main=UBID_PLACEHOLDER; x-wl-uid=WL_UID_PLACEHOLDER; session-token=\"SESSION_TOKEN_PLACEHOLDER\"; csm-hit=tb:R89552TQ7TZHENP47KZJ+s-R89552TQ7TZHENP47KZJ|1559897473969&t:1559897473969&adb:adblk_no")
                          .header("upgrade-insecure-requests", "1")
                          .get();
                  String linkAmazon ="";
                  String dataName = "";
                  String dataImage = "";
                  if (doc.toString().contains("jQuery.parseJSON('")){
                      // Starts 18 characters past the marker, skipping jQuery.parseJSON(' itself,
                      // and ends after the brace of the first }'); in the whole page; for example,
                      // jQuery.parseJSON('{"videos":[...]}'); gives {"videos":[...]}.
                      String data = doc.toString().substring(doc.toString().indexOf("jQuery.parseJSON('") + 18, doc.toString().indexOf("}');") +1 );
                      JSONObject jsonObject = new JSONObject(data);
                      // getJSONArray throws rather than returning null when the key is absent, so
                      // a missing videos array goes to the catch.
                      JSONArray jsonArray = jsonObject.getJSONArray("videos");
                      if(jsonArray != null){
                          // Only the first video is used, and an empty array throws here, ending
                          // the stream through the catch.
                          JSONObject video = jsonArray.getJSONObject(0);
                          if (video != null){
                              linkAmazon  = video.getString("url");
                              dataName =   "video_" + System.currentTimeMillis();
                              // slateUrl becomes the item's image and url becomes its video link.
                              dataImage      =   video.getString("slateUrl");
                          }
                      }
                  }
                  emitter.onNext(new ItemVideo(dataImage, linkAmazon, dataName));
                  emitter.onComplete();
              }catch (Exception ex){
                  Log.e(TAG, "error: " + ex.getMessage() );
                  emitter.tryOnError(new Exception(url));
                  Sentry.captureMessage(url + "");
              }
            }
        });
    }
}
