package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.ui.base.BaseBindingAdapter;

/**
 * Binding for R.layout.fragment_download. Its only variable is the adapter that the download list
 * shows. The layout manager comes from the layout itself.
 */
public abstract class FragmentDownloadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvDownload;

  @NonNull
  public final Toolbar toolBar;

  @Bindable
  protected BaseBindingAdapter mAdapter;

  protected FragmentDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvDownload, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvDownload = rcvDownload;
    this.toolBar = toolBar;
  }

  /**
   * The implementation marks the adapter dirty and requests a rebind, which hands it to the
   * list. Passing null clears the list's adapter.
   */
  public abstract void setAdapter(@Nullable BaseBindingAdapter adapter);

  /**
   * Returns null until setAdapter has been called with an adapter.
   */
  @Nullable
  public BaseBindingAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_download, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentDownloadBinding)ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_download, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentDownloadBinding)ViewDataBinding.<FragmentDownloadBinding>inflateInternal(inflater, R.layout.fragment_download, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_download layout, because the lookup goes by that
   * layout id.
   */
  public static FragmentDownloadBinding bind(@NonNull View view) {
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
  public static FragmentDownloadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentDownloadBinding)bind(bindingComponent, view, R.layout.fragment_download);
  }
}
