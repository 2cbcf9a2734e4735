/*
 * Common contract: each implementation turns one input string into an Observable of video items.
 */
package com.braromex.baseandroid.data;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;

public interface RequestProduct {

    Observable<ItemVideo> request(String url);
}
