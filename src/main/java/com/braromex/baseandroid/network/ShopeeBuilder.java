/*
 * Builds the client for one GET endpoint at most once and then returns the same instance. Retrofit
 * is given a default OkHttp client, a Gson converter and an RxJava2 adapter, so calls return
 * Observables.
 */
package com.braromex.baseandroid.network;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ShopeeBuilder {
    public static final String baseUrl = "https://shopee.vn/";
    private static ShopeeService shopeeService;

    public static ShopeeService getInstance() {
        // The service is created on the first call and reused on later calls.
        if (shopeeService == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            shopeeService = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(ShopeeService.class);
        }
        return shopeeService;
    }

    public interface ShopeeService {
        /**
         * Sends idVideo and idShop as the itemid and shopid query parameters. The reply is handed
         * back as a raw ResponseBody inside an Observable.
         */
        @GET("api/v2/item/get")
        Observable<ResponseBody> getVideoShopee(@Query("itemid") String idVideo, @Query("shopid") String idShop);
    }
}
