/*
 * Maps each Source constant to a new RequestProduct that extracts a video from that site's links;
 * every call builds a fresh instance, and sources with no case below fail fast.
 */
package com.braromex.baseandroid.data;

import com.braromex.baseandroid.data.model.Source;

public class CrawlerProductFactory {
    public static RequestProduct createRequest(Source source) {
        switch (source) {
            case TAOBAO:
                return new NetWorkRequestTaobao();
            case SHOPEE:
                return new NetWorkRequestShopee();
            case WEB1668:
                return new NetWorkRequestWeb1668();
            case ALIBABA:
                return new NetWorkRequestAlibaba();
            case TMALL:
                return new NetWorkRequestTmall();
            case ALIEXPRESS:
                return new NetWorkRequestAliExpress();
            case FACEBOOK:
                return new NetWorkRequestFb();
            case AMAZON:
                return new NetWorkRequestAmazon();
            case YANGKEDUO:
                return new NetWorkRequestYangkeduo();
            case JD:
                return new NetWorkRequestJd();
            case SUNING:
                return new NetWorkRequestSuning();
            // Reached by any Source constant not listed above; a null source never gets here,
            // since switching on a null enum throws NullPointerException.
            default:
                throw new UnsupportedOperationException("Do NOT support source " + source.name());
        }
    }
}
