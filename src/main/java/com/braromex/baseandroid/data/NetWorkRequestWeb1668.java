/*
 * Builds a playback link from HTML the caller already holds, not from a URL. It scans the page's
 * script elements for one carrying an init-data assignment, then takes the text between the
 * videoId and fromSource keys as the id. It emits one item with an empty thumbnail. Failures and
 * pages without a match complete the stream with no items.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NetWorkRequestWeb1668 implements RequestProduct {
    private static final String TAG = NetWorkRequestWeb1668.class.getSimpleName();

    @Override
    public Observable<ItemVideo> request(final String html) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    // The argument is parsed as markup; no network access happens here.
                    Document doc = Jsoup.parse(html);
                    Elements element_List = doc.getElementsByTag("script");
                    for (int i = 0; i < element_List.size(); i++) {
                        Element item = element_List.get(i);
                        if (item.data().contains("__INIT_DATA")) {
                            final String html_content = element_List.get(i).toString();
                            // Takes everything after INIT_DATA= (10 characters) up to the last
                            // closing script tag in the element's outer HTML.
                            String source_json = html_content.substring(html_content.indexOf("INIT_DATA=") + 10, html_content.lastIndexOf("</script"));

                            int start = source_json.indexOf("videoId");
                            int end = source_json.indexOf("fromSource");

                            // The id is the text from eight characters past the start of videoId
                            // to one before fromSource. If fromSource is missing, end - 1 is -2,
                            // substring throws, and the catch completes empty.
                            String videoId = source_json.substring(start + 8, end - 1);

                            String urlVideo = "https://cloud.video.taobao.com/play/u/0/p/2/e/6/t/1/" + videoId + ".mp4";
                            // Title is made unique per call from epoch milliseconds.
                            String title = "video_" + System.currentTimeMillis();
                            ItemVideo itemVideo = new ItemVideo("", urlVideo, title);
                            Log.e(TAG, "subscribe: " + urlVideo);
                            emitter.onNext(itemVideo);
                            emitter.onComplete();
                        }

                    }
                    // A page without the init data ends with no item. Completing again after a
                    // match does nothing.
                    emitter.onComplete();
                } catch (Exception e) {
                    Log.e(TAG, "subscribe: " + e.getMessage());
                    // Ends with no item too: an error would hand its text to the WebView as a link.
                    emitter.onComplete();
                }


            }
        });
    }
}
