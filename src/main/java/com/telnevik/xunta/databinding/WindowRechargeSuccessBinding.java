/*
 * Offers public final references to the two text views of the window_recharge_success layout, plus
 * static factories that inflate the layout or attach a binding to an already inflated view. Every
 * inflate overload passes R.layout.window_recharge_success to inflateInternal, and every bind
 * overload passes it to ViewDataBinding.bind. The short overloads supply
 * DataBindingUtil.getDefaultComponent() and forward. A concrete subclass passes in the views
 * through the protected constructor, the only place they are set.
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
 * Typed handles to the window_recharge_success views.
 */
public abstract class WindowRechargeSuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvRechargeSuccessTips;

  protected WindowRechargeSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfirm, TextView tvRechargeSuccessTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfirm = tvConfirm;
    this.tvRechargeSuccessTips = tvRechargeSuccessTips;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added under root at once. With false it stays
    // detached while root still supplies layout parameters, and a null root gives neither.
    return ViewDataBinding.<WindowRechargeSuccessBinding>inflateInternal(inflater, R.layout.window_recharge_success, root, attachToRoot, component);
  }

  @NonNull
  public static WindowRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowRechargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WindowRechargeSuccessBinding>inflateInternal(inflater, R.layout.window_recharge_success, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_recharge_success layout.
   */
  public static WindowRechargeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowRechargeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (WindowRechargeSuccessBinding)bind(component, view, R.layout.window_recharge_success);
  }
}
