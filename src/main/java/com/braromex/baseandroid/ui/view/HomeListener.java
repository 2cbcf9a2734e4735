/*
 * Callbacks for home screen actions: search, watching or downloading a video, QR, cancel.
 */
package com.braromex.baseandroid.ui.view;

import com.braromex.baseandroid.data.model.ItemVideo;

public interface HomeListener {
    void onSearchListener();

    void onWatchListener(ItemVideo data);

    void onDownloadListener(ItemVideo data);

    void onQrListener();

    void onCancelListener();
}
