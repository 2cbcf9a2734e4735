package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.ui.view.HomeListener;

/**
 * Binding for R.layout.layout_web_support. Its only variable is a HomeListener, exposed through
 * getListener and setListener.
 */
public abstract class LayoutWebSupportBinding extends ViewDataBinding {
  /**
   * Subclasses decide whether changing this field marks the binding dirty and triggers a rebind.
   */
  @Bindable
  protected HomeListener mListener;

  protected LayoutWebSupportBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the listener but marks nothing dirty and requests no rebind.
   */
  public abstract void setListener(@Nullable HomeListener listener);

  /**
   * Returns null until setListener has been called with a listener.
   */
  @Nullable
  public HomeListener getListener() {
    return mListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static LayoutWebSupportBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.layout_web_support, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutWebSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutWebSupportBinding)ViewDataBinding.<LayoutWebSupportBinding>inflateInternal(inflater, R.layout.layout_web_support, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params until it is added.
   */
  @NonNull
  public static LayoutWebSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.layout_web_support, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static LayoutWebSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LayoutWebSupportBinding)ViewDataBinding.<LayoutWebSupportBinding>inflateInternal(inflater, R.layout.layout_web_support, null, false, bindingComponent);
  }

  /**
   * The view must be the root of a layout_web_support layout, because the lookup goes by that
   * layout id.
   */
  public static LayoutWebSupportBinding bind(@NonNull View view) {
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
  public static LayoutWebSupportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutWebSupportBinding)bind(bindingComponent, view, R.layout.layout_web_support);
  }
}
