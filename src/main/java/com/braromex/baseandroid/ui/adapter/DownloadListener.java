/*
 * Declares click, long-click and menu callbacks for list items of a BaseModel type, on top of the
 * base binding adapter's listener.
 */
package com.braromex.baseandroid.ui.adapter;

import android.view.View;

import com.braromex.baseandroid.data.model.BaseModel;
import com.braromex.baseandroid.ui.base.BaseBindingAdapter;

public interface DownloadListener<T extends BaseModel> extends BaseBindingAdapter.BaseBindingListener{
    void onItemClicked (T item);

    void onItemLongClicked(T t, View view);

    void onMenuClicked(T media, View anchorView);

}
