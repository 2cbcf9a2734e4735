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
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NetWorkRequestFb implements RequestProduct {
    private static final String TAG = NetWorkRequestFb.class.getSimpleName();

    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try {
                    if (url.contains("www.facebook.")) {
                        Document doc = null;
                        // A plain fetch is tried first; on any failure the page is fetched again
                        // with a desktop Firefox user agent.
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (Exception ex) {
                            doc = Jsoup.connect(url).userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64; rv:47.0) Gecko/20100101 Firefox/47.0").get();
                        }
                        String documentStr = doc.toString();
                        String imageFacebook = "";
                        if (doc.toString().contains("jpg")) {
                            String imageFacebookLink = doc.toString().substring(0, doc.toString().indexOf("jpg"));
                            String imageFirstHalf = imageFacebookLink.substring(imageFacebookLink.lastIndexOf("https:"));
                            String last = doc.toString().substring(doc.toString().indexOf("jpg"));
                            String lastValue = last.substring(0, last.indexOf("\""));
                            imageFacebook = imageFirstHalf + lastValue;
                            // Drops "amp;" so HTML-escaped &amp; separators become a plain &.
                            imageFacebook =imageFacebook.replace("amp;", "");
                            Log.d("imageSSFacebookConvert", imageFirstHalf);
                        }
                        Log.d("documentFacebook", documentStr);

                        String linkFacebookHd = "";
                        String linkFacebookSd = "";

                        if (documentStr.contains("hd_src:")) {
                            // documentStr is cut to start at hd_src:, so the sd_src and title
                            // searches below see only the text from that point on.
                            documentStr = documentStr.substring(documentStr.indexOf("hd_src:"));
                            if (documentStr.indexOf("\",sd_src") != -1) {
                                linkFacebookHd = documentStr.substring(documentStr.indexOf("hd_src:") + 8, documentStr.indexOf("\",sd_src"));
                            }
                        }
                        if (documentStr.contains("sd_src:")) {
                            if (documentStr.indexOf(",hd_tag:") != -1) {
                                // Adding 8 skips sd_src: and its quote, and the -1 drops the
                                // closing quote before ,hd_tag:.
                                linkFacebookSd = documentStr.substring(documentStr.indexOf("sd_src:") + 8, documentStr.indexOf(",hd_tag:") - 1);
                            }
                        }
                        Log.e("linkVIdeoFacebook", "");
                        String dataName = "";
                        // The name needs two title=" markers with a quote after the second; the
                        // text after it is only logged, and the name itself is a timestamp.
                        if (documentStr.contains("title=\"")) {
                            String checkDescription = documentStr.substring(documentStr.indexOf("title=\"") + 8);
                            if (checkDescription.contains("title=\"")) {
                                String checkNew = checkDescription.substring(checkDescription.indexOf("title=\"") + 7);
                                int indexQuote = checkNew.indexOf("\"");
                                Log.d("dataIamgeTwo", checkNew);
                                if (indexQuote != -1) {
                                    dataName = "video_" + System.currentTimeMillis();
                                }
                            }
                        }

                        // Fall back to whichever quality link was found
                        if (linkFacebookHd.equals("")) {
                            linkFacebookHd = linkFacebookSd;
                        } else if (linkFacebookSd.equals("")) {
                            linkFacebookSd = linkFacebookHd;
                        }

                        String linkNews = "";

                        if (linkFacebookHd.equals("") && linkFacebookSd.equals("")){
                            // If the video:[{url:" marker is absent, indexOf gives -1 and
                            // substring throws, which sends control to the outer catch.
                            String videoData = documentStr.substring(documentStr.indexOf("video:[{url:\""));
                            String linkOne = videoData.substring(0, videoData.indexOf("\""));
                        }

                        // After the fallback above, both links are equal whenever either one was
                        // found, so linkNews is the HD link if present, else SD, else empty.
                        if (linkFacebookHd == null || linkFacebookHd.equals("")){
                            linkNews = linkFacebookSd;
                        }else {
                            linkNews = linkFacebookHd;
                        }
                        ItemVideo itemVideo = new ItemVideo(imageFacebook, linkNews, dataName);
                        Log.e("itemVideoFacebook", itemVideo.getLinkVideo());
                        emitter.onNext(itemVideo);
                        emitter.onComplete();
                    }
                    else if (url.contains("fb.watch")) {
                        Log.e(TAG, "fb.watch: " + url);
                        Document doc1 = Jsoup.connect(url).get();
                        Elements ele = doc1.getElementsByTag("script");
                        String link = "";
                        String dataImage = "";
                        String name = "";
                        for (Element e : ele) {
                            // Jsoup's attr returns an empty string for a missing attribute, so
                            // only scripts typed application/ld+json pass the next check.
                            if (e.attr("type") != null ) {
                                if (e.attr("type").equals("application/ld+json")){
                                    String text = e.toString();
                                    // Removes the opening script tag, meaning everything up to and
                                    // including the first >, and leaves the JSON body once
                                    // </script> is also dropped.
                                    text = text.replace(text.substring(0, text.indexOf(">") + 1), "");
                                    text = text.replace("</script>", "");
                                    if (text.contains("VideoObject")){
                                        // Only the first JSON-LD block that mentions VideoObject
                                        // is parsed before the loop stops; contentUrl gives the
                                        // video and thumbnail.contentUrl gives the image.
                                        JSONObject jsonObject = new JSONObject(text);
                                        Log.e(TAG, "subscribe: " + jsonObject);
                                        name = "video_" + System.currentTimeMillis();
                                        link = jsonObject.getString("contentUrl");
                                        JSONObject thumbnail = jsonObject.getJSONObject("thumbnail");
                                        dataImage = thumbnail.getString("contentUrl");
                                        break;

                                    }
                                }
                            }
                        }
                        // With no matching script, the item is still emitted with an empty link,
                        // image and name.
                        emitter.onNext(new ItemVideo(dataImage, link, name));
                        emitter.onComplete();
                        Log.e(TAG,"linkFacebook: " + link);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "subscribe: " + ex.getMessage() );
                    Sentry.captureMessage(url + "");
                }
            }
        });
    }
}
