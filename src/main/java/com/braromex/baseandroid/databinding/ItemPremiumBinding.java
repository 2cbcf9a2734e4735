package com.braromex.baseandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braromex.baseandroid.R;

/**
 * Holds the views of R.layout.item_premium. It has no bindable variables, only the five views
 * below, and every one of them is non-null.
 */
public abstract class ItemPremiumBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final LinearLayout llOneMonth;

  @NonNull
  public final TextView tvDescPremium;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTime;

  protected ItemPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCheck, LinearLayout llOneMonth, TextView tvDescPremium, TextView txtPrice,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCheck = imgCheck;
    this.llOneMonth = llOneMonth;
    this.tvDescPremium = tvDescPremium;
    this.txtPrice = txtPrice;
    this.txtTime = txtTime;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.item_premium, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemPremiumBinding)ViewDataBinding.<ItemPremiumBinding>inflateInternal(inflater, R.layout.item_premium, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.item_premium, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static ItemPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemPremiumBinding)ViewDataBinding.<ItemPremiumBinding>inflateInternal(inflater, R.layout.item_premium, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated item_premium layout, because the lookup goes by that
   * layout id.
   */
  public static ItemPremiumBinding bind(@NonNull View view) {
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
  public static ItemPremiumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // bindingComponent may be null. The result is cast to this type, so the view has to come from
    // R.layout.item_premium.
    return (ItemPremiumBinding)bind(bindingComponent, view, R.layout.item_premium);
  }
}
