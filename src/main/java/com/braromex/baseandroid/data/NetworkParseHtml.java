/*
 * Fetches a page and extracts one string from it according to a numeric mode. Mode 1 reads a video
 * id from a detail page fetched a second time with a stored cookie. Mode 2 gives either a link,
 * thumbnail and title packed into one string or a rewritten item link. Mode 3 gives a redirect
 * target, and mode 4 gives a decoded link. When nothing is emitted, including for any other type
 * value, or when an exception is thrown, the stream ends with a java.lang.Error whose message is
 * the URL.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.util.AppConstant;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Stateless; each request call builds its own stream and, in mode 1, its own HTTP client.
 */
public class NetworkParseHtml {
    private static final String TAG = NetworkParseHtml.class.getSimpleName();

    /*Parse web html and get data*/

    public Observable<String> request(final String url, final int type) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {

                    // Blocking six-second fetch on the subscribing thread, followed by a
                    // one-second pause.
                    Document doc = Jsoup.connect(url).timeout(6000).get();
                    try {
                        Thread.sleep(1000);
                        Log.e("SANG", "Time: ");
                    } catch (Exception e) {
                        Log.e("SANG", "Time: ");
                    }
                    String urlVideo = "", title = "", thumbnail = "";
                    // Only types 1 to 4 are handled; any other value skips the switch and ends in
                    // the error below.
                    switch (type) {
                        case 1:
                            Document document = null;
                            if (doc.toString().contains("iframe")) {
                                Element element = doc.select("iframe").first();
                                // The iframe's src holds the target link, either as a url= query
                                // value or after a fixed marker.
                                String urlData = element.attr("src");
                                if (urlData.contains("url=")) {
                                    int start = urlData.indexOf("url=");
                                    int length = "url=".length();
                                    // Everything after url= is the still-encoded target.
                                    urlData = urlData.substring(start + length);
                                    //DEcode
                                    String link = URLDecoder.decode(urlData.replace("m.1688.com", "detail.1688.com"), "UTF-8");
                                    start = link.indexOf("html?");
                                    length = "html?".length();
                                    // Drops the query after html? but keeps the question mark, so
                                    // a.html?x=1 becomes a.html? before AppConstant.url_pass is
                                    // appended; an empty query leaves the link unchanged.
                                    link = link.replace(link.substring(start + length), "");
                                    link += AppConstant.url_pass;
                                    //call again
                                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                                    Request request = new Request.Builder().url(link)
                                            .method("GET", null)
                                            .addHeader("cookie", AppConstant.cookie)
                                            .build();
                                    // Second fetch with OkHttp and the stored cookie header; the
                                    // body is read whole, and UTF-8 is passed as jsoup's base URI
                                    // argument.
                                    Response response = client.newCall(request).execute();
                                    String result = response.body().string();
                                    document = Jsoup.parse(result, "UTF-8");
                                } else {
                                    int start = urlData.indexOf("wireless1688");
                                    int length = "wireless1688".length();
                                    // The link is https plus the decoded remainder after the
                                    // marker, so the remainder supplies everything after the
                                    // scheme name.
                                    String link = "https" + URLDecoder.decode(urlData.substring(start + length).replace("ma.m.1688.com", "detail.1688.com"), "UTF-8");
                                    start = link.indexOf("html?");
                                    length = "html?".length();
                                    link = link.replace(link.substring(start + length), "");
                                    link += AppConstant.url_pass;
                                    // Runs after the suffix is appended, turning an ?id= query
                                    // into a path segment.
                                    link = link.replace("?id=", "/");
                                    //call again
                                    OkHttpClient client = new OkHttpClient().newBuilder().build();
                                    Request request = new Request.Builder().url(link)
                                            .method("GET", null)
                                            .addHeader("cookie", AppConstant.cookie)
                                            .build();
                                    Response response = client.newCall(request).execute();
                                    String result = response.body().string();
                                    document = Jsoup.parse(result, "UTF-8");
                                }

                                Element video_content = document.getElementsByClass("mod mod-detail-gallery").first();
                                // Two gallery class names are tried in turn; if neither matches,
                                // video_content stays null and attr throws into the outer catch.
                                if (video_content == null) {
                                    video_content = document.getElementsByClass("mod mod-detail-version2018-gallery").first();
                                }
                                String unparsed_data = video_content.attr("data-mod-config");
                                // data-mod-config is parsed as JSON, and its videoId string is the
                                // only value mode 1 emits.
                                String videoId = new JSONObject(unparsed_data).getString("videoId");

                                emitter.onNext(videoId);
                                emitter.onComplete();
                            }
                            // Without an iframe, mode 1 emits nothing and falls to the error after
                            // the switch.
                            break;
                        case 2:
                            if (doc.toString().contains("videoUrl=")) {
                                Log.e("Home LinkVideo", "VIDEO ");
                                int start = doc.toString().indexOf("videoUrl=");
                                int length = "videoUrl=".length();
                                int end;
                                urlVideo = doc.toString().substring(start);
                                if (urlVideo.contains("mp4")) {
                                    end = urlVideo.indexOf("mp4");
                                    length = "mp4".length();
                                    // Index 9 skips videoUrl=, so a tail videoUrl=//v/a.mp4&x
                                    // gives //v/a.mp4; with no mp4, the whole tail including the
                                    // key is kept.
                                    urlVideo = urlVideo.substring(9, end + length);
                                    Log.e("Home LinkVideo", urlVideo);
                                }
                                Date currentTime = Calendar.getInstance().getTime();
                                title = "video_" + currentTime.getTime();
                                if (doc.toString().contains("coverImage=")) {
                                    //coverImage
                                    start = doc.toString().indexOf("coverImage=");
                                    length = "coverImage=".length();
                                    thumbnail = doc.toString().substring(start);
                                    if (thumbnail.contains("png")) {
                                        end = thumbnail.indexOf("png");
                                        length = "png".length();
                                        // coverImage= is 11 characters, so the thumbnail is the
                                        // text after it through the first png. It stays empty when
                                        // the key is absent, and it keeps the whole tail when png
                                        // is missing.
                                        thumbnail = thumbnail.substring(11, end + length);
                                        thumbnail = "https:" + thumbnail;
                                        Log.e("imageVideo", thumbnail);
                                    }
                                }
                                // Packs link, thumbnail and title into one string, separated by
                                // the image and title markers.
                                emitter.onNext(urlVideo + " image: " + thumbnail + " title: " + title);
                                emitter.onComplete();
                            }

                            // Runs even after the branch above has completed; any onNext here is
                            // then dropped by the finished emitter.
                            if (doc.toString().contains("url = '")) {
                                int start = 0;
                                int end = 0;
                                int length;
                                Log.e("Home LinkVideo", "URL ='");
                                // Takes the quoted value of a url = '...' assignment: the
                                // 7-character marker is skipped and the text is cut at the first
                                // ';.
                                urlVideo = doc.toString().substring(doc.toString().indexOf("url = '") + 7);
                                end = urlVideo.indexOf("';");
                                urlVideo = urlVideo.substring(start, end);

                                // A full-page video link carrying both contentId and coverImage is
                                // rebuilt into a direct .mp4 link.
                                if (urlVideo.contains("market.m.taobao.com") && urlVideo.contains("tb-source-app/video-fullpage") && urlVideo.contains("contentId=") && urlVideo.contains("coverImage=")) {
                                    try {
                                        Date currentTime = Calendar.getInstance().getTime();
                                        String video_title = "video_" + currentTime.getTime();
                                        String video_url = "";
                                        String video_head = "";
                                        String video_end = ".mp4";
                                        String thumbnail_video = urlVideo.split("coverImage=")[1].split("&")[0];
                                        String video_id = urlVideo.split("contentId=")[1].split("&")[0];
                                        Log.e("Sang", "KKK: " + video_id + thumbnail_video);
                                        video_url = thumbnail_video.split("!!")[1].split("-")[0];
                                        video_head += "https://cloud.video.taobao.com/play/u/" + video_url + "/p/1/e/6/t/1/";
                                        // Both values end at the next &. The text between the
                                        // first !! and the following - of the cover value fills
                                        // the user path segment, so cover x!!55-y and content id 9
                                        // give a link ending /u/55/p/1/e/6/t/1/9.mp4.
                                        video_url = video_head + video_id + video_end;
                                        urlVideo = video_url + " image: " + thumbnail_video + " title: " + video_title;
                                        emitter.onNext(urlVideo);
                                        emitter.onComplete();
                                    } catch (Exception e) {
                                        // A value without those separators throws; the exception
                                        // is only printed, nothing is emitted, and the error after
                                        // the switch ends the stream.
                                        e.printStackTrace();
                                    }

                                } else {

                                    if (urlVideo.contains("a.m.tmall.com/i")) {
                                        start = urlVideo.indexOf("a.m.tmall.com/i");
                                        length = "a.m.tmall.com/i".length();
                                        urlVideo = urlVideo.substring(start + length);
                                        urlVideo = urlVideo.replace(".htm?", "&");
                                        // The text after the marker is the id followed by
                                        // .htm?query; swapping .htm? for & turns i123.htm?spm=x
                                        // into the item page with id=123&spm=x.
                                        urlVideo = "https://detail.tmall.com/item.htm?id=" + urlVideo;
                                        Log.e("linkVideo", urlVideo);
                                        if (url.contains("detail.itemId.0")) {
                                            Log.e("linkVideo", "detail.itemId.0");
                                            start = url.indexOf("?id=");
                                            title = url.substring(start).replace("?", "&");
                                            // When the requested URL contains detail.itemId.0, its
                                            // own tail from ?id= is appended with ? turned into &,
                                            // so ?id=7&k=1 adds &id=7&k=1.
                                            urlVideo += title;
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();
                                        } else {
                                            Log.e("linkVideo", "paser");

                                            // Otherwise everything from the first & is dropped, so
                                            // id=123&spm=x becomes id=123.
                                            urlVideo = urlVideo.substring(0, urlVideo.indexOf("&"));
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();
                                        }

                                    } else if (urlVideo.contains("a.m.taobao.com/i")) {
                                        Log.e("linkVideo", urlVideo);

                                        urlVideo = urlVideo.replace(".htm?", "&");
                                        // The same rewrite is done in place with replace, so any
                                        // text before the marker is kept and the id is followed by
                                        // &query.
                                        urlVideo = urlVideo.replace("a.m.taobao.com/i", "item.taobao.com/item.htm?id=");
                                        Log.e(" ", urlVideo);
                                        if (url.contains("detail.itemId.0")) {
                                            start = url.indexOf("?id=");
                                            title = url.substring(start).replace("?", "&");
                                            urlVideo += title;
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();

                                        }
                                    } else {
                                        // Any other assigned value is passed on unchanged, with
                                        // the same optional tail.
                                        if (url.contains("detail.itemId.0")) {
                                            start = url.indexOf("?id=");
                                            title = url.substring(start).replace("?", "&");
                                            urlVideo += title;
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onNext(urlVideo);
                                            emitter.onComplete();

                                        }

                                    }

                                }
                            }
                            break;
                        case 3: //Get video CUT
                            //redirectUrl=
                            if (doc.toString().contains("redirectUrl=")) {
                                int start = doc.toString().indexOf("redirectUrl=");
                                int length = "redirectUrl=".length();
                                urlVideo = doc.toString().substring(start + length);
                                int end = urlVideo.indexOf("\">");
                                // The link runs up to the first quote and angle bracket and is
                                // emitted without decoding; with no terminator, substring throws
                                // into the catch.
                                urlVideo = urlVideo.substring(0, end);
                                Log.e("linkVideoCut", urlVideo);
                                emitter.onNext(urlVideo);
                                emitter.onComplete();
                            }
                            break;
                        case 4:

                            if (doc.toString().contains("decodeURIComponent('")) {
                                int start = doc.toString().indexOf("decodeURIComponent('");
                                int length = "decodeURIComponent('".length();
                                urlVideo = doc.toString().substring(start + length);

                                int end = urlVideo.indexOf("');");
                                // Takes the argument of the first decodeURIComponent call, up to
                                // the closing quote and parenthesis.
                                urlVideo = urlVideo.substring(0, end);
                                //DEcode
                                String link2 = URLDecoder.decode(urlVideo.replace("m.1688.com", "detail.1688.com"), "UTF-8");
                                Log.d("linkVideossa", link2);
                                urlVideo = link2;

                            }
                            // Mode 4 emits even when the marker is absent, and then the value is
                            // the empty string urlVideo started with.
                            emitter.onNext(urlVideo);
                            emitter.onComplete();
                            break;
                    }
                    // A mode whose markers are missing, or whose inner parse failed, has emitted
                    // nothing: it ends with the link, as the catch below does. After a result this
                    // does nothing.
                    emitter.tryOnError(new Error(url));

                } catch (Exception e) {
                    Log.e(TAG, "Error: " + e.getMessage());
                    // The error, a java.lang.Error holding the URL, is dropped once the stream has
                    // ended or been disposed; the onComplete that follows is ignored.
                    emitter.tryOnError(new Error(url));
                    emitter.onComplete();
                }

            }

        });
    }
}
