package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of R.layout.activity_main: the frame the four tab fragments are added to
 * and the bottom navigation bar that switches between them. It has no bindable variables.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout container;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.container = container;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_main layout, because the lookup goes by that
   * layout id.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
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
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
  }
}
