/*
 * Turns a Shopee product link into a shop id and an item id, asks Shopee's item API for that pair
 * with OkHttp, and emits the first entry of the returned video_info_list as an ItemVideo. Three
 * link shapes are recognised by substring markers. The HTTP call blocks on whichever thread
 * subscribes, and any failure is logged, sent to Sentry and signalled as an error carrying the
 * link.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.sentry.Sentry;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetWorkRequestShopee implements RequestProduct {
    private static final String TAG = NetWorkRequestShopee.class.getSimpleName();
    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
                try{
                    String itemId = "";
                    String shopId = "";
                    if (url.contains("product/")) {
                        // Expects product/SHOP/ITEM?smtt..., e.g. product/12/34?smtt=x gives
                        // shopId 12 and itemId 34. Without ?smtt, substring throws, and the catch
                        // below ends the stream with the link.
                        String link = url.substring(url.indexOf("product/") + 8, url.indexOf("?smtt"));
                        String[] split = link.split("/");
                        itemId = split[1];
                        shopId = split[0];
                    } else if (url.contains("campaignid")){
                        // Links marked campaignid carry -i.SHOP.ITEM?adsid...; for example,
                        // name-i.12.34?adsid=5 gives shopId 12 and itemId 34. A link without
                        // ?adsid makes substring throw into the catch.
                        String link = url.substring(url.indexOf("-i.") + 3, url.indexOf("?adsid"));
                        String[] split = link.split("\\.");
                        itemId = split[1];
                        shopId = split[0];
                    }
                    else if (url.contains("-i.") && !url.contains("campaignid")){

                        // Other -i. links are split on dots from there to the end; for example,
                        // name-i.12.34 gives shopId 12 and itemId 34. Fewer than two parts throws
                        // ArrayIndexOutOfBoundsException into the catch.
                        String link = url.substring(url.indexOf("-i.") + 3);
                        String[] split = link.split("\\.");
                        itemId = split[1];
                        shopId = split[0];
                    }

                    OkHttpClient client = new OkHttpClient().newBuilder()
                            .build();
                    String urlRequest = "https://shopee.vn/api/v2/item/get?itemid=" + itemId + "&shopid=" + shopId;
                    Request request = new Request.Builder()
                            .url(urlRequest)
                            .method("GET", null)
                            .build();
                    Response response = client.newCall(request).execute();
                    // The whole body is read as a string and parsed; getJSONObject and
                    // getJSONArray throw if item or video_info_list is missing, which ends the
                    // stream through the catch.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    JSONObject item = jsonObject.getJSONObject("item");
                    JSONArray jsonArray = item.getJSONArray("video_info_list");
                    // Only the first video is used, and an empty list throws here.
                    JSONObject video = jsonArray.getJSONObject(0);
                    String video_id = String.valueOf(video.get("video_id"));
                    String linkShopee = "";
                    // A null or absent default_format leaves linkShopee empty, and the item is
                    // still emitted with that empty link.
                    if (!video.isNull("default_format")) {
                        JSONObject defaultFormat = video.getJSONObject("default_format");
                        String videoUrl = defaultFormat.getString("url");
                        // The appended suffix depends only on whether the returned URL contains
                        // shopee: g.mp4 if it does, A.mp4 otherwise.
                        if (videoUrl.contains("shopee")) {
                            linkShopee = videoUrl + "g.mp4";
                        }else {
                            linkShopee = videoUrl + "A.mp4";
                        }

                    }
                    Log.e(TAG, "subscribe: " + linkShopee );
                    String dataName = "video_" + System.currentTimeMillis();
                    // thumb_url is appended to the cf.shopee.vn file path to form the image URL,
                    // and a missing key throws.
                    String dataImage = "https://cf.shopee.vn/file/" + video.getString("thumb_url");

                    ItemVideo itemVideo = new ItemVideo(dataImage, linkShopee, dataName);
                    Log.e(TAG, "subscribe: " +itemVideo.getLinkVideo() );
                    emitter.onNext(itemVideo);
                    emitter.onComplete();
                }catch (IOException e){
                    e.printStackTrace();
                    Log.e(TAG, "subscribe: " + e.getMessage() );
                    emitter.tryOnError(new Exception(url));
                    Sentry.captureMessage(url + "");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "subscribe: " + e.getMessage() );
                    emitter.tryOnError(new Exception(url));
                    Sentry.captureMessage(url + "");
                }
            }
        });
    }
}
