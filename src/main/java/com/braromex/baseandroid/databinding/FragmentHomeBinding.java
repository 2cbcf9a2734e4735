package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.ui.view.HomeListener;

/**
 * Binding for R.layout.fragment_home. Its only variable is the HomeListener that receives the
 * search, QR and cancel clicks. The paste and Tmall buttons and the download panel are wired by
 * the fragment through the fields below.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClean;

  @NonNull
  public final TextView btnQr;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnTmall;

  @NonNull
  public final EditText edtInputLink;

  @NonNull
  public final ImageView imgIamgeVideo;

  @NonNull
  public final LinearLayout llDownloadVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitleVideo;

  @NonNull
  public final TextView tvWatch;

  @NonNull
  public final TextView txtMessDownload;

  @NonNull
  public final WebView wvHome;

  @Bindable
  protected HomeListener mHomeListener;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClean, TextView btnQr, TextView btnSearch, TextView btnTmall,
      EditText edtInputLink, ImageView imgIamgeVideo, LinearLayout llDownloadVideo,
      ProgressBar progressBar, TextView tvCancel, TextView tvDownload, TextView tvTitleVideo,
      TextView tvWatch, TextView txtMessDownload, WebView wvHome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClean = btnClean;
    this.btnQr = btnQr;
    this.btnSearch = btnSearch;
    this.btnTmall = btnTmall;
    this.edtInputLink = edtInputLink;
    this.imgIamgeVideo = imgIamgeVideo;
    this.llDownloadVideo = llDownloadVideo;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvDownload = tvDownload;
    this.tvTitleVideo = tvTitleVideo;
    this.tvWatch = tvWatch;
    this.txtMessDownload = txtMessDownload;
    this.wvHome = wvHome;
  }

  /**
   * The implementation marks the listener dirty and requests a rebind. The click callbacks read
   * it when a click happens, so clicks made while it is null are dropped.
   */
  public abstract void setHomeListener(@Nullable HomeListener homeListener);

  /**
   * Returns null until setHomeListener has been called with a listener.
   */
  @Nullable
  public HomeListener getHomeListener() {
    return mHomeListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_home layout, because the lookup goes by that
   * layout id.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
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
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
  }
}
