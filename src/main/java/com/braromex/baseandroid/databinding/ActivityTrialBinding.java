package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;

/**
 * Holds the views of R.layout.activity_trial: the close button, the month and year plans with
 * their price labels, and the trial button. It has no bindable variables.
 */
public abstract class ActivityTrialBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnMonth;

  @NonNull
  public final TextView btnTrial;

  @NonNull
  public final TextView btnYear;

  @NonNull
  public final TextView tvPriMonth;

  @NonNull
  public final TextView tvPriYear;

  protected ActivityTrialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, TextView btnMonth, TextView btnTrial, TextView btnYear,
      TextView tvPriMonth, TextView tvPriYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnMonth = btnMonth;
    this.btnTrial = btnTrial;
    this.btnYear = btnYear;
    this.tvPriMonth = tvPriMonth;
    this.tvPriYear = tvPriYear;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_trial, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityTrialBinding)ViewDataBinding.<ActivityTrialBinding>inflateInternal(inflater, R.layout.activity_trial, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.activity_trial, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityTrialBinding)ViewDataBinding.<ActivityTrialBinding>inflateInternal(inflater, R.layout.activity_trial, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated activity_trial layout, because the lookup goes by that
   * layout id.
   */
  public static ActivityTrialBinding bind(@NonNull View view) {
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
  public static ActivityTrialBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ActivityTrialBinding)bind(bindingComponent, view, R.layout.activity_trial);
  }
}
