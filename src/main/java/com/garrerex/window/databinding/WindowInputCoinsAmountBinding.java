/*
 * Abstract binding for window_input_coins_amount that holds the layout's views as final fields,
 * each assigned once by a subclass constructor. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.window_input_coins_amount, and those without a
 * component use DataBindingUtil's default. bind resolves through ViewDataBinding.bind, and
 * DataBinderMapperImpl maps this layout to WindowInputCoinsAmountBindingImpl only when the root's
 * tag is "layout/window_input_coins_amount_0".
 */
package com.garrerex.window.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrerex.window.R;

/**
 * Typed handles to the window_input_coins_amount views. tvUnit is nullable, as its caller treats
 * the unit label as optional.
 */
public abstract class WindowInputCoinsAmountBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText edtCoinAmount;

  @NonNull
  public final ImageView ivWindowClose;

  @NonNull
  public final LinearLayout llCoinAmountInput;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final TextView tipsTitle;

  @Nullable
  public final TextView tvUnit;

  /**
   * The argument order after _localFieldCount is the order a subclass must pass the views in.
   * Several arguments share the TextView type, so swapping two of them would still compile.
   */
  protected WindowInputCoinsAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, TextView btnCancel, TextView btnConfirm, EditText edtCoinAmount,
      ImageView ivWindowClose, LinearLayout llCoinAmountInput, TextView tipsContent,
      TextView tipsTitle, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edtCoinAmount = edtCoinAmount;
    this.ivWindowClose = ivWindowClose;
    this.llCoinAmountInput = llCoinAmountInput;
    this.tipsContent = tipsContent;
    this.tipsTitle = tipsTitle;
    this.tvUnit = tvUnit;
  }

  /**
   * Uses the default binding component. attachToRoot decides whether the inflated root is added to
   * root or root only supplies layout parameters.
   */
  @NonNull
  public static WindowInputCoinsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowInputCoinsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WindowInputCoinsAmountBinding>inflateInternal(inflater, R.layout.window_input_coins_amount, root, attachToRoot, component);
  }

  @NonNull
  public static WindowInputCoinsAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WindowInputCoinsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false gives a root with no parent, so no parent-derived layout parameters
    // are applied to it.
    return ViewDataBinding.<WindowInputCoinsAmountBinding>inflateInternal(inflater, R.layout.window_input_coins_amount, null, false, component);
  }

  /**
   * The view must be the root of an inflated window_input_coins_amount layout.
   */
  public static WindowInputCoinsAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WindowInputCoinsAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // If the root has no tag, DataBinderMapperImpl throws RuntimeException before the cast. If the
    // tag is not "layout/window_input_coins_amount_0", it throws IllegalArgumentException.
    return (WindowInputCoinsAmountBinding)bind(component, view, R.layout.window_input_coins_amount);
  }
}
