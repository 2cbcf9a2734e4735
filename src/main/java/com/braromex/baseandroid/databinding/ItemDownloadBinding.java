package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.data.model.ItemViewDownloaded;
import com.braromex.baseandroid.ui.adapter.DownloadListener;

/**
 * Binding for one R.layout.item_download card. Its variables are the downloaded item it shows and
 * the listener that receives clicks on the row and on the option button.
 */
public abstract class ItemDownloadBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgOptionDownloaded;

  @NonNull
  public final ProgressBar progressBarDownloading;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitleVideoDownload;

  @NonNull
  public final TextView txtPercentDownload;

  @NonNull
  public final TextView txtSttDownload;

  @Bindable
  protected ItemViewDownloaded mItem;

  @Bindable
  protected DownloadListener<ItemViewDownloaded> mListener;

  protected ItemDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnPlay, ImageView imgAvatar, ImageView imgOptionDownloaded,
      ProgressBar progressBarDownloading, TextView tvDate, TextView tvTitleVideoDownload,
      TextView txtPercentDownload, TextView txtSttDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.imgAvatar = imgAvatar;
    this.imgOptionDownloaded = imgOptionDownloaded;
    this.progressBarDownloading = progressBarDownloading;
    this.tvDate = tvDate;
    this.tvTitleVideoDownload = tvTitleVideoDownload;
    this.txtPercentDownload = txtPercentDownload;
    this.txtSttDownload = txtSttDownload;
  }

  /**
   * The implementation marks the item dirty and requests a rebind, which rewrites the avatar,
   * date and title. A null item leaves the title empty and shows "null" as the date.
   */
  public abstract void setItem(@Nullable ItemViewDownloaded item);

  /**
   * Returns null until setItem has been called with an item.
   */
  @Nullable
  public ItemViewDownloaded getItem() {
    return mItem;
  }

  /**
   * The implementation marks the listener dirty and requests a rebind. The click callbacks read
   * it when a click happens, so clicks made while it is null are dropped.
   */
  public abstract void setListener(@Nullable DownloadListener<ItemViewDownloaded> listener);

  /**
   * Returns null until setListener has been called with a listener.
   */
  @Nullable
  public DownloadListener<ItemViewDownloaded> getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.item_download, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemDownloadBinding)ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.item_download, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemDownloadBinding)ViewDataBinding.<ItemDownloadBinding>inflateInternal(inflater, R.layout.item_download, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated item_download layout, because the lookup goes by that
   * layout id.
   */
  public static ItemDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.bind(view, bindingComponent)
   */
  @Deprecated
  public static ItemDownloadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemDownloadBinding)bind(bindingComponent, view, R.layout.item_download);
  }
}
