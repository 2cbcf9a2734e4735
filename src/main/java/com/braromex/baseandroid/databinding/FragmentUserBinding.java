package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.ui.view.UserListener;

/**
 * Binding for R.layout.fragment_user. Its only variable is the UserListener that receives the
 * contact, share, rate and register clicks.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvShare;

  @Bindable
  protected UserListener mUserListener;

  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContact, TextView tvRate, TextView tvRegister, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContact = tvContact;
    this.tvRate = tvRate;
    this.tvRegister = tvRegister;
    this.tvShare = tvShare;
  }

  /**
   * The implementation marks the listener dirty and requests a rebind. The click callbacks read
   * it when a click happens, so clicks made while it is null are dropped.
   */
  public abstract void setUserListener(@Nullable UserListener userListener);

  /**
   * Returns null until setUserListener has been called with a listener.
   */
  @Nullable
  public UserListener getUserListener() {
    return mUserListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentUserBinding)ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_user, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentUserBinding)ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_user layout, because the lookup goes by that
   * layout id.
   */
  public static FragmentUserBinding bind(@NonNull View view) {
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
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentUserBinding)bind(bindingComponent, view, R.layout.fragment_user);
  }
}
