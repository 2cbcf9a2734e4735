/*
 * Binds ItemViewDownloaded items through BaseBindingAdapter, using the row layout id and inflater
 * given to the constructor, with nothing added.
 */
package com.braromex.baseandroid.ui.adapter;

import android.view.LayoutInflater;

import com.braromex.baseandroid.data.model.ItemViewDownloaded;
import com.braromex.baseandroid.ui.base.BaseBindingAdapter;

public class DownloadedAdapter extends BaseBindingAdapter<ItemViewDownloaded> {
    public DownloadedAdapter(int layout, LayoutInflater inflater) {
        super(layout, inflater);
    }
}
