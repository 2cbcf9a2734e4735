package com.braromex.baseandroid.data.model;

/**
 * The sites CrawlerProductFactory has a crawler for.
 */
public enum Source {
    TAOBAO, SHOPEE, WEB1668, ALIBABA, TMALL, ALIEXPRESS, FACEBOOK, AMAZON, YANGKEDUO, JD, SUNING
}
