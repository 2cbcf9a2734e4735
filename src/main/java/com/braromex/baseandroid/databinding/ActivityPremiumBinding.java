package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braromex.baseandroid.R;

/**
 * Holds the views of R.layout.activity_premium: the back button, the trial button and the list
 * of subscription plans. It has no bindable variables.
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTrial;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView rcvPremium;

  protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTrial, ImageView imgBack, RecyclerView rcvPremium) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTrial = btnTrial;
    this.imgBack = imgBack;
    this.rcvPremium = rcvPremium;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_premium, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPremiumBinding)ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_premium, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPremiumBinding)ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_premium layout, because the lookup goes by that
   * layout id.
   */
  public static ActivityPremiumBinding bind(@NonNull View view) {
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
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityPremiumBinding)bind(bindingComponent, view, R.layout.activity_premium);
  }
}
