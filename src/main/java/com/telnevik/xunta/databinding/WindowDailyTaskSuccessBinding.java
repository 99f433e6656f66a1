/*
 * Exposes the two text views of the window_daily_task_success layout as public final fields and
 * offers static ways to get a binding for that layout. The inflate overloads that take a component
 * call inflateInternal with R.layout.window_daily_task_success, and the others forward to them
 * with DataBindingUtil.getDefaultComponent(). bind works the same way over an existing view. A
 * concrete subclass supplies both views through the protected constructor, the only place the
 * fields are set.
 */
package com.telnevik.xunta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnevik.xunta.R;

/**
 * Typed handles to the window_daily_task_success views.
 */
public abstract class WindowDailyTaskSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  protected WindowDailyTaskSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowDailyTaskSuccessBinding>inflateInternal(inflater, R.layout.window_daily_task_success, root, attachToRoot, component);
  }

  @NonNull
  public static WindowDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowDailyTaskSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout's root gets no layout parameters until the
    // caller adds it to a container.
    return ViewDataBinding.<WindowDailyTaskSuccessBinding>inflateInternal(inflater, R.layout.window_daily_task_success, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_daily_task_success layout.
   */
  public static WindowDailyTaskSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowDailyTaskSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowDailyTaskSuccessBinding)bind(component, view, R.layout.window_daily_task_success);
  }
}
