/*
 * Returns an Observable whose subscribe body is empty, so a subscriber receives no item, no
 * completion and no error from it.
 */
package com.braromex.baseandroid.data;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NetWorkRequestSuning implements RequestProduct {
    @Override
    public Observable<ItemVideo> request(final String url) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
            }
        });
    }
}
