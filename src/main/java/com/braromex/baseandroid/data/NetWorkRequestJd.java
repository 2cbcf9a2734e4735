/*
 * Does no network work: on subscription it emits the given link itself as the video link, with an
 * empty image and a name of video_ followed by the current time in milliseconds, and then
 * completes.
 */
package com.braromex.baseandroid.data;

import android.util.Log;

import com.braromex.baseandroid.data.model.ItemVideo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class NetWorkRequestJd implements RequestProduct {
    @Override
    public Observable<ItemVideo> request(final String link) {
        return Observable.create(new ObservableOnSubscribe<ItemVideo>() {
            @Override
            public void subscribe(ObservableEmitter<ItemVideo> emitter) throws Exception {
               Log.e("subscribe JD: ", link );
                String dataName = "video_" + System.currentTimeMillis();
                emitter.onNext(new ItemVideo("", link,dataName));
                emitter.onComplete();
            }
        });
    }
}
