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
import com.braromex.baseandroid.ui.view.GuideListener;

/**
 * Binding for R.layout.fragment_guide. Its only variable is the GuideListener that receives the
 * tutorial link when the tutorial label is clicked.
 */
public abstract class FragmentGuideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTutorial;

  @Bindable
  protected GuideListener mGuideListener;

  protected FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTutorial = tvTutorial;
  }

  /**
   * The implementation marks the listener dirty and requests a rebind. The click callback reads
   * it when a click happens, so a click made while it is null is dropped.
   */
  public abstract void setGuideListener(@Nullable GuideListener guideListener);

  /**
   * Returns null until setGuideListener has been called with a listener.
   */
  @Nullable
  public GuideListener getGuideListener() {
    return mGuideListener;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout params
   * and the view is not added to it.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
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
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide, root, attachToRoot,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentGuideBinding)ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid refering to DataBindingComponent in
   * Application projects before data binding is enabled. You should use the
   * DataBindingComponent returned by DataBindingUtil.getDefaultComponent().
   * @Deprecated
   *
   * Use DataBindingUtil.inflate(inflater, R.layout.fragment_guide, null, false,
   *                             bindingComponent)
   */
  @NonNull
  @Deprecated
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentGuideBinding)ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, bindingComponent);
  }

  /**
   * The view must be the root of an inflated fragment_guide layout, because the lookup goes by that
   * layout id.
   */
  public static FragmentGuideBinding bind(@NonNull View view) {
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
  public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentGuideBinding)bind(bindingComponent, view, R.layout.fragment_guide);
  }
}
